/*
 * Maps each numeric response code from the card switch to a constant that carries a Persian
 * description and an ErrorCode. getSabaResponseCode turns a raw code into its constant, and
 * getErrorCode then gives the ErrorCode the rest of the program works with. Several switch codes
 * lead to the same ErrorCode: 1, 5 and 17 all give TRANSACTION_CANCELLED, and 6, 80 and 96 all
 * give CARD_SWITCH_INTERNAL_ERROR. The code values are not contiguous, so a code such as 4 or 7
 * has no constant.
 */
package general.enums;

import java.io.Serializable;

public enum SabaResponseCode implements Serializable {

    /**
     * Each code value appears on one constant only, including the single negative value -1, so a
     * lookup by code matches at most one constant unless a setter later changes a code. Constants
     * with a suffix such as _2 reuse a meaning or description under a second code.
     */
    SWITCH_TIME_OUT(-1, "تراکنش از SG به سوییچ ارسال شده ولی در زمان مقرر جوابی دریافت نشده است", ErrorCode.CARD_SWITCH_INTERNAL_ERROR),
    SUCCESSFUL(0, "عملیات با موفقیت انجام شد", ErrorCode.SUCCESSFUL),
    TRANSACTION_CANCELLED(1, "از انجام تراکنش صرفنظر شد", ErrorCode.TRANSACTION_CANCELLED),
    TRANSACTION_IS_REVERSED_BEFORE(2, "تراکنش قبلا Reverse شده است", ErrorCode.TRANSACTION_IS_REVERSED_BEFORE),
    INVALID_CARD_ACQUIRE(3, "پذیرنده کارت نامعتبر است", ErrorCode.CARD_INVALID_ACQUIRE),
    TRANSACTION_CANCELLED_2(5, "از انجام تراکنش صرفنظر شد", ErrorCode.TRANSACTION_CANCELLED),
    INTERNAL_ERROR(6, "خطای داخلی", ErrorCode.CARD_SWITCH_INTERNAL_ERROR),
    SYSTEM_IS_BUSY_NOW(9, "سیستم مشغول است", ErrorCode.SERVICE_IS_NOT_AVAILABLE),
    PARTIAL_DISPENSE(10, "انصراف قسمتی", ErrorCode.SERVICE_IS_NOT_AVAILABLE),
    INVALID_MESSAGE(12, "پیام ارسال شده معتبر نمی باشد", ErrorCode.CARD_INVALID_REQUEST),
    INVALID_AMOUNT(13, "مبلغ صحیح نمی باشد", ErrorCode.INVALID_PARAMETER_AMOUNT),
    UNKNOWN_CARD_NUMBER(14, "شماره کارت شناخته شده نیست", ErrorCode.CARD_INVALID_CARD_INFO),
    UNKNOWN_CARD_ISSUER(15, "صادر کننده ناشناخته می باشد", ErrorCode.CARD_INVALID_ISSUER),
    TRANSACTION_CANCELLED_BY_CUSTOMER(17, "مشتری از انجام تراکنش صرفنظر نمود", ErrorCode.TRANSACTION_CANCELLED),
    DUPLICATE_TRANSACTION(19, "تراکنش تکراری است", ErrorCode.DUPLICATION_TRANSACTION),
    INVALID_TRANSACTION_RESPONSE(20, "کد پاسخ نامعتبر است", ErrorCode.INVALID_RESPONSE_CODE),
    NO_ACTION(21, "هیچ عملی انجام نمی گیرد", ErrorCode.SERVICE_IS_NOT_AVAILABLE),
    UNKNOWN_ERROR(22, "خطای ناشناخته", ErrorCode.UNKNOWN_ERROR),
    REVERSAL_TRANSACTION_NOT_FOUND(25, "تراکنش اصلاحیه یافت نشد", ErrorCode.TRANSACTION_REVERSAL_NOT_FOUND),
    INVALID_MESSAGE_FORMAT(30, "پیام نامعتبر می باشد", ErrorCode.CARD_INVALID_REQUEST),
    INVALID_CARD_ACQUIRE_CODE(31, "پذیرنده کارت نامعتبر است", ErrorCode.CARD_INVALID_ACQUIRE),
    TRANSACTION_REVERSED(32, "تراکنش اصلاحیه صادر شده اشت", ErrorCode.TRANSACTION_REVERSED),
    CARD_IS_EXPIRED(33, "تاریخ اعتبار کارت منقضی شده است", ErrorCode.CARD_EXPIRED),
    NOT_APPROVAL_TRANSACTION(34, "تراکنش در صادر کننده مورد تایید نمی باشد", ErrorCode.TRANSACTION_NOT_APPROVAL),
    CARD_IS_BLOCKED(36, "کارت مسدود شده است", ErrorCode.CARD_STATUS_BLOCKED),
    MAXIMUM_PIN_ENTERING(38, "ورود شماره شناسایی فردی (pin) از حد مجاز گذشته است", ErrorCode.LIMITATION_INVALID_PASSWORD_COUNT),
    CARD_ACCOUNT_NOT_SPECIFIED(39, "حساب کارت مشخص نمی باشد", ErrorCode.CARD_ACCOUNT_NOT_SPECIFIED),
    INVALID_TRANSACTION(40, "تراکنش نامشخص", ErrorCode.TRANSACTION_INVALID),
    CARD_IS_TEMPORARY_BLOCKED_OR_LOST(41, "کارت مفقود شده یا مسدود موقت است", ErrorCode.CARD_STATUS_BLOCKED),
    CARD_IS_PERMANENT_BLOCKED_OR_STOLEN(43, "کارت دزدیده یا مسدود دائم است", ErrorCode.CARD_STATUS_PERMANENTLY_BLOCKED),
    BALANCE_NOT_ENOUGH(51, "موجودی کافی نمی باشد", ErrorCode.BALANCE_NOT_ENOUGH),
    PIN2_INACTIVE(52, "رمز دوم کارت فعال نمی باشد", ErrorCode.INACTIVE_CARD_PIN2),
    CARD_EXPIRED(54, "تاریخ استفاده از کارت به پایان رسیده است", ErrorCode.CARD_EXPIRED),
    INVALID_PASSWORD(55, "رمز صحیح نمی باشد", ErrorCode.INVALID_PASSWORD),
    INVALID_CARD(56, "کارت نامعتبر می باشد", ErrorCode.INVALID_PARAMETER_CARD_NUMBER),
    TRANSACTION_NOT_ALLOWED_FOR_CARD(57, "تراکنش غیرمجاز برای کارت", ErrorCode.TRANSACTION_NOT_ALLOWED_FOR_CARD),
    TRANSACTION_NOT_ALLOWED_FOR_ACQUIRE(58, "تراکنش غیرمجاز برای پذیرنده", ErrorCode.TRANSACTION_NOT_ALLOWED_FOR_ACQUIRE),
    LIMITATION_AMOUNT_MAX_WITHDRAW(61, "ماکزيمم سقف برداشت رعایت نشده است", ErrorCode.LIMITATION_AMOUNT_MAX_WITHDRAW),
    CARD_IS_BLOCKED_2(62, "کارت مسدود شده است", ErrorCode.CARD_STATUS_BLOCKED),
    INVALID_REVERSAL_PRIMARY_AMOUNT(64, "مقدار مبلغ اولیه در تراکنش اصلاحیه نامعتبر است", ErrorCode.TRANSACTION_NOT_VALID_PRIMARY_AMOUNT),
    LIMITATION_COUNT_OF_WITHDRAW(65, "محدودیت در تعداد برداشت از حساب", ErrorCode.LIMITATION_COUNT_OF_WITHDRAW),
    INACTIVE_ACCOUNT_NUMBER(66, "شماره حساب فعال نمی باشد", ErrorCode.ACCOUNT_NUMBER_IS_INACTIVE),
    CARD_CAPTURED(67, "کارت ضبط شد", ErrorCode.CARD_CAPTURED),
    DESTINATION_TIME_OUT(68, "پاسخ با تاخیر دریافت شده است", ErrorCode.DESTINATION_BANK_TIME_OUT),
    DUPLICATE_BILL(72, "قبض قبلا پرداخت شده است", ErrorCode.DUPLICATION_BILL),
    NOT_EXIST_CHARGE_AMOUNT_IS_NOT_ALLOWED(74, "کد شارژموجود نیست", ErrorCode.NOT_EXIST_CHARGE_AMOUNT_IS_NOT_ALLOWED),
    LIMITATION_INVALID_PASSWORD_COUNT(75, "تعداد رمز غلط از حد مجاز گذشته است", ErrorCode.LIMITATION_INVALID_PASSWORD_COUNT),
    INVALID_INTERCHANGE_AMOUNT_2(76, "مبلغ صحیح نمی باشد", ErrorCode.INVALID_PARAMETER_AMOUNT),
    INVALID_BUSINESS_DATE(77, "تاریخ Business Date صحیح نمی باشد", ErrorCode.INVALID_BUSINESS_DATE),
    INACTIVE_CARD(78, "کارت فعال نمی باشد", ErrorCode.CARD_IS_INACTIVE),
    INACTIVE_JOINT_CARD_ACCOUNT(79, "حساب متصل به کارت غیر فعال است", ErrorCode.CARD_INACTIVE_JOINT_CARD_ACCOUNT),
    UNKNOWN_INTERNAL_ERROR(80, "خطای داخلی سیستم", ErrorCode.CARD_SWITCH_INTERNAL_ERROR),
    INACTIVE_CARD_ISSUER(84, "صادر کننده کارت فعال نمی باشد", ErrorCode.CARD_INACTIVE_ISSUER),
    INVALID_ORIGINATOR_NUMBER(85, "شماره Originator نامعتبر است", ErrorCode.CARD_INVALID_ACQUIRE),
    INACTIVE_CARD_ISSUER_OR_SHETAB(90, "سوئیچ کارت صادر کننده یا شتاب فعال نمی باشد", ErrorCode.SERVICE_IS_NOT_AVAILABLE),
    RESPONSE_TIME_OUT(91, "عدم دریافت پاسخ", ErrorCode.TRANSACTION_TIME_OUT),
    INVALID_CARD_ISSUER(92, "صادر کننده کارت نامعتبر است", ErrorCode.CARD_INVALID_ISSUER),
    INCOMPLETE_TRANSACTION(93, "تراکنش کامل نشده است", ErrorCode.TRANSACTION_INCOMPLETE),
    DUPLICATE_TRANSACTION_2(94, "تراکنش تکراری است", ErrorCode.DUPLICATION_TRANSACTION),
    SWITCH_INTERNAL_ERROR(96, "خطای داخلی سوئیچ", ErrorCode.CARD_SWITCH_INTERNAL_ERROR),
    DUPLICATE_IP_ADDRESS(100, "آدرس IP تکراری است", ErrorCode.DUPLICATION_IP_ADDRESS);


