/*
 * Defines two estate kinds with codes 1 and 2 and Persian titles, resolved by code or by exact
 * title and returning null on no match. The fields stay mutable through setters.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum EstateType implements Serializable {
    MANGHOOL(1, "منقول"), GHEYR_MANGHOOL(2, "غیرمنقول");

    Integer code;
    String desc;

    private EstateType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static EstateType getEstateTypeByCode(Integer code) {
        for (EstateType estateType : values()) {
            if (estateType.getCode().equals(code)) {
                return estateType;
            }
        }

        return null;
    }

    /**
     * Matches against desc, not the constant name, so "MANGHOOL" returns null; a null title never
     * matches.
     */
    public static EstateType getEstateTypeByTitle(String title) {
        for (EstateType estateType : values()) {
            if (estateType.getDesc() != null && estateType.getDesc().equals(title)) {
                return estateType;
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
     * Rewriting a code here changes what getEstateTypeByCode finds for every caller.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
