/*
 * Maps the numeric response codes of the Nahab service to a Persian description and an internal
 * ErrorCode, grouped by hundreds: 1xx general, 2xx Iranian natural persons, 3xx Iranian legal
 * entities, 4xx and 5xx foreign persons and entities, 6xx activity level, Shahab code and postal
 * code, 7xx message handling and reference IDs, 9xx service limits. Callers resolve a constant
 * from a received code or description with the static lookups, which scan values() in declaration
 * order and return null when nothing matches. The setters change the shared constants in place, so
 * a change is seen by every later lookup in the JVM.
 */
package general.enums.cbi.nahab;

import general.enums.ErrorCode;

import java.io.Serializable;

/**
 * Java enum serialization writes only the constant's name, so values changed through the setters
 * are not carried across serialization; the receiver gets its own constant's fields.
 */
public enum NahabResponseCode implements Serializable {

    /**
     * خطاهاي عمومي
     */
    INVALID_BIC_CODE(101, "کد شناسه بانک (BIC) معتبر نمی باشد", ErrorCode.INVALID_BIC_CODE),
    /**
     * Several remote codes share one ErrorCode (101, 102 and 104 all give INVALID_BIC_CODE), so an
     * ErrorCode cannot be traced back to a single remote code.
     */
    INVALID_PARAMETER_BIC_CODE_FORMAT(102, "کد شناسه بانک (BIC) صحیح نمی باشد", ErrorCode.INVALID_BIC_CODE),
    PERSON_DOES_NOT_EXIST(103, "اطلاعات شخص مورد نظر موجود نمی باشد", ErrorCode.NOT_EXIST_CUSTOMER_INFORMATION),
    INVALID_BIC_CODE_SENDER(104, "کد شناسه بانک (BIC) فرستنده با کد شناسه بانک (BIC) در درخواست متفاوت است", ErrorCode.INVALID_BIC_CODE),
    REQUEST_IS_UNDER_INVESTIGATION(105, "درخواست در حال بررسی می باشد", ErrorCode.TRANSACTION_IS_PROCESSING),


    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي شخص حقيقي ايراني
     */
    INVALID_NATIONAL_CODE(201, "کد ملی وارد شده معتبر نمی باشد", ErrorCode.INVALID_PARAMETER_NATIONAL_CODE),
    INVALID_BIRTH_DATE(202, "تاریخ تولد نامعتبر است", ErrorCode.INVALID_PARAMETER_BIRTH_DATE),
    INVALID_ISSUE_NUMBER(203, "شماره شناسنامه نامعتبر است", ErrorCode.INVALID_PARAMETER_CUSTOMER_IDENTIFICATION_NUMBER),
    INVALID_BIRTH_PLACE(204, "کد محل تولد شخص حقیقی نامعتبر است", ErrorCode.INVALID_PARAMETER_BIRTH_PLACE),
    SENT_REAL_CUSTOMER_INFO_IS_NOT_VALID(205, "اطلاعات ارسالی شخص حقیقی با اطلاعات موجود در پایگاه داده همخوانی ندارد", ErrorCode.NOT_EXIST_CIF_INFORMATION),
    PERSON_IS_DEAD(206, "فرد با کد ملی ارسال شده در قید حیات نمی باشد", ErrorCode.CUSTOMER_IS_DEAD),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي شخص حقوقي ايراني
     */
    SENT_LEGAL_CUSTOMER_INFO_IS_NOT_VALID(301, "اطلاعات ارسالی شخص حقوقی با اطلاعات موجود در پایگاه داده همخوانی ندارد", ErrorCode.NOT_EXIST_CIF_INFORMATION),
    INVALID_REGISTER_DATE(302, "تاریخ ثبت نامعتبر است", ErrorCode.INVALID_PARAMETER_REGISTER_DATE),
    INVALID_REGISTER_PLACE(303, "محل ثبت شرکت نامعتبر است", ErrorCode.INVALID_PARAMETER_REGISTER_PLACE),
    INVALID_NATIONAL_ID(304, "شناسه ملی شرکت نامعتبر است", ErrorCode.INVALID_PARAMETER_NATIONAL_ID),
    INVALID_REGISTER_NUMBER(305, "شماره ثبت شرکت نامعتبر است", ErrorCode.INVALID_PARAMETER_REGISTER_NUMBER),
    CORPORATE_IS_BROKEN_UP(306, "تاریخ فعالیت شرکت به پایان رسیده است", ErrorCode.CUSTOMER_LEGAL_IS_BROKEN_UP),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي شخص حقيقي خارجي
     */
    SENT_FOREIGN_REAL_CUSTOMER_INFO_IS_NOT_VALID(401, "اطلاعات ارسالی شخص حقیقی خارجی با اطلاعات موجود در پایگاه داده همخوانی ندارد", ErrorCode.NOT_EXIST_CIF_INFORMATION),
    /**
     * Its description is the same text as INVALID_BIRTH_DATE (202), so a lookup by title for this
     * text returns the 202 constant, never this one. INVALID_REGISTER_DATE2 and
     * INVALID_REGISTER_DATE (302) share text the same way.
     */
    INVALID_BIRTH_DATE2(402, "تاریخ تولد نامعتبر است", ErrorCode.INVALID_PARAMETER_BIRTH_DATE),
    INVALID_BIRTH_COUNTRY(403, "کد کشور محل تولد نامعتبر است", ErrorCode.INVALID_PARAMETER_COUNTRY),
    INVALID_DOCUMENT_NUMBER(404, "شماره مدرک شناسایی نامعتبر است", ErrorCode.INVALID_PARAMETER_CUSTOMER_IDENTIFICATION_DOCUMENT_NUMBER),
    INVALID_PARAMETER_UNIVERSAL_ID(405, "شناسه فراگیر نامعتبر است", ErrorCode.INVALID_PARAMETER_UNIVERSAL_ID),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي شخص حقوقي خارجي
     */
    SENT_FOREIGN_LEGAL_CUSTOMER_INFO_IS_NOT_VALID(501, "اطلاعات ارسالی شخص حقوقی خارجی با اطلاعات موجود در پایگاه داده همخوانی ندارد", ErrorCode.NOT_EXIST_CIF_INFORMATION),
    INVALID_REGISTER_DATE2(502, "تاریخ ثبت نامعتبر است", ErrorCode.INVALID_PARAMETER_REGISTER_DATE),
    INVALID_REGISTER_COUNTRY(503, "کشور شرکت ثبت شده نامعتبراست", ErrorCode.INVALID_PARAMETER_REGISTER_COUNTRY),
    INVALID_NATIONAL_ID2(504, "کد شناسایی نامعتبر است", ErrorCode.INVALID_PARAMETER_NATIONAL_ID),
    INVALID_REGISTER_NUMBER2(505, "شماره ثبت نامعتبر است", ErrorCode.INVALID_PARAMETER_REGISTER_NUMBER),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي سطح فعاليت
     */
    ACTIVITY_LEVEL_IS_NOT_SENT(601, "عدم ارسال سطح فعالیت", ErrorCode.INVALID_PARAMETER_COMPANY_ACTIVITY),
    ACTIVITY_LEVEL_MUST_NOT_BE_SENT(602, "سطح فعالیت نباید مقداردهی شود", ErrorCode.INVALID_PARAMETER_COMPANY_ACTIVITY),
    INVALID_ACTIVITY_LEVEL(603, "مقدار وارد شده برای سطح فعالیت نامعتبر است", ErrorCode.INVALID_PARAMETER_COMPANY_ACTIVITY),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي مربوط به کد شهاب
     */
    INVALID_SHAHAB_CODE(635, "کد شهاب نامعتبر است", ErrorCode.INVALID_PARAMETER_SHAHAB_CODE),
    SHAHAB_CODE_HAS_BEEN_EXPIRED(636, "کد شهاب منقضی شده است", ErrorCode.CUSTOMER_SHAHAB_CODE_IS_EXPIRED),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي مربوط به کد پستي
     */
    INVALID_POST_CODE(650, "کد پستی نامعتبر است", ErrorCode.INVALID_PARAMETER_POST_CODE),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي مربوط به رميز سازي
     */
    MESSAGE_PARSING_ERROR(701, "وقوع خطای نحوی در پیمایش پیام ورودی", ErrorCode.UNKNOWN_ERROR),
    ENCRYPTED_MESSAGE_MUST_BE_SENT(702, "پیام باید به صورت رمز شده ارسال گردد", ErrorCode.UNKNOWN_ERROR),
    MESSAGE_COULD_NOT_BE_VERIFIED(703, "پیام ارسال شده تایید نگردید", ErrorCode.UNKNOWN_ERROR),
    MESSAGE_IS_SENT_FROM_UNIDENTIFIED_SOURCE(704, "پیام از سوی منبع معتبر ارسال نشده است", ErrorCode.UNKNOWN_ERROR),
    PLAIN_MESSAGE_MUST_BE_SENT(705, "پیام می بایست به صورت ساده ارسال شود", ErrorCode.UNKNOWN_ERROR),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي مربوط به شناسه يکتا
     */

