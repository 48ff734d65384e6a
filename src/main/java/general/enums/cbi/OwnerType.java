/*
 * Owner categories, each pairing an integer code with a Persian label; both static lookups walk
 * values() in declaration order and return the first match, or null when nothing matches.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum OwnerType implements Serializable {
    OTHERS(0, "غیره"),
    KHOSOOSI(1, "خصوصی"),
    TAAVONICOOPERATIVE(2, "تعاونی"),
    DOLATI(3, "دولتی"),
    MARAKEZ_MAZHABI(4, "مراکز مذهبی"),
    BONYAD_MOSTAZAFAN_VA_JANBAZAN_VA_SHERKATHAYE_TAHT_POOSHESH(5, "بنیاد مستضعفان و جانبازان و شرکت های تحت پوشش"),
    ASTAN_GHODS_RAZAVI_VA_SHERKATHAYE_TAHT_POOSHESH(6, "آستان قدس رضوی و شرکت های تحت پوشش"),
    DIGAR_NAHADHA_VA_MOASSESAT_OMOOMI_GHEYR_DOLATI(7, "دیگر نهادها و موسسات عمومی غیر دولتی");

    Integer code;
    String desc;

    private OwnerType(Integer code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * A null code matches nothing, because Integer.equals(null) is false, so the result is null.
     */
    public static OwnerType getOwnerTypeByCode(Integer code){
        for (OwnerType tt: values()) {
            if(tt.getCode().equals(code))
                return tt;
        }
        return null;
    }
    /**
     * Matching is exact String.equals, so case and spacing must agree; a null title returns null.
     */
    public static OwnerType getOwnerTypeByTitle(String title){
        for (OwnerType tt: values()) {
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
     * Enum constants are shared singletons, so this changes the code seen by every caller and by
     * getOwnerTypeByCode.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
