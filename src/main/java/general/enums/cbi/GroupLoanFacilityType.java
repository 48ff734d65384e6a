/*
 * Defines two group-loan kinds, code 1 and code 2, each with a Persian label. Either value can be
 * resolved by a scan over values() that returns null when nothing matches.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum GroupLoanFacilityType implements Serializable {

    SHERAKATI(1, "شراکتی"),
    ENFERADI(2, "انفرادی");

    Integer code;
    String desc;

    GroupLoanFacilityType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static GroupLoanFacilityType getGroupLoanFacilityTypeByCode(Integer code) {
        for (GroupLoanFacilityType type : values()) {
            if (type.getCode().equals(code))
                return type;
        }
        return null;
    }

    /**
     * The null check on desc lets the scan continue past a constant whose label was cleared with
     * setDesc(null).
     */
    public static GroupLoanFacilityType getGroupLoanFacilityTypeByTitle(String title) {
        for (GroupLoanFacilityType type : values()) {
            if (type.getDesc() != null && type.getDesc().equals(title))
                return type;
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
     * Enum constants are singletons, so this change affects every holder of this constant.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
