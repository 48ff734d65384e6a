/*
 * Two withdrawal modes with Farsi titles and codes 1 and 0, and getRightOfWithdrawalType returns
 * null for any other code or null.
 */
package general.enums;

import java.io.Serializable;

public enum RightOfWithdrawalType implements Serializable {

    /**
     * Declaration order differs from code order, so ordinal() is not the code: this constant has
     * ordinal 0 but code 1.
     */
    SEPERATELEY(1, "منفردا"),
    COLLECTIVELY(0, "متفاقا"),


    ;

    private Integer code;
    private String title;

    private RightOfWithdrawalType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    public static RightOfWithdrawalType getRightOfWithdrawalType(Integer code) {
        for (RightOfWithdrawalType t : values()) {
            if (t.getCode().equals(code))
                return t;
        }
        return null;
    }


    public Integer getCode() {
        return code;
    }


    public String getTitle() {
        return title;
    }

}
