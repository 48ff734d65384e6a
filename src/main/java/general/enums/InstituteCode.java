/*
 * Enumerates thirteen institutes, numbered 1 through 13 with Persian titles, and looks one up by
 * its number.
 */
package general.enums;

/**
 * Declares no Serializable interface, yet like every enum it is serializable through
 * java.lang.Enum.
 */
public enum InstituteCode {

    MOLAL_MOVAHHEDIN(1, "تعاونی مولی الموحدین"),
    ASKARIYEH(2, "تعاونی عسگریه"),
    KARSAZAN_E_AYANDEH(3, "کارسازان آینده"),
    ETEBAR_E_MIZAN(4, "تعاونی اعتبار میزان"),
    IRANIAN(5, "موسسه ایرانیان"),
    FERDOSI(6, "موسسه فردوسی"),
    BASIJIAN_MEHR(7, "موسسه بسیجیان - مهر"),
    MASHIZ_REYHANEH_GOSTAR(8, "مشیز و ریحانه گستر"),
    SAMENOL_AEMMEH(9, "موسسه ثامن الائمه"),
    SALEHIN(10, "موسسه صالحین"),
    YARAN(11, "موسسه یاران"),
    SAMENOL_HOJAJ(12, "موسسه ثامن الحجج"),
    PISHGAMAN(13, "موسسه پیشگامان");

    private String title;
    private Integer code;

    InstituteCode(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Returns null for any code outside 1 to 13, including 0 and null, since equals never matches
     * them.
     */
    public static InstituteCode getInstituteCode(Integer code) {
        for (InstituteCode value : InstituteCode.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
