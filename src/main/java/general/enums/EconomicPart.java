/*
 * Maps economic sectors to codes 1 to 8 with descriptions. OTHERS, code 8, is an ordinary stored
 * value, not a fallback.
 */
package general.enums;

import java.io.Serializable;

public enum EconomicPart implements Serializable {
    PRIVATE(1, "خصوصی"),
    COOPERATIVE(2, "تعاونی"),
    GOVERNMENTAL(3, "دولتی"),
    RELIGIOUS_ORGANIZTIONS(4, "مراکز مذهبی"),
    ISLAMIC_REVOLUTION_MOSTAZAFAN_FOUNDATION(5, "بنیاد مستضعفان و جانبازان و شرکت های تحت پوشش"),
    ASTAN_QUDS_RAZAVI(6, "آستان قدس رضوی و شرکت های تحت پوشش"),
    OTHER_NON_GOVERNMENTAL_INSTITUTIONS(7, "دیگر نهادها و موسسات عمومی غیر دولتی"),
    OTHERS(8, "سایر");

    private final Integer code;
    private final String desc;

    EconomicPart(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for a code outside 1 to 8 or for null; it does not substitute OTHERS.
     */
    public static EconomicPart getEconomicPart(Integer code) {
        for (EconomicPart economicPart : EconomicPart.values())
            if (economicPart.getCode().equals(code))
                return economicPart;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
