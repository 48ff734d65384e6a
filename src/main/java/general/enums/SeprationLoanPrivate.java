/*
 * Lists the loan separation categories, each with a numeric code and a Persian description, and
 * resolves a code back to its constant with a linear scan. Unlike the response-code enum, the
 * fields here are final.
 */
package general.enums;

import java.io.Serializable;

public enum SeprationLoanPrivate implements Serializable {

    OTHER(0, "غیره"),
    HOUSEHOLD(1, "خانوار"),
    JOB(2, "کسب و کار");

    private final Integer code;
    private final String desc;

    SeprationLoanPrivate(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null both for an unknown code, such as 3, and for a null argument.
     */
    public static SeprationLoanPrivate getSeprationLoanPrivate(Integer code) {

        for (SeprationLoanPrivate slp : SeprationLoanPrivate.values()) {

            if (slp.getCode().equals(code)) return slp;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }


    public String getDesc() {
        return desc;
    }


}
