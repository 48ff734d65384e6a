/*
 * Lists two PIN kinds, each with a fixed numeric code and title; only the code has an accessor.
 */
package unnamed;

import java.io.Serializable;

public enum PinType implements Serializable {
    GatePin(1, "رمز درگاه"),
    ConfirmPin(2, "رمز تایید");
    private final Integer code;
    private final String title;

    PinType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Returns the fixed code, 1 for GatePin and 2 for ConfirmPin, regardless of ordinal.
     */
    public Integer getCode() {
        return code;
    }
}
