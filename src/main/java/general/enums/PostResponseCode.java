/*
 * Lists response codes, each with a numeric code, a Farsi message and the ErrorCode it maps to. A
 * caller holding a raw code or the exact message text looks up the constant and then reads
 * getErrorCode. Both lookups scan values() and return null when nothing matches.
 */
package general.enums;

import java.io.Serializable;

public enum PostResponseCode implements Serializable {


    /**
     * Codes are sparse (0, 10, 11, 20 and so on up to 80), so a code such as 12 has no constant
     * and the lookup returns null.
     */
    SUCCESSFUL(0, "عملیات با موفقیت انجام شد", ErrorCode.SUCCESSFUL),

    INVALID_USERNAME_OR_PASSWORD(10, "شناسه کاربری یا کلمه عبور اشتباه است", ErrorCode.INVALID_USER),
    /**
     * This message has two spaces before "message hash", and getPostResponseCodeByTitle needs that
     * exact text to find this constant.
     */
    INVALID_MESSAGE_HASH(11, "مقدار  message hash ارسال شده معتبر نمی باشد", ErrorCode.INVALID_PARAMETER_MESSAGE_HASH),

    CUSTOMER_IS_DISABLED(20, "حساب کاربری غیر فعال شده است", ErrorCode.GATE_NOT_ALLOWED_DISABLE_CUSTOMER),

    CONTRACT_IS_EXPIRED(30, "قرارداد منقضی شده است", ErrorCode.NOT_EXIST_CONTRACT_WITH_COMPANY),

    NOT_EXIST_INFORMATION(40, "اطلاعاتی برای داده های ورودی یافت نشد", ErrorCode.NOT_EXIST_INFORMATION),

    INVALID_INPUT_PARAMETER(50, "فرمت یکی از پارامترهای ارسال شده اشتباه است", ErrorCode.INVALID_INPUT_PARAMETER),

    INVALID_PARAMETER_POST_CODE(51, "فرمت کد پستی اشتباه است", ErrorCode.INVALID_PARAMETER_POST_CODE),

    MAXIMUM_REQUET_NUMBER(60, "تعداد درخواست ها بیشتر از حد مجاز شده است", ErrorCode.LIMITATION_MAXIMUM_REQUET_NUMBER),

    UNKNOWN_ERROR_POST(70, "خطای غیر منتظره", ErrorCode.UNKNOWN_ERROR_POST),

    SERVICE_NOT_ALLOWED(80, "عدم مجوز دسترسی به متد فراخوانی شده", ErrorCode.SERVICE_NOT_ALLOWED_FOR_OPERATOR)

    ;

    /**
     * The fields are package-private and have setters, so any change alters the shared constant
     * for every user, including what the two lookups match.
     */
    Integer code;
    String desc;
    ErrorCode errorCode;


    PostResponseCode(Integer code, String desc, ErrorCode errorCode) {
        this.code = code;
        this.desc = desc;
        this.errorCode = errorCode;
    }


    public static PostResponseCode getPostResponseCode(Integer code) {
        for (PostResponseCode temp : PostResponseCode.values()) {
            if (temp.getCode().equals(code)) {
                return temp;
            }
        }
        return null;
    }

    public static PostResponseCode getPostResponseCodeByTitle(String desc) {
        for (PostResponseCode temp : PostResponseCode.values()) {
            if (temp.getDesc() != null && temp.getDesc().equals(desc)) {
                return temp;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
