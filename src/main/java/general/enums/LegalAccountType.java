/*
 * Two legal account categories, coded 1 and 2 with Persian titles, plus a lookup from code to
 * constant.
 */
package general.enums;

import java.io.Serializable;

public enum LegalAccountType implements Serializable {
    INSTITUTE(1, "موسسه یا اداره"),
    COMPANY(2, "شرکت");

    private Integer code;
    private String title;

    LegalAccountType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Any code other than 1 or 2, null included, returns null, so callers should check the result.
     */
    public static LegalAccountType getLegalAccountType(Integer code) {
        for (LegalAccountType value : LegalAccountType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
