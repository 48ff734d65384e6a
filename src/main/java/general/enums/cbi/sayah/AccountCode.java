/*
 * Pairs account codes 1 to 5 with descriptions and finds a constant by code or by exact
 * description, returning null when none matches.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum AccountCode implements Serializable {
    ENFERADI_HAGHIGHI(1, "انفرادی حقیقی"), ENFERADI_HOGHOGHI(2, "انفرادی حقوقی"),
    MOSHTARAKE_HAGHIGHI(3, "مشترک حقیقی"), MOSHTARAKE_HOGHOGHI(4, "مشترک حقوقی"),
    MOSHTARAKE_HAGHIGHI_VA_MOSHTARAKE_HOGHOGHI(5, "مشترک حقیقی و حقوقی");

    /**
     * Each constant is one shared instance, so setCode or setDesc changes what both lookups
     * compare for every caller.
     */
    Integer code;
    String desc;

    private AccountCode(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Gets an enum quickly given the enum code.
     *
     * @param code the code
     * @return the enum
     */
    public static AccountCode getAccountCodeByCode(Integer code) {
        for (AccountCode e : values()) {
            // The first match in declaration order wins, and a null code never equals a stored
            // one, so getAccountCodeByCode(3) yields MOSHTARAKE_HAGHIGHI and null yields null.
            if (e.getCode().equals(code)) {
                return e;
            }
        }
        return null;
    }

    public static AccountCode getAccountCodeByTitle(String title) {
        for (AccountCode e : values()) {
            if (e.getDesc() != null) {
                if (e.getDesc().equals(title)) {
                    return e;
                }
            }
        }
        return null;
    }
}