    /**
     * These fields are not final and are shared by every user of the constant, because each enum
     * constant is a single instance. A setter call therefore changes what all later callers see.
     */
    Integer code;
    String desc;
    ErrorCode errorCode;

    /**
     * The int argument is boxed into the Integer field, so getCode never returns null unless
     * setCode(null) is called later.
     */
    SabaResponseCode(int code, String desc, ErrorCode errorCode) {
        this.code = code;
        this.desc = desc;
        this.errorCode = errorCode;
    }


    /**
     * Scans values() in declaration order and compares codes with Integer.equals, so boxed values
     * of any size match by value. For example, getSabaResponseCode(51) returns BALANCE_NOT_ENOUGH,
     * whose getErrorCode() is ErrorCode.BALANCE_NOT_ENOUGH. If setCode has given two constants the
     * same code, the one declared first wins.
     */
    public static SabaResponseCode getSabaResponseCode(Integer code) {
        for (SabaResponseCode src : SabaResponseCode.values())
            if (src.getCode().equals(code))
                return src;

        // Reached for a code that no constant has, such as 4. It is also reached for a null
        // argument, because equals(null) is false for every constant. Callers must check the
        // result for null before calling getErrorCode or getDesc.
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
     * Changing the code here changes which code getSabaResponseCode resolves to this constant. A
     * duplicate code would hide any constant declared after this one.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Remaps this switch code to another ErrorCode for the whole program.
     */
    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
