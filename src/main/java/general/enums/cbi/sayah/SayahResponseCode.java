/*
 * Maps each numeric Sayah response code and its Persian description to an internal ErrorCode. It
 * can also find a constant again from either the number or the exact description. Both lookups
 * scan values() in declaration order and return the first match, or null when nothing matches, so
 * callers must handle null for unknown input. Several constants share one ErrorCode, so the
 * numeric code, not the ErrorCode, tells them apart.
 */
package general.enums.cbi.sayah;

import general.enums.ErrorCode;

import java.io.Serializable;

public enum SayahResponseCode implements Serializable {

    //======================== general responses
    SUCCESSFUL(0, "عملیات با موفقیت انجام شد", ErrorCode.SUCCESSFUL),
    INVALID_PARAMETER_VALUE(11, "فرمت اطلاعات ورودی صحیح نمی باشد", ErrorCode.INVALID_INPUT_PARAMETER),
    UNKNOWN_ERROR_SAYAH(300, "بروز خطای ناشناخته با مدیر سیستم تماس بگیرید", ErrorCode.UNKNOWN_ERROR_SAYAH),


    //======================== connect to other systems
    CUSTOMER_NOT_VERIFIED_SAYAH(20, "سیستم مشخصات مشتری را تایید نکرد", ErrorCode.NOT_EXIST_CUSTOMER_APPLICATION),
    CUSTOMER_NOT_VERIFIED_SABT_AHVAL(21, "ثبت احوال مشخصات مشتری را تایید نکرد", ErrorCode.CUSTOMER_NOT_VERIFIED_SABT_AHVAL),
    CUSTOMER_NOT_VERIFIED_SABT_SHERKAT(22, "سازمان ثبت شرکت ها مشخصات مشتری را تایید نکرد", ErrorCode.CUSTOMER_NOT_VERIFIED_SABT_SHERKAT),
    CUSTOMER_NOT_VERIFIED_FIDA(23, "پژواک مشخصات مشتری خارجی را تایید نکرد", ErrorCode.CUSTOMER_NOT_VERIFIED_FIDA),
    ERROR_CONNECTING_SABT_AHVAL(24, "در ارتباط با ثبت احوال مشکلی پیش آمده است", ErrorCode.ERROR_CONNECTING_SABT_AHVAL),
    ERROR_CONNECTING_SABT_SHERKAT(25, "در ارتباط با سازمان ثبت شرکت ها مشکلی پیش آمده است", ErrorCode.ERROR_CONNECTING_SABT_SHERKAT),
    ERROR_CONNECTING_FIDA(26, "در ارتباط با پژواک مشکلی پیش آمده است", ErrorCode.ERROR_CONNECTING_FIDA),


    //======================== trace code methods
    INVALID_NULL_PARAMETER(30, "مقدار خالی اطلاعات", ErrorCode.INVALID_NULL_PARAMETER),
    /**
     * Codes 31 and 106 both map to ErrorCode.UNKNOWN_ERROR_TRACE_CODE. Likewise 105 and 110 share
     * INVALID_TRACE_NUMBER, and 111 and 112 share DUPLICATION_ACCOUNT_NUMBER, so an ErrorCode
     * cannot be turned back into a single constant.
     */
    UNKNOWN_ERROR_CREATE_TRACE_CODE(31, "بروز خطای ناشناخته در ایجاد شماره پیگیری با مدیر سیستم سیستم تماس بگیرید", ErrorCode.UNKNOWN_ERROR_TRACE_CODE),
    SPEND_TRACE_CODE(32, "شماره پیگیری سال جاری به اتمام رسیده است با مدیر سیستم تماس بگیرید", ErrorCode.SPEND_TRACE_CODE),


