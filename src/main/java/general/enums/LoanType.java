/*
 * Seven loan-related kinds coded 0 to 6 with Persian titles; the lookup by code falls back to
 * OTHER rather than null.
 */
package general.enums;

import java.io.Serializable;

public enum LoanType implements Serializable {

    OTHER(0, "غیره"),
    GHARARDAD(1, "قرارداد"),
    ZEMANATNAMEH(2, "ضمانتنامه"),
    ZAMEN_GHARARDAD(3, "ضامن قرارداد"),
    ZAMEN_ZEMANATNAMEH(4, "ضامن ضمانتنامه"),
    SHARIK_GHARARDAD(5, "شریک قرارداد"),
    TAAHODAD_TAHKIM_MOAMELAT(6, "تعهدات تحکیم معاملات");

    private Integer code;
    private String title;

    LoanType(Integer code) {
        this.code = code;
    }

    LoanType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * An unlisted code such as 9, or a null code, returns OTHER, whose code is 0, so the result is
     * never null.
     */
    public static LoanType getLoanType(Integer code) {
        for (LoanType value : LoanType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return LoanType.OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

}
