/*
 * Staff-size bands keyed by an integer code, with code 0 as a catch-all; the lookups by code or by
 * exact label scan values() and return null when nothing matches.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum PersonnelCountType implements Serializable {
    OTHERS(0, "غیره"),
    LESS_THAN_10(1, "کمتر از 10 نفر"),
    FROM_10_TO_49(2, "از 10 تا 49 نفر"),
    FROM_50_TO_99(3, "از 50 تا 99 نفر"),
    FROM_100_AND_MORE(4, "از 100 نفر و بیشتر");

    Integer code;
    String desc;

    private PersonnelCountType(Integer code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * For example, code 2 returns FROM_10_TO_49, while 5 or null returns null rather than OTHERS.
     */
    public static PersonnelCountType getPersonnelCountTypeByCode(Integer code){
        for (PersonnelCountType tt: values()) {
            if(tt.getCode().equals(code))
                return tt;
        }
        return null;
    }
    public static PersonnelCountType getPersonnelCountTypeByTitle(String title){
        for (PersonnelCountType tt: values()) {
            if(tt.getDesc()!=null && tt.getDesc().equals(title))
                return tt;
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
     * Changes the shared constant, so later lookups by its old code no longer find it.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
