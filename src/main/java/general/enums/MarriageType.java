/*
 * Marital status values coded 0 to 2 with Persian titles, resolved from a stored code with OTHER
 * as the default.
 */
package general.enums;

import java.io.Serializable;

public enum MarriageType implements Serializable {
    OTHER(0, "غیره"),
    SINGLE(1, "مجرد"),
    MARRIED(2, "متاهل");

    private Integer code;
    private String title;

    MarriageType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }


    /**
     * A null or unknown code, say 7, returns OTHER rather than null, so calling getTitle on the
     * result needs no null check.
     */
    public static MarriageType getMarriageType(Integer code) {
        for (MarriageType value : MarriageType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return MarriageType.OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