    //======================== save account info ( include account & customer info) methods
    ACCOUNT_SPECIAL_ACCOUNT_IS_EXIST(100, "این مشتری هم اکنون دارای حساب ویژه می باشد", ErrorCode.ACCOUNT_SPECIAL_ACCOUNT_IS_EXIST),
    ACCOUNT_JARI_ACCOUNT_IS_EXIST(101, "این مشتری هم اکنون در این بانک دارای حساب جاری می باشد", ErrorCode.ACCOUNT_JARI_ACCOUNT_IS_EXIST),
    INVALID_PARAMETER_BANK_ID(102, "کد بانک مربوط به شما نمی باشد", ErrorCode.INVALID_PARAMETER_BANK_ID),
    INVALID_PARAMETER_CUSTOMER(103, "مشتری یافت نشد", ErrorCode.INVALID_PARAMETER_CUSTOMER),
    UNKNOWN_ERROR_REGISTER_CUSTOMER_INFO(104, "بروز خطای ناشناخته در ثبت اطلاعات مشتری با مدیر سیستم تماس بگیرید", ErrorCode.UNKNOWN_ERROR_REGISTER_CUSTOMER_INFO),
    INVALID_TRACE_NUMBER(105, "حساب با این شماره پیگیری یافت نشد", ErrorCode.INVALID_TRACE_NUMBER),
    UNKNOWN_ERROR_GET_TRACE_CODE(106, "بروز خطای ناشناخته در دریافت شماره پیگیری با مدیر سیستم تماس بگیرید", ErrorCode.UNKNOWN_ERROR_TRACE_CODE),
    CUSTOMER_DELETE_NOT_ALLOWED(107, "امکان حذف صاحب حساب وجود ندارد", ErrorCode.CUSTOMER_DELETE_NOT_ALLOWED),
    ACCOUNT_NOT_BELONGS_TO_CUSTOMER(108, "مشتری معرفی شده جزء صاحبان حساب نیست", ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER),
    DUPLICATION_ACCOUNT_SHARER(109, "مشتری هم اکنون جزء صاحبان حساب می باشد", ErrorCode.DUPLICATION_ACCOUNT_SHARER),
    NOT_EXIST_TRACE_NUMBER(110, "شماره پیگیری در سیستم وجود ندارد یا مربوط به بانک شما نمی باشد", ErrorCode.INVALID_TRACE_NUMBER),
    DUPLICATION_ACCOUNT_NUMBER_WITH_TRACE_CODE(111, "اطلاعات این حساب با این شماره پیگیری قبلا ارسال گردیده است", ErrorCode.DUPLICATION_ACCOUNT_NUMBER),
    DUPLICATION_ACCOUNT_NUMBER_WITH_IBAN_NUMBER(112, "اطلاعات این حساب با این شماره شبا قبلا ارسال گردیده است", ErrorCode.DUPLICATION_ACCOUNT_NUMBER),
    INVALID_PARAMETER_WITHDRAWAL_TOOL_TYPE(113, "وسیله برداشت از حساب معتبر نمی باشد", ErrorCode.INVALID_PARAMETER_WITHDRAWAL_TOOL_TYPE),
    ACCOUNT_TRACE_CODE_DELETE_NOT_ALLOWED(114, "امکان حذف شماره پیگیری وجود ندارد چون اطلاعات حساب ارسال گردیده است",
            ErrorCode.ACCOUNT_TRACE_CODE_DELETE_NOT_ALLOWED),
    ACCOUNT_REGISTER_NOT_ALLOWED_BY_CUSTOMER_TYPE(115, "برای این نوع مشتری اجازه ایجاد حساب ویژه وجود ندارد",
            ErrorCode.ACCOUNT_REGISTER_NOT_ALLOWED_BY_CUSTOMER_TYPE),
    ACCOUNT_REGISTER_NOT_ALLOWED_BY_BOUNCED_CHEQUE(116, "برای این مشتری به علت وجود چک برگشتی اجازه ایجاد حساب ویژه وجود ندارد",
            ErrorCode.ACCOUNT_REGISTER_NOT_ALLOWED_BY_BOUNCED_CHEQUE),
    ACCOUNT_REGISTER_NOT_ALLOWED_BY_BAD_PAID_CUSTOMER(117, "برای این مشتری به علت وجود بد حسابی در سامانه تسهیلات اجازه ایجاد حساب ویژه وجود ندارد",
            ErrorCode.ACCOUNT_REGISTER_NOT_ALLOWED_BY_BAD_PAID_CUSTOMER);


    /**
     * Stores the values as given with no uniqueness check. The codes declared above are all
     * distinct, so getSayahResponseCode has at most one match.
     */
    SayahResponseCode(Integer code, String desc, ErrorCode errorCode) {
        this.code = code;
        this.desc = desc;
        this.errorCode = errorCode;
    }

    /**
     * These fields are non-final and package-visible, and the setters below write them. Each enum
     * constant is one shared instance, so any change is seen by every caller in the JVM and by
     * later lookups.
     */
    Integer code;
    String desc;
    ErrorCode errorCode;

    /**
     * Matches with Integer.equals, so codes compare by value even outside the cached Integer
     * range. For example, 105 returns INVALID_TRACE_NUMBER, while 12 or a null argument returns
     * null. A constant whose code had been set to null would make getCode().equals throw
     * NullPointerException.
     */
    public static SayahResponseCode getSayahResponseCode(Integer code) {
        for (SayahResponseCode sayahResponseCode : SayahResponseCode.values())
            if (sayahResponseCode.getCode().equals(code))
                return sayahResponseCode;
        return null;
    }

    /**
     * The title must equal desc exactly, including case and whitespace. The null check skips
     * constants whose desc was set to null, and a null title matches nothing, so the method
     * returns null.
     */
    public static SayahResponseCode getSayahResponseCodeByTitle(String title) {
        for (SayahResponseCode sayahResponseCode : SayahResponseCode.values())
            if (sayahResponseCode.getDesc() != null && sayahResponseCode.getDesc().equals(title))
                return sayahResponseCode;
        return null;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Changing a code here changes which constant getSayahResponseCode finds. If two constants end
     * up with equal codes, the one declared first is returned.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
