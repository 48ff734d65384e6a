/*
 * Maps the three states with codes 0, 1 and 2 to constants with descriptions, and getCardexStatus
 * recovers a constant from a stored code.
 */
package general.enums;

import java.io.Serializable;

public enum CardexStatus implements Serializable {
    ENABLE(0, "فعال"),
    FINISHED(1, "به پایان رسیده"),
    REVOKED(2, "باطله");


    private final Integer code;
    private final String desc;

    CardexStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static CardexStatus getCardexStatus(Integer code) {
        // The loop variable has the same name as the enum, so inside the loop it refers to the
        // constant, not the type. A code outside 0 to 2, or null, falls through to null.
        for (CardexStatus CardexStatus : CardexStatus.values())
            if (CardexStatus.getCode().equals(code))
                return CardexStatus;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
