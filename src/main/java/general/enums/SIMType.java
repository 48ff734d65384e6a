/*
 * Two SIM kinds with codes 1 and 2 and Farsi descriptions, and getSIMType scans values() and
 * returns null for any other code or null.
 */
package general.enums;

import java.io.Serializable;

public enum SIMType implements Serializable {

    SABET(1, "ثابت"),
    ETEBARI(2, "اعتباری");

    /**
     * The fields are final and have no setters, so the codes cannot change at runtime.
     */
    private final Integer code;
    private final String desc;

    SIMType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static SIMType getSIMType(Integer code) {
        for (SIMType s : values()) {
            if (s.getCode().equals(code))
                return s;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }


}
