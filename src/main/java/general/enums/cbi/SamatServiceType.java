/*
 * Service operations, each with a unique code from 1 to 35 and a Persian label;
 * getSamatServiceTypeByTitle matches the label and getSamatServiceTypeCode matches the code. Each
 * lookup scans values() in declaration order and returns null when nothing matches. Because the
 * codes are unique, a code lookup finds at most one constant unless setCode has changed one.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum SamatServiceType implements Serializable {

    GET_TRACE_CODE(1, "دریافت شماره پیگیری"),
    SEND_BAILBOND_INFO(2, "ارسال اطلاعات ضمانتنامه"),
    SEND_BAILSMAN_INFO(3, "ارسال اطلاعات ضامن ضمانتنامه"),
    SEND_LOAN_FACILITY(4, "ارسال اطلاعات اصلی تسهیلات"),
    SETTLEMENT_OF_LC(5, "\u0627\u0631\u0633\u0627\u0644 \u062a\u063a\u064a\u064a\u0631\u0627\u062a \u0648 \u062a\u0633\u0648\u064a\u0647 \u0627\u0639\u062a\u0628\u0627\u0631 \u0627\u0633\u0646\u0627\u062f\u064a"),
    SETTLEMENT_OF_BAILBOND(6, "\u0627\u0631\u0633\u0627\u0644 \u062a\u063a\u064a\u064a\u0631\u0627\u062a \u0648 \u062a\u0633\u0648\u064a\u0647 \u0636\u0645\u0627\u0646\u062a\u0646\u0627\u0645\u0647"),
    SEND_LOAN_FACILITY_BAIL(7, "ارسال اطلاعات وثیقه تسهیلات"),
    SEND_LOAN_FACILITY_SUPPLEMENTARY(8, "ارسال اطلاعات تکمیلی تسهیلات"),
    GET_MAIN_INQUIRY(9, "دریافت اطلاعات اصلی استعلام"),
    SEND_LC_BAIL(10, "ارسال اطلاعات وثیقه اعتبار اسنادی"),
    SETTLEMENT_OF_LOAN(11, "ارسال اطلاعات تغییر و تسویه تسهیلات"),
    SEND_LOAN_BAILSMAN_INFO(12, "ارسال اطلاعات ضامن تسهیلات"),
    SEND_BAILBOND_BAIL(13, "ارسال اطلاعات وثیقه ضمانتنامه"),
    SEND_LOAN_FACILITY_GROUP(14, "ارسال گروهی تسهیلات"),
    SEND_LC_GROUP(15, "ارسال گروهی اعتبار اسنادی"),
    SEND_BAILBOND_GROUP(16, "ارسال گروهی ضمانتنامه"),
    SEND_LC_BAILSMAN_INFO(17, "ارسال اطلاعات ضامن اعتبار اسنادی"),
    SEND_LC_INFO(18, "ارسال اطلاعات اعتبار اسنادی"),
    ESTELAM_LOAN_FACILITY(19, "استعلام اعتبارسنجی مشتری"),
    ESTELAM_CHEQUE_BACK(20, "استعلام تعداد چک برگشتی مشتری"),
    DELETE_TRACE_CODE(21, "حذف شماره پیگیری"),
    DELETE_LOAN_TASVIEH(22, "حذف تسویه تسهیلات"),
    DELETE_BAILBOND_TASVIEH(23, "حذف تسویه ضمانتنامه"),
    DELETE_LC_TASVIEH(24, "حذف تسویه اعتبار اسنادی"),
    DELETE_LOAN_FACILITY_BAIL(25, "حذف وثیقه تسهیلات"),
    DELETE_BAILBOND_BAIL(26, "حذف وثیقه ضمانتنامه"),
    DELETE_LC_BAIL(27, "حذف وثیقه اعتبار اسنادی"),
    DELETE_BAILBOND_BAILSMAN_INFO(28, "حذف ضامن ضمانتنامه"),
    DELETE_LOAN_BAILSMAN_INFO(29, "حذف ضامن تسهیلات"),
    DELETE_LC_BAILSMAN_INFO(30, "حذف ضامن اعتبار اسنادی"),
    REPLACE_LOAN_FACILITY_GROUP(31, "حذف و جایگزینی گروهی تسهیلات"),
    REPLACE_LC_GROUP(32, "حذف و جایگزینی گروهی اعتبار اسنادی"),
    REPLACE_BAILBOND_GROUP(33, "حذف و جایگزینی گروهی ضمانتنامه"),
    GET_BAIL_INQUIRY(34, "دریافت اطلاعات وثایق استعلام"),
    GET_BAILSMAN_INQUIRY(35, "دریافت اطلاعات تسهیلات و تعهدات ضامن استعلام");

    Integer code;
    String desc;

    private SamatServiceType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The comparison is String.equals, so a null label or one written differently returns null.
     */
    public static SamatServiceType getSamatServiceTypeByTitle(String descriptionInput) {
        for (SamatServiceType tt : SamatServiceType.values()) {
            if (tt.getDesc() != null && tt.getDesc().equals(descriptionInput)) {
                return tt;
            }
        }
        return null;
    }

    /**
     * Looks up by code: getSamatServiceTypeCode(14) returns SEND_LOAN_FACILITY_GROUP, while 36 or
     * null returns null.
     */
    public static SamatServiceType getSamatServiceTypeCode(Integer codeInput) {
        for (SamatServiceType tt : SamatServiceType.values()) {
            if (tt.getCode().equals(codeInput)) {
                return tt;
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


    /**
     * Constants are shared, so changing a code here changes what getSamatServiceTypeCode finds for
     * every caller; enum serialization stores only the constant name, so the new value is not
     * carried along.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
