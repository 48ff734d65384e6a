/*
 * Maps each numeric response code to a fixed Persian description and to an internal ErrorCode, so
 * a received number or description can be turned into one shared error value. Callers resolve a
 * constant with getSamatResponseCode (by number) or getSamatResponseCodeByTitle (by exact
 * description), then read getErrorCode to get the internal error. Both lookups scan values() in
 * declaration order and return null when nothing matches. The setters change a constant's fields
 * in place, so any change is seen by every later lookup and every holder of that constant in the
 * JVM.
 */
package general.enums.cbi;

import general.enums.ErrorCode;

import java.io.Serializable;

public enum SamatResponseCode implements Serializable {

    /**
     * Codes fall into blocks: 0 to 32 for general input, verification and trace-code outcomes, 100
     * to 117 for loan facilities, 141 to 147 for BAIL_BOND, 171 to 177 for LC, 200 to 202 for
     * method and customer checks, and 300 for UNKNOWN_ERROR. Every number in the shown constants
     * is distinct, so a numeric lookup can match at most one constant unless a setter changes a
     * code.
     */
    SUCCESSFUL(0, "عملیات با موفقیت انجام شد",ErrorCode.SUCCESSFUL),
    INVALID_PARAMETER_VALUE(11, "فرمت اطلاعات ورودی صحیح نمی باشد",ErrorCode.INVALID_INPUT_PARAMETER),
    INVALID_PARAMETER_AMOUNT(12, "مقدار مبالغ صحیح نمی باشد",ErrorCode.INVALID_PARAMETER_FACILITY_AMOUNTS),
    INVALID_CUSTOMER_TYPE(13, "نوع متقاضی نامعتبر است",ErrorCode.INVALID_PARAMETER_CUSTOMER_TYPE),
    NOT_DONE_OPERATION(14, "عملیات به طور صحیح انجام نگرفت",ErrorCode.UNSUCCESSFUL),
    INVALID_REGISTER_NUMBER(15, "شماره ثبت شرکت نامعتبر است",ErrorCode.INVALID_PARAMETER_REGISTER_NUMBER),
    INVALID_REGISTER_DATE(16, "تاریخ ثبت شرکت نامعتبر است",ErrorCode.INVALID_PARAMETER_REGISTER_DATE),
    INVALID_REGISTER_CITY_CODE(17, "کد شهر محل ثبت شرکت نامعتبر است",ErrorCode.INVALID_PARAMETER_REGISTER_CITY_CODE),
    NOT_VERIFIED_CUSTOMER_SPECIFICATION_SAMAT(20, "مشخصات مشتری توسط سیستم تایید نشد",ErrorCode.CUSTOMER_NOT_VERIFIED_SAMAT),
    NOT_VERIFIED_REAL_CUSTOMER_SPECIFICATION_SABT_AHVAL(21, "مشخصات مشتری توسط ثبت احوال تایید نشد",ErrorCode.CUSTOMER_NOT_VERIFIED_SABT_AHVAL),
    NOT_VERIFIED_LEGAL_CUSTOMER_SPECIFICATION_SABT_SHERKAT(22, "مشخصات مشتری توسط سازمان ثبت شرکتها تایید نشد",ErrorCode.CUSTOMER_NOT_VERIFIED_SABT_SHERKAT),
    NOT_VERIFIED_FOREIGN_CUSTOMER_SPECIFICATION_FIDA(23, "مشخصات مشتری توسط پژواک(فیدا) تایید نشد",ErrorCode.CUSTOMER_NOT_VERIFIED_FIDA),
    CONNECTING_FAILURE_SABT_AHVAL(24, "بروز مشکل در برقراری ارتباط با ثبت احوال",ErrorCode.ERROR_CONNECTING_SABT_AHVAL),
    CONNECTING_FAILURE_SABT_SHERKAT(25, "بروز مشکل در برقراری ارتباط با سازمان ثبت شرکتها",ErrorCode.ERROR_CONNECTING_SABT_SHERKAT),
    CONNECTING_FAILURE_FIDA(26, "بروز مشکل در برقراری ارتباط با پژواک(فیدا)",ErrorCode.ERROR_CONNECTING_FIDA),
    INVALID_NULL_VALUE(30, "مقداری وارد نشده است",ErrorCode.INVALID_NULL_PARAMETER),
    OVERFLOW_TRACE_CODE(31, "سرریز در ایجاد شماره پیگیری",ErrorCode.OVERFLOW_TRACE_CODE),
    SPEND_TRACE_CODE(32, "شماره پیگیری سال جاری تمام شده است . با مدیر سیستم تماس بگیرید",ErrorCode.SPEND_TRACE_CODE),
    /**
     * Code 103 is not declared, so getSamatResponseCode(103) returns null rather than
     * UNKNOWN_ERROR; the same holds for the numbers between these blocks, such as 118 to 140.
     */
    NOT_FOUND_LOAN_FACILITY(100, "تسهیلاتی با این مشخصات یافت نشد",ErrorCode.NOT_EXIST_LOAN_FACILITY),
    NOT_DECLARATION_LOAN_FACILITY(101, "اطلاعات اصلی این تسهیلات اعلام نشده است",ErrorCode.NOT_DECLARATION_LOAN_FACILITY),
    INVALID_BANK_CODE(102, "کد بانک صحیح نمیباشد",ErrorCode.INVALID_PARAMETER_BANK_ID),
    REGISTER_ERROR_CUSTOMER_INFO(104, "بروز مشکل در ثبت اطلاعات مشتری",ErrorCode.UNKNOWN_ERROR_REGISTER_CUSTOMER_INFO),
    DUPLICATION_LOAN_FACILITY_BAILSMAN(105, "این ضامن برای این تسهیلات قبلا ارسال شده است",ErrorCode.DUPLICATION_LOAN_FACILITY_BAILSMAN),
    UNKNOWN_ERROR_TRACE_CODE(106, "بروز مشکل در دریافت شماره پیگیری",ErrorCode.UNKNOWN_ERROR_TRACE_CODE),
    REGISTER_ERROR_LOAN_FACILITY(107, "بروز مشکل در ثبت اطلاعات اصلی تسهیلات",ErrorCode.UNKNOWN_ERROR_REGISTER_LOAN_FACILITY),
    DUPLICATION_LOAN_FACILITY(108, "اطلاعات اصلی این تسهیلات قبلا ارسال شده است",ErrorCode.DUPLICATION_LOAN_FACILITY),
    REGISTER_ERROR_LOAN_FACILITY_SUPPLEMENTARY(109, "بروز مشکل در ثبت اطلاعات تکمیلی تسهیلات",ErrorCode.UNKNOWN_ERROR_REGISTER_LOAN_FACILITY_SUPPLEMENTARY),
    DUPLICATION_LOAN_FACILITY_SUPPLEMENTARY(110, "اطلاعات تکمیلی این تسهیلات قبلا ارسال شده است",ErrorCode.DUPLICATION_LOAN_FACILITY_SUPPLEMENTARY),
    NOT_SEND_LOAN_FACILITY(111, "اطلاعات اصلی این تسهیلات هنوز ارسال نشده است",ErrorCode.NOT_SEND_LOAN_FACILITY),
    DUPLICATION_BAILSMAN_LOAN_FACILITY_RECEIVER(112, "ضامن اعلام شده قبلا به عنوان گيرنده تسهيلات معرفي گرديده است",ErrorCode.DUPLICATION_BAILSMAN_LOAN_FACILITY_RECEIVER),
    DUPLICATION_CUSTOMER_LOAN_FACILITY_RECEIVER(113, "مشتری اعلام شده قبلا به عنوان گيرنده تسهيلات معرفي گرديده است",ErrorCode.DUPLICATION_CUSTOMER_LOAN_FACILITY_RECEIVER),
    NOT_SENT_BAILSMAN(114, "تاکنون ضامنی ارسال نگردیده است",ErrorCode.NOT_EXIST_BAILSMAN),
    NOT_EXIST_CUSTOMER_IN_BAILSMANS(115, "مشتری ارسال شده جزء ضامنین نمی باشد",ErrorCode.NOT_EXIST_CUSTOMER_IN_BAILSMANS),
    LOAN_UNCLEARED(116, "این تسهیلات تسویه نشده است",ErrorCode.CREDITS_LOAN_UNCLEARED),
    NOT_SENT_LOAN_FACILITY_SUPPLEMENTARY(117, "اطلاعات تکمیلی این تسهیلات اعلام نشده است",ErrorCode.NOT_SENT_LOAN_FACILITY_SUPPLEMENTARY),
    /*------------------------------عدد 140- برای ضمانتنامه---------------------------*/
    NOT_FOUND_BAIL_BOND(141, "ضمانتنامه ای با این مشخصات یافت نشد",ErrorCode.NOT_EXIST_BAIL_INFORMATION_CUSTOMER),
    DUPLICATION_BAIL_BOND_BAILSMAN(142, "این ضامن برای این ضمانتنامه قبلا ارسال شده است",ErrorCode.DUPLICATION_BAIL_BOND_BAILSMAN),
    DUPLICATION_BAIL_BOND(143, "اطلاعات این ضمانتنامه قبلا ارسال شده است",ErrorCode.DUPLICATION_BAIL_BOND),
    REGISTER_ERROR_BAIL_BOND(144, "بروز مشکل در ثبت اطلاعات ضمانتنامه",ErrorCode.UNKNOWN_ERROR_REGISTER_BAIL_BOND),
    DUPLICATION_BAILSMAN_BAIL_BOND_RECEIVER(145, "ضامن اعلام شده قبلا به عنوان گيرنده ضمانتنامه معرفي گرديده است",ErrorCode.DUPLICATION_BAILSMAN_BAIL_BOND_RECEIVER),
    DUPLICATION_CUSTOMER_BAIL_BOND_RECEIVER(146, "مشتری اعلام شده قبلا به عنوان گيرنده ضمانتنامه معرفي گرديده است",ErrorCode.DUPLICATION_CUSTOMER_BAIL_BOND_RECEIVER),
    BAIL_BOND_UNCLEARED(147, "این ضمانتنامه تسویه نشده است",ErrorCode.CREDITS_BAIL_BOND_UNCLEARED),
    /*------------------------------عدد 170 - برای اعتبار اسنادي---------------------------*/
    NOT_FOUND_LC(171, "اعتبار اسنادی ای با این مشخصات یافت نشد",ErrorCode.NOT_EXIST_LC_INFORMATION_CUSTOMER),
    DUPLICATION_LC_BAILSMAN(172, "این ضامن برای این اعتبار اسنادی قبلا ارسال شده است",ErrorCode.DUPLICATION_LC_BAILSMAN),
    DUPLICATION_LC(173, "اطلاعات این اعتبار اسنادی قبلا ارسال شده است",ErrorCode.DUPLICATION_LC),
    REGISTER_ERROR_LC(174, "بروز مشکل در ثبت اطلاعات اعتبار اسنادی",ErrorCode.UNKNOWN_ERROR_REGISTER_LC),
    DUPLICATION_BAILSMAN_LC_RECEIVER(175, "ضامن اعلام شده قبلا به عنوان گيرنده اعتبار اسنادی معرفي گرديده است",ErrorCode.DUPLICATION_BAILSMAN_LC_RECEIVER),
    DUPLICATION_CUSTOMER_LC_RECEIVER(176, "مشتری اعلام شده قبلا به عنوان گيرنده اعتبار اسنادی معرفي گرديده است",ErrorCode.DUPLICATION_CUSTOMER_LC_RECEIVER),
    LC_UNCLEARED(177, "این اعتبار اسنادی تسویه نشده است",ErrorCode.CREDITS_LC_UNCLEARED),
    /**
     * Several constants here map to an ErrorCode of the same name, but callers should still go
     * through getErrorCode rather than matching names.
     */
    OVERLOAD_METHOD(200, "خطا در استفاده بیش از حد مجاز از متد",ErrorCode.OVERLOAD_METHOD),
    NOT_EXIST_CUSTOMER_NATIONAL(201, "مشتری با این شناسه یافت نشد", ErrorCode.NOT_EXIST_NATIONAL_ID),
    NOT_EXIST_CUSTOMER_FOR_GROUP(202, "مشتری اعلام شده برای گروهی معتبر نمی باشد",ErrorCode.NOT_EXIST_CUSTOMER_FOR_GROUP),
    /*------------------------------عدد 300 - برای سایر خطاها---------------------------*/

