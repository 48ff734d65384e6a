/*
 * Eleven login methods coded 0 to 10, each with a Persian or empty description, and a lookup from
 * code to constant.
 */
package general.enums;

import java.io.Serializable;

public enum LoginType implements Serializable {

    STATIC_PIN(0, "رمز ثابت"),
    EMAIL(1, "پست الکترونیک"),
    SMS(2, "پیامک"),
    IVR(3, "IVR"),
    OTP(4, "دستگاه رمز ساز"),
    PKI(5, "امضای دیجیتال"),
    SOFT_OTP(6, "دستگاه رمزساز نرم افزاری"),
    DELEGATION(7, "وکالتی"),
    NOT_CHANGE(8, ""),
    NOT_ALLOWED(9, "غیرمجاز"),
    OTP_SIM(10, "");

    private final String desc;
    private final Integer code;

    LoginType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for any code outside 0 to 10; a null argument also yields null because
     * Integer.equals(null) is false.
     */
    public static LoginType getLoginType(Integer code) {
        for (LoginType value : LoginType.values()) {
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