    REFERENCE_ID_MUST_BE_UNIQUE(706, "شناسه مرجع ارسال شده در درخواست باید یکتا باشد", ErrorCode.INVALID_PARAMETER_SHAHAB_REFERENCE_ID),
    REFERENCE_ID_MUST_BE_23_CHARACTERS(707, "شناسه مرجع باید 23 کاراکتر باشد", ErrorCode.INVALID_PARAMETER_SHAHAB_REFERENCE_ID),
    SYSTEM_CODE_PART_OF_REFERENCE_ID_IS_NOT_VALID(708, "بخش کد سیستم شناسه مرجع نادرست می باشد", ErrorCode.INVALID_PARAMETER_SHAHAB_REFERENCE_ID),
    BANK_NAME_PART_OF_REFERENCE_ID_IS_NOT_VALID(709, "بخش نام بانک شناسه مرجع نادرست می باشد", ErrorCode.INVALID_PARAMETER_SHAHAB_REFERENCE_ID),
    DATE_PART_OF_REFERENCE_ID_IS_NOT_VALID(710, "بخش تاریخ شناسه مرجع نادرست می باشد", ErrorCode.INVALID_PARAMETER_SHAHAB_REFERENCE_ID),
    SEQUENCE_PART_OF_REFERENCE_ID_IS_NOT_VALID(711, "بخش شماره سری شناسه مرجع نادرست می باشد", ErrorCode.INVALID_PARAMETER_SHAHAB_REFERENCE_ID),

