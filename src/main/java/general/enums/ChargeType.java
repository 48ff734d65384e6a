/*
 * Maps charge kinds to codes 1 and 2 with descriptions, and getChargeType resolves a code by
 * scanning values().
 */
package general.enums;

import java.io.Serializable;

public enum ChargeType implements Serializable {
    NORMAL(1, "شارژ عادی"),
    WOW(2, "شارژ شگفت آنگیز");

    private final Integer code;
    private final String desc;

    ChargeType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for any other code, for example 0 or null.
     */
    public static ChargeType getChargeType(Integer code) {
        for (ChargeType chargeType : ChargeType.values())
            if (chargeType.getCode().equals(code))
                return chargeType;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
