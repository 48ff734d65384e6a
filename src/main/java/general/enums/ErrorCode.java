/*
 * Maps each outcome a service can report to a fixed integer code and a Persian description.
 * getCode gives the number compared against values in replies, as in the card reply check.
 * getErrorCode and its alias getEnum turn a received number back into a constant, and getDesc
 * gives the text to show. Codes run from 0 to 150 with no gaps, one per constant, so each code
 * currently equals the constant's ordinal, but lookups match the stored number and not the
 * position. Being an enum, it serializes by constant name, so renaming a constant breaks old
 * serialized values while its number plays no part.
 */
package general.enums;

import java.io.Serializable;

/**
 * Result codes of the services. SUCCESSFUL is 0; every code is distinct.
 */
public enum ErrorCode implements Serializable {

    /**
     * Only code 0 means success; the card reply handler compares the decoded card's error code
     * with this constant's code to choose between its success and failure handlers.
     */
    SUCCESSFUL(0, "عملیات با موفقیت انجام شد"),
    /**
     * UNSUCCESSFUL and UNKNOWN_ERROR, codes 1 and 2, are the generic failures; from the ACCOUNT_
     * constants onward the rest are ordered by name in plain character order, which is why
     * ERROR_CONNECTING_ comes before Err05.
     */
    UNSUCCESSFUL(1, "عملیات به طور صحیح انجام نگرفت"),
    UNKNOWN_ERROR(2, "خطای ناشناخته"),
    /**
     * The ACCOUNT_ constants take codes 3 to 10 and BALANCE_NOT_ENOUGH takes 11.
     */
    ACCOUNT_JARI_ACCOUNT_IS_EXIST(3, "این مشتری هم اکنون در این بانک دارای حساب جاری می باشد"),
    ACCOUNT_NOT_BELONGS_TO_CUSTOMER(4, "مشتری معرفی شده جزء صاحبان حساب نیست"),
    ACCOUNT_NUMBER_IS_INACTIVE(5, "شماره حساب فعال نمی باشد"),
    ACCOUNT_REGISTER_NOT_ALLOWED_BY_BAD_PAID_CUSTOMER(6, "برای این مشتری به علت بد حسابی اجازه ایجاد حساب ویژه وجود ندارد"),
    ACCOUNT_REGISTER_NOT_ALLOWED_BY_BOUNCED_CHEQUE(7, "برای این مشتری به علت چک برگشتی اجازه ایجاد حساب ویژه وجود ندارد"),
    ACCOUNT_REGISTER_NOT_ALLOWED_BY_CUSTOMER_TYPE(8, "برای این نوع مشتری اجازه ایجاد حساب ویژه وجود ندارد"),
    ACCOUNT_SPECIAL_ACCOUNT_IS_EXIST(9, "این مشتری هم اکنون دارای حساب ویژه می باشد"),
    ACCOUNT_TRACE_CODE_DELETE_NOT_ALLOWED(10, "امکان حذف شماره پیگیری وجود ندارد"),
    BALANCE_NOT_ENOUGH(11, "موجودی کافی نمی باشد"),
    /**
     * The CARD_ constants take codes 12 to 24, and CREDITS_ follow with 25 to 27.
     */
    CARD_ACCOUNT_NOT_SPECIFIED(12, "حساب کارت مشخص نمی باشد"),
    CARD_CAPTURED(13, "کارت ضبط شد"),
    CARD_EXPIRED(14, "تاریخ اعتبار کارت منقضی شده است"),
    CARD_INACTIVE_ISSUER(15, "صادر کننده کارت فعال نمی باشد"),
    CARD_INACTIVE_JOINT_CARD_ACCOUNT(16, "حساب متصل به کارت غیر فعال است"),
    CARD_INVALID_ACQUIRE(17, "پذیرنده کارت نامعتبر است"),
    CARD_INVALID_CARD_INFO(18, "شماره کارت شناخته شده نیست"),
    CARD_INVALID_ISSUER(19, "صادر کننده ناشناخته می باشد"),
    CARD_INVALID_REQUEST(20, "پیام ارسال شده معتبر نمی باشد"),
    CARD_IS_INACTIVE(21, "کارت فعال نمی باشد"),
    CARD_STATUS_BLOCKED(22, "کارت مسدود شده است"),
    CARD_STATUS_PERMANENTLY_BLOCKED(23, "کارت دزدیده یا مسدود دائم است"),
    CARD_SWITCH_INTERNAL_ERROR(24, "تراکنش از SG به سوییچ ارسال شده ولی در زمان مقرر جوابی دریافت نشده است"),
    CREDITS_BAIL_BOND_UNCLEARED(25, "این ضمانتنامه تسویه نشده است"),
    CREDITS_LC_UNCLEARED(26, "این اعتبار اسنادی تسویه نشده است"),
    CREDITS_LOAN_UNCLEARED(27, "این تسهیلات تسویه نشده است"),
    /**
     * The CUSTOMER_ constants take codes 28 to 35, before DESTINATION_BANK_TIME_OUT at 36.
     */
    CUSTOMER_DELETE_NOT_ALLOWED(28, "امکان حذف صاحب حساب وجود ندارد"),
    CUSTOMER_IS_DEAD(29, "فرد با کد ملی ارسال شده در قید حیات نمی باشد"),
    CUSTOMER_LEGAL_IS_BROKEN_UP(30, "تاریخ فعالیت شرکت به پایان رسیده است"),
    CUSTOMER_NOT_VERIFIED_FIDA(31, "مشخصات مشتری توسط پژواک(فیدا) تایید نشد"),
    CUSTOMER_NOT_VERIFIED_SABT_AHVAL(32, "مشخصات مشتری توسط ثبت احوال تایید نشد"),
    CUSTOMER_NOT_VERIFIED_SABT_SHERKAT(33, "مشخصات مشتری توسط سازمان ثبت شرکتها تایید نشد"),
    CUSTOMER_NOT_VERIFIED_SAMAT(34, "مشخصات مشتری توسط سیستم تایید نشد"),
    CUSTOMER_SHAHAB_CODE_IS_EXPIRED(35, "کد شهاب منقضی شده است"),
    DESTINATION_BANK_TIME_OUT(36, "پاسخ با تاخیر دریافت شده است"),
    /**
     * The DUPLICATION_ constants take codes 37 to 56; each description says something was already
     * sent or registered.
     */
    DUPLICATION_ACCOUNT_NUMBER(37, "اطلاعات این حساب با این شماره پیگیری قبلا ارسال گردیده است"),
    DUPLICATION_ACCOUNT_SHARER(38, "مشتری هم اکنون جزء صاحبان حساب می باشد"),
    DUPLICATION_BAILSMAN_BAIL_BOND_RECEIVER(39, "ضامن اعلام شده قبلا به عنوان گيرنده ضمانتنامه معرفي گرديده است"),
    DUPLICATION_BAILSMAN_LC_RECEIVER(40, "ضامن اعلام شده قبلا به عنوان گيرنده اعتبار اسنادی معرفي گرديده است"),
    DUPLICATION_BAILSMAN_LOAN_FACILITY_RECEIVER(41, "ضامن اعلام شده قبلا به عنوان گيرنده تسهيلات معرفي گرديده است"),
    DUPLICATION_BAIL_BOND(42, "اطلاعات این ضمانتنامه قبلا ارسال شده است"),
    DUPLICATION_BAIL_BOND_BAILSMAN(43, "این ضامن برای این ضمانتنامه قبلا ارسال شده است"),
    DUPLICATION_BILL(44, "قبض قبلا پرداخت شده است"),
    DUPLICATION_CUSTOMER_BAIL_BOND_RECEIVER(45, "مشتری اعلام شده قبلا به عنوان گيرنده ضمانتنامه معرفي گرديده است"),
    DUPLICATION_CUSTOMER_LC_RECEIVER(46, "مشتری اعلام شده قبلا به عنوان گيرنده اعتبار اسنادی معرفي گرديده است"),
    DUPLICATION_CUSTOMER_LOAN_FACILITY_RECEIVER(47, "مشتری اعلام شده قبلا به عنوان گيرنده تسهيلات معرفي گرديده است"),
    DUPLICATION_DESTINATION_ACCOUNT_NUMBER(48, "این حساب قبلا ثبت شده است"),
    DUPLICATION_DESTINATION_CARD_NUMBER(49, "این کارت قبلا ثبت شده است"),
    DUPLICATION_IP_ADDRESS(50, "آدرس IP تکراری است"),
    DUPLICATION_LC(51, "اطلاعات این اعتبار اسنادی قبلا ارسال شده است"),
    DUPLICATION_LC_BAILSMAN(52, "این ضامن برای این اعتبار اسنادی قبلا ارسال شده است"),
    DUPLICATION_LOAN_FACILITY(53, "اطلاعات اصلی این تسهیلات قبلا ارسال شده است"),
    DUPLICATION_LOAN_FACILITY_BAILSMAN(54, "این ضامن برای این تسهیلات قبلا ارسال شده است"),
    DUPLICATION_LOAN_FACILITY_SUPPLEMENTARY(55, "اطلاعات تکمیلی این تسهیلات قبلا ارسال شده است"),
    DUPLICATION_TRANSACTION(56, "تراکنش تکراری است"),
    /**
     * The ERROR_CONNECTING_ constants take codes 57 to 59, one per outside registry the
     * descriptions name.
     */
    ERROR_CONNECTING_FIDA(57, "بروز مشکل در برقراری ارتباط با پژواک(فیدا)"),
    ERROR_CONNECTING_SABT_AHVAL(58, "بروز مشکل در برقراری ارتباط با ثبت احوال"),
    ERROR_CONNECTING_SABT_SHERKAT(59, "بروز مشکل در برقراری ارتباط با سازمان ثبت شرکتها"),
    /**
     * The Err-prefixed constants, codes 60 to 64, keep mixed-case names; lookup matches by number,
     * so the case of a name never affects which constant a code resolves to.
     */
    Err05(60, "درخواست شما انجام نشد"),
    ErrAlreadyRegistered(61, "این درخواست قبلا ثبت شده است"),
    ErrExpiredRegistered(62, "مهلت درخواست ثبت شده به پایان رسیده است"),
    ErrRegistryMatchingFail(63, "اطلاعات درخواست با اطلاعات ثبت شده مطابقت ندارد"),
    ErrVirtualCharge(64, "خرید شارژ انجام نشد"),
    /**
     * GATE_NOT_ALLOWED_DISABLE_CUSTOMER and INACTIVE_CARD_PIN2 sit between the Err and INVALID_
     * groups purely by name order.
     */
    GATE_NOT_ALLOWED_DISABLE_CUSTOMER(65, "حساب کاربری غیر فعال شده است"),
    INACTIVE_CARD_PIN2(66, "رمز دوم کارت فعال نمی باشد"),
    INVALID_BIC_CODE(67, "کد شناسه بانک (BIC) معتبر نمی باشد"),
    INVALID_BUSINESS_DATE(68, "تاریخ Business Date صحیح نمی باشد"),
    /**
     * INVALID_INPUT_PARAMETER and INVALID_NULL_PARAMETER, 69 and 70, are the general input errors;
     * the INVALID_PARAMETER_ constants that follow take codes 71 to 99, one per rejected field.
     */
    INVALID_INPUT_PARAMETER(69, "فرمت یکی از پارامترهای ارسال شده اشتباه است"),
    INVALID_NULL_PARAMETER(70, "مقداری وارد نشده است"),
    INVALID_PARAMETER_AMOUNT(71, "مبلغ صحیح نمی باشد"),
    INVALID_PARAMETER_BANK_ID(72, "کد بانک صحیح نمیباشد"),
    INVALID_PARAMETER_BANK_ID_FOR_IBAN(73, "کد بانک برای شبا صحیح نمی باشد"),
    INVALID_PARAMETER_BIRTH_DATE(74, "تاریخ تولد نامعتبر است"),
    INVALID_PARAMETER_BIRTH_PLACE(75, "کد محل تولد شخص حقیقی نامعتبر است"),
    INVALID_PARAMETER_CARD_NUMBER(76, "کارت نامعتبر می باشد"),
    INVALID_PARAMETER_COMPANY_ACTIVITY(77, "عدم ارسال سطح فعالیت"),
    INVALID_PARAMETER_COUNTRY(78, "کد کشور محل تولد نامعتبر است"),
    INVALID_PARAMETER_CUSTOMER(79, "مشتری یافت نشد"),
    INVALID_PARAMETER_CUSTOMER_IDENTIFICATION_DOCUMENT_NUMBER(80, "شماره مدرک شناسایی نامعتبر است"),
    INVALID_PARAMETER_CUSTOMER_IDENTIFICATION_NUMBER(81, "شماره شناسنامه نامعتبر است"),
    INVALID_PARAMETER_CUSTOMER_TYPE(82, "نوع متقاضی نامعتبر است"),
    INVALID_PARAMETER_FACILITY_AMOUNTS(83, "مقدار مبالغ صحیح نمی باشد"),
    INVALID_PARAMETER_GATE_TYPE(84, "نوع درگاه صحیح نمی باشد"),
    INVALID_PARAMETER_IBAN_DALRIBEX_FORMAT(85, "شماره شبا متعلق به این بانک نیست"),
    INVALID_PARAMETER_IBAN_FORMAT(86, "قالب شماره شبا صحیح نمی باشد"),
    INVALID_PARAMETER_MESSAGE_HASH(87, "مقدار message hash ارسال شده معتبر نمی باشد"),
    INVALID_PARAMETER_NATIONAL_CODE(88, "کد ملی وارد شده معتبر نمی باشد"),
    INVALID_PARAMETER_NATIONAL_ID(89, "شناسه ملی شرکت نامعتبر است"),
    INVALID_PARAMETER_POST_CODE(90, "فرمت کد پستی اشتباه است"),
    INVALID_PARAMETER_REGISTER_CITY_CODE(91, "کد شهر محل ثبت شرکت نامعتبر است"),
    INVALID_PARAMETER_REGISTER_COUNTRY(92, "کشور شرکت ثبت شده نامعتبراست"),
    INVALID_PARAMETER_REGISTER_DATE(93, "تاریخ ثبت شرکت نامعتبر است"),
    INVALID_PARAMETER_REGISTER_NUMBER(94, "شماره ثبت شرکت نامعتبر است"),
    INVALID_PARAMETER_REGISTER_PLACE(95, "محل ثبت شرکت نامعتبر است"),
    INVALID_PARAMETER_SHAHAB_CODE(96, "کد شهاب نامعتبر است"),
    INVALID_PARAMETER_SHAHAB_REFERENCE_ID(97, "شناسه مرجع ارسال شده در درخواست باید یکتا باشد"),
    INVALID_PARAMETER_UNIVERSAL_ID(98, "شناسه فراگیر نامعتبر است"),
    INVALID_PARAMETER_WITHDRAWAL_TOOL_TYPE(99, "وسیله برداشت از حساب معتبر نمی باشد"),
    /**
     * INVALID_PASSWORD to INVALID_USER take codes 100 to 103, after the INVALID_PARAMETER_ block
     * because PAS sorts after PAR.
     */
    INVALID_PASSWORD(100, "رمز صحیح نمی باشد"),
    INVALID_RESPONSE_CODE(101, "کد پاسخ نامعتبر است"),
    INVALID_TRACE_NUMBER(102, "حساب با این شماره پیگیری یافت نشد"),
    INVALID_USER(103, "شناسه کاربری یا کلمه عبور اشتباه است"),
    /**
     * The LIMITATION_ constants take codes 104 to 107.
     */
    LIMITATION_AMOUNT_MAX_WITHDRAW(104, "ماکزيمم سقف برداشت رعایت نشده است"),
    LIMITATION_COUNT_OF_WITHDRAW(105, "محدودیت در تعداد برداشت از حساب"),
    LIMITATION_INVALID_PASSWORD_COUNT(106, "ورود شماره شناسایی فردی (pin) از حد مجاز گذشته است"),
    LIMITATION_MAXIMUM_REQUET_NUMBER(107, "تعداد درخواست ها بیشتر از حد مجاز شده است"),
    /**
     * The NOT_ constants take codes 108 to 125, including NOT_SEND_ and NOT_SENT_, which are
     * distinct constants with distinct codes.
     */
    NOT_DECLARATION_LOAN_FACILITY(108, "اطلاعات اصلی این تسهیلات اعلام نشده است"),
    NOT_EXIST_BAILSMAN(109, "تاکنون ضامنی ارسال نگردیده است"),
    NOT_EXIST_BAIL_INFORMATION_CUSTOMER(110, "ضمانتنامه ای با این مشخصات یافت نشد"),
    NOT_EXIST_CHARGE_AMOUNT_IS_NOT_ALLOWED(111, "کد شارژموجود نیست"),
    NOT_EXIST_CIF_INFORMATION(112, "اطلاعات ارسالی شخص حقیقی با اطلاعات موجود در پایگاه داده همخوانی ندارد"),
    NOT_EXIST_CONTRACT_WITH_COMPANY(113, "قرارداد منقضی شده است"),
    NOT_EXIST_CUSTOMER_APPLICATION(114, "سیستم مشخصات مشتری را تایید نکرد"),
    NOT_EXIST_CUSTOMER_FOR_GROUP(115, "مشتری اعلام شده برای گروهی معتبر نمی باشد"),
    NOT_EXIST_CUSTOMER_INFORMATION(116, "اطلاعات شخص مورد نظر موجود نمی باشد"),
    NOT_EXIST_CUSTOMER_IN_BAILSMANS(117, "مشتری ارسال شده جزء ضامنین نمی باشد"),
    NOT_EXIST_DESTINATION_ACCOUNT_NUMBER(118, "حساب مقصد یافت نشد"),
    NOT_EXIST_DESTINATION_CARD_NUMBER(119, "کارت مقصد یافت نشد"),
    NOT_EXIST_INFORMATION(120, "اطلاعاتی برای داده های ورودی یافت نشد"),
    NOT_EXIST_LC_INFORMATION_CUSTOMER(121, "اعتبار اسنادی ای با این مشخصات یافت نشد"),
    NOT_EXIST_LOAN_FACILITY(122, "تسهیلاتی با این مشخصات یافت نشد"),
    NOT_EXIST_NATIONAL_ID(123, "مشتری با این شناسه یافت نشد"),
    NOT_SEND_LOAN_FACILITY(124, "اطلاعات اصلی این تسهیلات هنوز ارسال نشده است"),
    NOT_SENT_LOAN_FACILITY_SUPPLEMENTARY(125, "اطلاعات تکمیلی این تسهیلات اعلام نشده است"),
    OVERFLOW_TRACE_CODE(126, "سرریز در ایجاد شماره پیگیری"),
    OVERLOAD_METHOD(127, "خطا در استفاده بیش از حد مجاز از متد"),
    /**
     * Its description is the same text as AlertBox.SYSBUSY, so this code and that alert show an
     * identical message.
     */
    SERVICE_IS_NOT_AVAILABLE(128, "سیستم مشغول است"),
    SERVICE_NOT_ALLOWED_FOR_OPERATOR(129, "عدم مجوز دسترسی به متد فراخوانی شده"),
    SPEND_TRACE_CODE(130, "شماره پیگیری سال جاری تمام شده است . با مدیر سیستم تماس بگیرید"),
    /**
     * The TRANSACTION_ constants take codes 131 to 142.
     */
    TRANSACTION_CANCELLED(131, "از انجام تراکنش صرفنظر شد"),
    TRANSACTION_INCOMPLETE(132, "تراکنش کامل نشده است"),
    TRANSACTION_INVALID(133, "تراکنش نامشخص"),
    TRANSACTION_IS_PROCESSING(134, "درخواست در حال بررسی می باشد"),
    TRANSACTION_IS_REVERSED_BEFORE(135, "تراکنش قبلا Reverse شده است"),
    TRANSACTION_NOT_ALLOWED_FOR_ACQUIRE(136, "تراکنش غیرمجاز برای پذیرنده"),
    TRANSACTION_NOT_ALLOWED_FOR_CARD(137, "تراکنش غیرمجاز برای کارت"),
    TRANSACTION_NOT_APPROVAL(138, "تراکنش در صادر کننده مورد تایید نمی باشد"),
    TRANSACTION_NOT_VALID_PRIMARY_AMOUNT(139, "مقدار مبلغ اولیه در تراکنش اصلاحیه نامعتبر است"),
    TRANSACTION_REVERSAL_NOT_FOUND(140, "تراکنش اصلاحیه یافت نشد"),
    TRANSACTION_REVERSED(141, "تراکنش اصلاحیه صادر شده است"),
    TRANSACTION_TIME_OUT(142, "عدم دریافت پاسخ"),
    /**
     * The UNKNOWN_ERROR_ variants take codes 143 to 150 and are separate from UNKNOWN_ERROR at 2;
     * lookup never falls back from one of them to the generic code.
     */
    UNKNOWN_ERROR_POST(143, "خطای غیر منتظره"),
    UNKNOWN_ERROR_REGISTER_BAIL_BOND(144, "بروز مشکل در ثبت اطلاعات ضمانتنامه"),
    UNKNOWN_ERROR_REGISTER_CUSTOMER_INFO(145, "بروز مشکل در ثبت اطلاعات مشتری"),
    UNKNOWN_ERROR_REGISTER_LC(146, "بروز مشکل در ثبت اطلاعات اعتبار اسنادی"),
    UNKNOWN_ERROR_REGISTER_LOAN_FACILITY(147, "بروز مشکل در ثبت اطلاعات اصلی تسهیلات"),
    UNKNOWN_ERROR_REGISTER_LOAN_FACILITY_SUPPLEMENTARY(148, "بروز مشکل در ثبت اطلاعات تکمیلی تسهیلات"),
    UNKNOWN_ERROR_SAYAH(149, "بروز خطای ناشناخته با مدیر سیستم تماس بگیرید"),
    /**
     * Highest code, 150; a new constant needs a number no other constant uses, because renumbering
     * existing ones would change what every received or stored code resolves to.
     */
    UNKNOWN_ERROR_TRACE_CODE(150, "بروز مشکل در دریافت شماره پیگیری");

