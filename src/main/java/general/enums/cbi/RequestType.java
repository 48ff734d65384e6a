/*
 * Three request kinds with codes 1 to 3 and Persian labels; the code and label lookups return the
 * first matching constant, or null.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum RequestType implements Serializable {
    ZEMANAT_NAMEH(1, "ضمانتنامه"),
    ETEBAR_ASNADI(2, "اعتبار اسنادی"),
    TASHILAT(3, "تسهیلات (قرارداد)");

    Integer code;
    String desc;

    private RequestType(Integer code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * There is no code 0 entry, so getRequestTypeByCode(0) and a null code both return null.
     */
    public static RequestType getRequestTypeByCode(Integer code){
        for (RequestType tt: values()) {
            if(tt.getCode().equals(code))
                return tt;
        }
        return null;
    }
    /**
     * Exact, case-sensitive comparison; a null title returns null.
     */
    public static RequestType getRequestTypeByTitle(String title){
        for (RequestType tt: values()) {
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
     * Mutates the shared constant for all callers.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