    UNKNOWN_ERROR(300, "خطای ناشناخته",ErrorCode.UNKNOWN_ERROR);


    /**
     * Fields are package-private and non-final, so code in general.enums.cbi can change them
     * directly as well as through the setters. Java serializes an enum constant by its name only,
     * so any changed values are not sent with it.
     */
    Integer code;
    String desc;
    ErrorCode errorCode;

    /**
     * Each constant stores its arguments as given.
     */
    SamatResponseCode(Integer code, String desc,ErrorCode errorCode) {
        this.code = code;
        this.desc = desc;
        this.errorCode = errorCode;
    }


    /**
     * The scan is linear over all constants, and the first constant in declaration order whose
     * code equals codeValue wins. A null codeValue never matches, because Integer.equals(null) is
     * false, so it yields null. For example, 108 returns DUPLICATION_LOAN_FACILITY, and 99 returns
     * null.
     */
    public static SamatResponseCode getSamatResponseCode(Integer codeValue) {
        for (SamatResponseCode code : SamatResponseCode.values()) {
            // Comparison uses equals rather than == because code is a boxed Integer, and == would
            // compare references for values outside the Integer cache.
            if (code.getCode().equals(codeValue)) {
                return code;
            }
        }
        // Callers must handle null for unknown codes; nothing here falls back to UNKNOWN_ERROR.
        return null;
    }
    /**
     * Matching is exact, case-sensitive string equality on desc, with no trimming. A description
     * that differs by a single space or letter returns null, and a null title also returns null.
     */
    public static SamatResponseCode getSamatResponseCodeByTitle(String title) {
        for (SamatResponseCode code : SamatResponseCode.values()) {
            // The null check on desc matters only if setDesc has stored null; every declared
            // constant starts with a non-null description.
            if (code.getDesc() !=null && code.getDesc().equals(title) ) {
                return code;
            }
        }
        return null;
    }



    /**
     * Returns the value last set, which is the declared number unless setCode has changed it.
     */
    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * This is the link the overview describes, from an external response code to the internal
     * ErrorCode.
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Rebinding changes the mapping for this constant everywhere in the running JVM, not just for
     * one response.
     */
    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Setting a code that another constant already has makes getSamatResponseCode return whichever
     * of the two is declared first.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * A changed description no longer matches the original text in getSamatResponseCodeByTitle.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
