/*
 * Lists four mobile operators, each with a numeric code, a service code, a display name in Persian
 * and five amounts. findByCode maps a stored code back to its constant.
 */
package unnamed;

import java.io.Serializable;

public enum MobileOperator implements Serializable {
    HAMRAHEAVAL(1, 919, "همراه اول", new Long[] {10000L,20000L,50000L,100000L,200000L}),
    IRANCELL(2, 935, "ایرانسل", new Long[] {10000L,20000L,50000L,100000L,200000L}),
    RIGHTEL(3, 921, "رایتل", new Long[] {10000L,20000L,50000L,100000L,200000L}),
    TALIYA(4, 930, "تالیا", new Long[] {10000L,20000L,50000L,100000L,200000L})
    ;
    private final Integer code;
    private final Integer serviceCode;
    private final String name;
    private Long []amounts;

    private MobileOperator(Integer code, Integer serviceCode, String name, Long[] amounts) {
        this.code = code;
        this.serviceCode = serviceCode;
        this.name = name;
        this.amounts = amounts;
    }

    /**
     * Scans values() in order. It returns null for an unknown code and also for a null argument,
     * because Integer.equals(null) is false, so callers must check the result for null.
     */
    public static MobileOperator findByCode(Integer code) {
        for (MobileOperator mobileOperator : values()) {
            if (mobileOperator.getCode().equals(code)) {
                return mobileOperator;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
