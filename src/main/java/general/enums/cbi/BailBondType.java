/*
 * Lists seven bond types, each with a code from 1 to 7 and a Persian label, and resolves either
 * key back to its constant by a linear scan that yields null on a miss.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum BailBondType implements Serializable {

    HOSN_ANJAM_KAR (1,"حسن انجام کار"),
    PISH_PARDAKHT (2,"پیش پرداخت"),
    SHERKAT_DAR_MOZAYEDEH_MONAGHESEH (3,"شرکت در مزایده یا مناقصه"),
    HOGHOOGH_VA_AVAREZ_GOMROKI (4,"حقوق و عوارض گمرکی"),
    ESTERDAD_KOSOOR_VAJHOZZEMAN (5,"استرداد کسور وجه الضمان"),
    TAAHHOD_PARDAKHT (6,"تعهد پرداخت"),
    HOSN_ANJAM_TAAHHODAT (7,"حسن انجام تعهدات")
    ;

    Integer code;
    String desc;

    BailBondType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Integer.equals compares values, so code 3 returns SHERKAT_DAR_MOZAYEDEH_MONAGHESEH, while
     * null or 8 returns null.
     */
    public static BailBondType getBailBondTypeByCode(Integer code) {
        for (BailBondType value : BailBondType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public static BailBondType getBailBondTypeByTitle(String title) {
        for (BailBondType value : BailBondType.values()) {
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
     * The setters alter the single shared constant, so later lookups by code or title see the new
     * values.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
