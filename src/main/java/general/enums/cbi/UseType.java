/*
 * Maps numeric codes and Persian descriptions to a fixed set of use-type constants. Both static
 * lookups scan values() in declaration order and return the first match, or null. The setters
 * change that shared constant everywhere, so later lookups compare against the new values.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum UseType implements Serializable {

    /**
     * Codes 11–14 and 21–24 pair the VAREDAT and SADERAT constants with the same suffix, and 30
     * stands alone.
     */
    VAREDAT_KALAYE_SARMAYEE(11, "واردات کالای سرمایه ای"),
    VAREDAT_MAVAD_AVVALIYEH_KALAYE_MASRAFI(12, "واردات مواد اولیه و کالای مصرفی"),
    VAREDAT_KALAYE_MASRAFI(13, "واردات کالای مصرفی"),
    VAREDAT_KHADAMAT_FANNI_MAHANDESI(14, "واردات خدمات فنی و مهندسی"),
    SADERAT_KALAYE_SARMAYEE(21, "صادرات کالای سرمایه ای"),
    SADERAT_MAVAD_AVVALIYEH_KALAYE_MASRAFI(22, "صادرات مواد اولیه و کالای مصرفی"),
    SADERAT_KALAYE_MASRAFI(23, "صادرات کالای مصرفی"),
    SADERAT_KHADAMAT_FANNI_MAHANDESI(24, "صادرات خدمات فنی و مهندسی"),
    ESTEFADEH_DAR_DAKHEL_KESHVAR(30, "استفاده در داخل کشور");

    Integer code;
    String desc;

    UseType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static UseType getUseTypeByCode(Integer code) {
        for (UseType useType : values()) {
            // Integer.equals compares by value, so 23 finds SADERAT_KALAYE_MASRAFI, while 15 or
            // null matches nothing and gives null.
            if (useType.getCode().equals(code))
                return useType;
        }
        return null;
    }

    public static UseType getUseTypeByTitle(String desc) {
        for (UseType useType : values()) {
            // The match must be exact, with the same characters and spacing as the Persian text.
            if (useType.getDesc() != null && useType.getDesc().equals(desc))
                return useType;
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
     * Changing a code here affects every holder of this constant.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
