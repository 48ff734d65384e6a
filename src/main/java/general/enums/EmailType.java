/*
 * Maps email address kinds to codes 0 to 2 with titles, and getEmailType falls back to OTHER for
 * any unmatched code, so it never returns null.
 */
package general.enums;

import java.io.Serializable;

public enum EmailType implements Serializable {
    OTHER (0, "غیره"),
    HOME (1, "خانه"),
    WORK (2, "محل کار");

    private Integer code;
    private String title;

    EmailType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    public static EmailType getEmailType(Integer code) {
        for (EmailType emailType : EmailType.values())
            if (emailType.getCode().equals(code))
                return emailType;

        return OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The setters change the field on the single shared constant, so the new value is seen
     * everywhere the constant is used and also changes what getEmailType matches. For example,
     * setting HOME's code to 3 makes getEmailType(1) return OTHER.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
