/*
 * Two opening-status values, coded 0 and 77 with Persian titles, and a lookup that maps a code
 * back to its constant.
 */
package general.enums;

import java.io.Serializable;

public enum OpenStatusType implements Serializable {
    BRANCH(0, "افتتاح در شعبه"),
    MARKAZ(77, "افتتاح در مرکز");
    private Integer code;
    private String title;

    OpenStatusType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }


    /**
     * The codes are not contiguous, so 1 to 76 all return null, as do null and any other unlisted
     * code.
     */
    public static OpenStatusType getOpenStatusType(Integer code) {
        for (OpenStatusType value : OpenStatusType.values()) {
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
