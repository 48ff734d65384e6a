/*
 * Three mailbox location kinds coded 0 to 2 with Persian titles; the lookup by code never returns
 * null.
 */
package general.enums;

import java.io.Serializable;

public enum MailBoxType implements Serializable {

    OTHER(0, "غیره"),
    HOME(1, "خانه"),
    WORK(2, "محل کار");

    private Integer code;
    private String title;

    MailBoxType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Unmatched codes, null included, fall back to OTHER, so a stored 5 reads back as code 0.
     */
    public static MailBoxType getMailBoxType(Integer code) {
        for (MailBoxType value : MailBoxType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return MailBoxType.OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
