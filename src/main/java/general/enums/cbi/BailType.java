/*
 * Classifies each kind of bail by a numeric code, a Persian label and an EstateType, with static
 * lookups that resolve a code or a label to its constant. All three fields are final and set once
 * by the constructor, so unlike the sibling enums these values cannot change at run time. Lookups
 * scan values() in declaration order and return null on a miss.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum BailType implements Serializable {

    /**
     * Codes are not contiguous: 10 to 15 form one group, 41 to 44 another, and the rest step by
     * tens, so a number such as 16 or 40 matches no constant.
     */
    KALA                                                             (10,EstateType.MANGHOOL,"کالا"),
    CHEQUE                                                           (11,EstateType.GHEYR_MANGHOOL,"چک"),
    CONTRACT_IS_BINDING                                              (12,EstateType.GHEYR_MANGHOOL,"قراردادهای لازم الاجرا"),
    PRECIOUS_METALS                                                  (13,EstateType.GHEYR_MANGHOOL,"فلزات گرانبها"),
    FARM                                                             (14,EstateType.GHEYR_MANGHOOL,"زمین زراعی"),
    Fund_Insurer                                                     (15,EstateType.GHEYR_MANGHOOL,"بيمه نامه صندوق/ضمانت صادرات"),
    ZEMANAT_NAMEH                                                    (20,EstateType.MANGHOOL,"ضمانتنامه"),
    ORAGH_BAHADAR                                                    (30,EstateType.MANGHOOL,"اوراق بهادار"),
    MELKI                                                            (41,EstateType.GHEYR_MANGHOOL,"ملکی"),
    MAHAL_TARH                                                       (42,EstateType.GHEYR_MANGHOOL,"محل طرح"),
    KARKHANEH                                                        (43,EstateType.GHEYR_MANGHOOL,"کارخانه"),
    MASHIN_ALAT_VA_TAJHIZAT                                          (44,EstateType.GHEYR_MANGHOOL,"ماشین آلات و تجهیزات"),
    SAFTEH_VA_BARAAT                                                 (50,EstateType.MANGHOOL,"سفته و براات"),
    SEPORDEHAYEH_GHARZOLHASANEH_PASANDAZ_VA_SARMAYEHGHOZARY_MODDATDAR(60,EstateType.MANGHOOL,"سپرده های قرض الحسنه پس انداز و سرمایه گذاری مدت دار"),
    NAGHDY                                                           (70,EstateType.MANGHOOL,"نقدی")
    ;

    private final Integer code;
    private final String desc;
    private final EstateType estateType;
    BailType(Integer code,EstateType estateType, String desc) {
        this.code = code;
        this.desc = desc;
        this.estateType = estateType;
    }

    /**
     * For example, 42 returns MAHAL_TARH and 40 returns null; a null argument also returns null
     * because equals is called on the stored code.
     */
    public static BailType getVasigheTypeByCode(Integer code) {
        for (BailType value : BailType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Only an exact, case-sensitive label match succeeds, and a null title never matches.
     */
    public static BailType getVasigheTypeByTitle(String title) {
        for (BailType value : BailType.values()) {
            if (value.getDesc() != null && value.getDesc().equals(title)) {
                return value;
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

    public EstateType getEstateType() {
        return estateType;
    }
}
