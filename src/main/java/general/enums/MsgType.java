/*
 * Three message roles coded 0 to 2, with a lookup from code to constant.
 */
package general.enums;

import java.io.Serializable;

public enum MsgType implements Serializable {

    REQUESTE(0),
    RESPONSE(1),
    REVERSAL(2);


    private final Integer code;

    MsgType(Integer code) {
        this.code = code;
    }

    /**
     * Resolves to this enum's constants; a code such as 3, or null, yields null.
     */
    public static MsgType getGenderType(Integer code) {
        for (MsgType value : MsgType.values()) {
            if (value.getCode().equals(code))
                return value;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
