/*
 * Maps cheque book types to their non-consecutive codes 1, 2, 9, 17 and 18 with titles, and
 * getChequeBookType resolves a stored code.
 */
package general.enums;

import java.io.Serializable;

public enum ChequeBookType implements Serializable {
    ASHKHAS(1, "عادی اشخاص"),
    TALAEI(2, "طلایی"),
    ARZI(9, "ارزی"),
    BANKI(17, "بانکی"),
    BEIN_E_BANKI(18, "بین بانکی");

    private Integer code;
    private String title;

    ChequeBookType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Codes in the gaps, such as 3 or 10, return null, and so does null.
     */
    public static ChequeBookType getChequeBookType(Integer code) {
        for (ChequeBookType chequeBookType : ChequeBookType.values())
            if (chequeBookType.getCode().equals(code))
                return chequeBookType;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
