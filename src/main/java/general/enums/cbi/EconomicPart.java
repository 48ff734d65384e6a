/*
 * Lists economic sectors, each with a numeric code and a Persian description, and turns a code
 * back into its constant by a linear search that returns null on no match. Unlike the other two
 * enums here, the fields are final and there are no setters, so a constant's code and description
 * cannot change at runtime.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum EconomicPart implements Serializable {
    KESHAVARZI_VA_SHEKAR_VA_JANGALDARI(1, "کشاورزی و شکار و جنگلداری"), SHILAT(2, "شیلات"), ESTEKHRAJ_MADAN(3, "استخراج معدن"), SANAT(4, "صنعت"),
    TAMIN_BARGH_VA_GAZ_VA_AB(5, "تأمین برق و گاز و آب"), SAKHTEMAN(6, "ساختمان"), OMDEHFOROUSHI_VA_KHORDEHFOROUSHI_VA_TAMIRE_VASAYELE_NAGHLIYE_MOTORI_VA_KALAHAYE_SHAKHSI_VA_KHANEGI(7, "عمده فروشي و خرده فروشي و تعمير وسايل نقليه موتوري و موتور سيكلت و كالاهاي شخصي و خانگی"), HOTEL_VA_RESTOURAN(8, "هتل و رستوران"), HAMLONAGHL_VA_ANBARDARI_VA_ERTEBATAT(9, "حمل و نقل و انبارداری و ارتباطات"),
    VASETEGARIHAYE_MALI(10, "واسطه گری های مالی"), MOSTAGHELATE_EJAREH_VA_FAALIYATHAYE_KASB_VA_KAR(11, "مستغلات اجاره و فعالیت های کسب و کار"), EDARE_OMOURE_OMOUMI_VA_DEFA_VA_TAMINE_EJTEMAEIYE_EJBARI(12, "اداره امور عمومی و دفاع و تأمین اجتماعی اجباری"), AMOUZESH(13, "آموزش"),
    BEHDASHT_VA_MADADKARIYE_EJTEMAEI(14, "بهداشت و مددکاری اجتماعی"), SAYERE_FAALIYATHAYE_KHADAMATE_OMOUMI_VA_EJTEMAEI_VA_SHAKHSI(15, "سایر فعالیت های خدمات عمومی"), FAALIYATHAYE_KHANEVARHAYE_DARAYE_MOSTAKHDEM_VA_FAALIYATHAYE_GHEYRE_GHABELE_TAFKIKE_KHANEVARHA(16, "فعالیت های خانوارهای دارای مستخدم و فعالیت های غیرقابل تفکیک خانوارها"),
    DAFATERE_MARKAZI(17, "دفاتر مرکزی"), SAZMANHA_VA_HEYATHAYE_BOROUN_MARZI(18, "سازمان ها و هیئت های برون مرزی");

    /**
     * As declared, codes run 1 through 18 in declaration order with no gaps, so code equals
     * ordinal() + 1; that relation breaks if a constant is inserted out of order or renumbered.
     */
    private final Integer code;
    private final String desc;

    private EconomicPart(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares with Integer.equals, so a null or out-of-range code such as 0 or 19 falls through
     * the loop and returns null, which callers must handle.
     */
    public static EconomicPart getEconomicPart(Integer code) {
        for (EconomicPart part : values()) {
            if (part.getCode().equals(code)) {
                return part;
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


}