    /**
     * Boxed Integer, so the lookup below compares with equals; == on two Integer objects compares
     * identity and agrees with value equality only for the small cached range.
     */
    private final Integer code;
    /**
     * Display text fixed per constant and handed back by getDesc as is.
     */
    private final String desc;

    /**
     * Runs once per constant when the enum class is loaded, so both fields keep the same value for
     * as long as the class is loaded.
     */
    ErrorCode(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for an unknown or null code.
     */
    public static ErrorCode getErrorCode(Integer code) {
        // values() returns a fresh copy of the constant array on each call, so every lookup
        // allocates and then scans in declaration order; for example, 11 matches
        // BALANCE_NOT_ENOUGH on the twelfth step.
        for (ErrorCode errorCode : ErrorCode.values()) {
            // equals is called on the constant's own code, which the constructor always sets, so a
            // null argument matches nothing instead of throwing.
            if (errorCode.getCode().equals(code)) return errorCode;
        }
        // Reached only after all 151 constants fail to match, for example with 151 or -1.
        return null;
    }

    /**
     * Same look-up as getErrorCode.
     */
    public static ErrorCode getEnum(Integer code) {
        // Pure delegation, so both names return the same constant, or null, for any input.
        return getErrorCode(code);
    }

    /**
     * The number passed to the constructor, the value replies are compared with.
     */
    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
