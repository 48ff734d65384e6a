/*
 * Enumerates four credit types with codes 1 to 4 and Persian labels, offering code and label
 * lookups that return null when no constant matches.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum CreditType implements Serializable {
    DIDARI (1,"دیداری"),
    USANCE (2,"یوزانس"),
    FINANCE (3,"فاینانس"),
    REFINANCE (4,"ریفاینانس")
    ;

    Integer code;
    String desc;

    CreditType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans in declaration order, so code 2 returns USANCE, while 0, 5 or null return null.
     */
    public static CreditType getCreditTypeByCode(Integer code) {
        for (CreditType value : CreditType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public static CreditType getCreditTypeByTitle(String title) {
        for (CreditType value : CreditType.values()) {
            if (value.getDesc() != null && value.getDesc().equals(title)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Mutates the shared constant, and every lookup and caller then sees the new code.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
