/*
 * Pairs each card status with an integer code and a description, and getCardStatus scans values()
 * in declaration order to turn a stored code back into a constant.
 */
package general.enums;

import java.io.Serializable;

public enum CardStatus implements Serializable {
    COLD(0, "فعال"),
    HOT(1, "غیرفعال"),
    INACTIVE(4, "غیرفعال دائم"),
    INTERNET_BLOCKED(5, "مسدودی اینترنتی"),
    WARM(8, "غیرفعال موقت"),
    REVOKED(9, "باطل");


    private final Integer code;
    private final String desc;

    CardStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code yields null, so callers must check the result; for example code 2
     * has no constant and returns null.
     */
    public static CardStatus getCardStatus(Integer code) {
        for (CardStatus cardStatus : CardStatus.values())
            if (cardStatus.getCode().equals(code))
                return cardStatus;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
