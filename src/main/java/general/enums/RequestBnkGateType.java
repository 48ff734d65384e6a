/*
 * Classifies request gate sources with codes 0 to 2 and Farsi titles.
 */
package general.enums;

import java.io.Serializable;

public enum RequestBnkGateType implements Serializable {

    OTHER(0, "غیره"),
    HOST(1, "بانک"),
    CORE_BANK_ABISE(2, "سیستم متمرکز"),


    ;

    private Integer code;
    private String title;

    private RequestBnkGateType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * An unmatched or null code falls back to OTHER (code 0), so this method never returns null.
     */
    public static RequestBnkGateType getEmailType(Integer code) {
        for (RequestBnkGateType t : values()) {
            if (t.getCode().equals(code))
                return t;
        }
        return OTHER;
    }

    public Integer getCode() {
        return code;
    }


    public String getTitle() {
        return title;
    }

    /**
     * These setters change the shared constants, so a changed code also changes what getEmailType
     * matches.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
