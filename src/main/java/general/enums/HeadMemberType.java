/*
 * Distinguishes the head of a group from a sharing member by code 0 or 1, each with a Persian
 * label.
 */
package general.enums;

import java.io.Serializable;

public enum HeadMemberType implements Serializable {

    HEAD(0, "سرگروه"),
    SHARER(1, "شریک");

    private final Integer code;
    private final String desc;

    HeadMemberType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns HEAD for 0 and SHARER for 1; any other code, or null, returns null.
     */
    public static HeadMemberType getHeadMemberType(Integer code) {
        for (HeadMemberType headMemberType : values()) {
            if (headMemberType.getCode().equals(code)) return headMemberType;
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
