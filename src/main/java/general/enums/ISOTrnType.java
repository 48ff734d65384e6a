/*
 * Maps integer message-type codes to constants that each carry a Persian description, and resolves
 * a code back to its constant by a linear search over the values.
 */
package general.enums;

import java.io.Serializable;

public enum ISOTrnType implements Serializable {
    VERIFICATION_REQUEST(100, "پيام درخواست انجام وارسي"),
    /**
     * Each response code is its request code plus 10, for example 100 to 110 here and 420 to 430
     * for the reversal advice pair.
     */
    VERIFICATION_REQUEST_RESPONSE(110, "پيام پاسخ به درخواست انجام وارسي"),
    TRANSACTION_REQUEST(200, "پيام درخواست انجام تراكنش"),
    TRANSACTION_REQUEST_RESPONSE(210, "پيام پاسخ به درخواست انجام تراكنش"),
    TRANSACTION_REQUEST_LORO(240, "يام LORO درخواست انجام تراكنش"),
    TRANSACTION_REQUEST_LORO_RESPONSE(250, "پيام پاسخ به LORO درخواست انجام تراكنش"),
    TRANSACTION_REVERSAL_REQUEST(400, "پيام درخواست برگشت انجام تراكنش"),
    TRANSACTION_REVERSAL_REQUEST_RESPONSE(410, "پيام پاسخ به درخواست برگشت انجام تراكنش"),
    TRANSACTION_REVERSAL_ADVICE(420, "پيام تكرار درخواست برگشت انجام تراكنش"),
    TRANSACTION_REVERSAL_ADVICE_RESPONSE(430, "پيام پاسخ به تكرار درخواست برگشت انجام تراكنش"),
    TRANSACTION_REVERSAL_LORO(440, "پيام LORO درخواست برگشت انجام تراكنش"),
    TRANSACTION_REVERSAL_LORO_RESPONSE(450, "پيام پاسخ به  LORO درخواست برگشت انجام تراكنش");
    private final String desc;
    private final Integer code;

    ISOTrnType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares with equals on the boxed Integer, so a null or unlisted code such as 300 falls
     * through the loop and yields null, which callers must handle.
     */
    public static ISOTrnType getISOTrnType(Integer code) {
        for (ISOTrnType value : ISOTrnType.values()) {
            if (value.getCode().equals(code))
                return value;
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
