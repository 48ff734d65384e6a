/*
 * Maps four action constants to a numeric code and a Persian label, with static lookups that scan
 * the constants in declaration order and return null when nothing matches.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum ActionCode implements Serializable {
    TAGHYEER (1,"تغییر"),
    TASVIEH (2,"تسویه"),
    ESTEMHAL (3,"استمهال"),
    NOT_LAW_ENFORCEMENT (4,"عدم ثبت سند انتظامي")
    ;

    Integer code;
    String desc;


    ActionCode(Integer code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Only an exact, case-sensitive label match succeeds, so a null or unknown title returns null.
     */
    public static ActionCode geActionCodeByTitle(String title) {
        for (ActionCode actionCode : ActionCode.values()) {
            if (actionCode.getDesc() != null && actionCode.getDesc().equals(title)) {
                return actionCode;
            }
        }
        return null;
    }
    public static ActionCode getActionCodeByCode(Integer code) {
        for (ActionCode actionCode : ActionCode.values()) {
            if (actionCode.getCode().equals(code)) {
                return actionCode;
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
     * The constant is shared program-wide, so the new code is seen by every caller and by
     * getActionCodeByCode.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
