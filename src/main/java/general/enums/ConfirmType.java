/*
 * Lists the confirmation methods with integer codes 0 to 11 and descriptions, and getConfirmType
 * maps a stored code back to a constant.
 */
package general.enums;

import java.io.Serializable;

public enum ConfirmType implements Serializable {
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
    OTP_SIM(10, ""),
    WITHOUT_CONFIRM(11, "بدون نوع تایید");
    private final Integer code;
    private final String desc;

    ConfirmType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Code 0 maps to STATIC_PIN rather than meaning absent. Only codes outside 0 to 11, and null,
     * return null.
     */
    public static ConfirmType getConfirmType(Integer code) {
        for (ConfirmType confirmType : ConfirmType.values())
            if (confirmType.getCode().equals(code))
                return confirmType;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
