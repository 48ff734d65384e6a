/*
 * Top-up options, each holding a numeric code, a Persian description and an acqCode string;
 * several options share one numeric code.
 */
package general.enums;

import java.io.Serializable;

/**
 * @enum MobileTopUpType
 * enum For Mobile TopUp TypesDescription
 * @Constant {HAMRAH_AVAL, HAMRAH_AVAL_TOPUP, IRANCELL, IRANCELL_TOPUP, IRANCELL_AUTOCHARGE, RIGHTEL_TOPUP}
 */
public enum MobileTopUpType implements Serializable {

    /**
     * Codes repeat, with 919 appearing twice and 935 three times, so only acqCode tells those
     * constants apart.
     */
    HAMRAH_AVAL(919, "همراه اول", "900005846"),
    HAMRAH_AVAL_TOPUP(919, "همراه اول", "900005914"),
    IRANCELL(935, "ایرانسل", "900005841"),
    IRANCELL_TOPUP(935, "ایرانسل", "900005904"),
    IRANCELL_AUTOCHARGE(935, "ایرانسل", "900005926"),
    RIGHTEL_TOPUP(920, "رایتل", "900005915");

    private final Integer code;
    private final String desc;
    private final String acqCode;

    MobileTopUpType(Integer code, String desc, String acqCode) {
        this.code = code;
        this.desc = desc;
        this.acqCode = acqCode;
    }

    /**
     * Returns the first declared match, so 919 always gives the first of its two constants and 935
     * the first of its three, leaving the later ones unreachable by code; unknown codes give null.
     */
    public static MobileTopUpType mobileTopUpType(Integer code) {
        for (MobileTopUpType value : MobileTopUpType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public String getAcqCode() {
        return acqCode;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