    //------------------------------------------------------------------------------------------------------

    /**
     * خطاهاي مربوط به محدوديت سرويس
     */
    MAXIMUM_TRANSACTION_PER_DAY_EXCEEDS(901, "تعداد درخواست ها از حداکثر میزان تعداد تراکنش های سرویس مدنظر در روز فراتر رفته است", ErrorCode.UNKNOWN_ERROR);

    /**
     * These fields are package-private and not final, so code in this package or the setters can
     * change them on the shared constant.
     */
    Integer code;
    String desc;
    ErrorCode errorCode;

    NahabResponseCode(Integer code, String desc, ErrorCode errorCode) {
        this.code = code;
        this.desc = desc;
        this.errorCode = errorCode;
    }

    /**
     * Compares with Integer.equals, so boxed values match by value whatever their cache state. For
     * example 636 returns SHAHAB_CODE_HAS_BEEN_EXPIRED, while 600, an unlisted code, and null all
     * return null, because equals(null) is false. The caller must handle the null result.
     */
    public static NahabResponseCode getNahabResponseCode(Integer codeValue) {
        for (NahabResponseCode code : NahabResponseCode.values()) {
            if (code.getCode().equals(codeValue)) {
                return code;
            }
        }
        return null;
    }

    /**
     * Matches only the exact description text, including spaces and spelling, and returns the
     * first constant in declaration order. A null title finds nothing and returns null; the null
     * check on getDesc guards against constants whose desc was set to null.
     */
    public static NahabResponseCode getNahabResponseCodeByTitle(String title) {
        for (NahabResponseCode code : NahabResponseCode.values()) {
            if ((code.getDesc() != null) && (code.getDesc().equals(title))) {
                return code;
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

    /**
     * Changing a code affects every user of this constant in the JVM, with no synchronization. If
     * it duplicates another constant's code, getNahabResponseCode returns whichever constant is
     * declared first.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * A new desc changes which title getNahabResponseCodeByTitle matches for this constant.
     * Setting null makes this constant unreachable by title.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Reassigns the internal ErrorCode that every later caller of getErrorCode receives for this
     * remote code.
     */
    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
