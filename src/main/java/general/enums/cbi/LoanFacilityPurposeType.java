/*
 * Gives each of thirteen loan purposes, coded 1 through 13, a Persian label and one
 * LoanFacilitySeparationType. A purpose therefore also places the loan in one of the two
 * separation groups. Unlike the sibling enums, its fields are final and it has no setters, so
 * codes, labels and the separation link are fixed once the class loads. Lookups scan values() in
 * order and return null on a miss.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum LoanFacilityPurposeType implements Serializable
{
    /**
     * Eight purposes point to FAAL_EGHTESADI_SAHEB_KASB_O_KAR, and five (codes 5, 9, 10, 11, 12)
     * point to MASRAF_KONANDEH_NAHAYEE_KHANEVAR. Editing these arguments changes what
     * getLoanFacilitySeparationType returns.
     */
    EEJAD(1, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "ایجاد"),
    TOSEE(2, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "توسعه"),
    TAMIN_SARMAYEH_DAR_GARDESH(3, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "تامین سرمایه در گردش"),
    KHARID_MASKAN_NOSAZ(4, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "خرید مسکن نوساز"),
    KHARID_MASKAN_GHEYIR_NOSAZ(5, LoanFacilitySeparationType.MASRAF_KONANDEH_NAHAYEE_KHANEVAR, "خرید مسکن غیر نوساز"),
    VADIEE_MASKAN(6, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "ودیعه مسکن"),
    JOALEH_TAMIR_MASKAN(7, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "جعاله تعمیر مسکن"),
    TAMIRAT(8, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "تعمیرات"),
    KHARID_KHODRO_SHAKHSI(9, LoanFacilitySeparationType.MASRAF_KONANDEH_NAHAYEE_KHANEVAR, "خرید خودرو شخصی"),
    KHARID_KALA_MASRAF_SHAKHSI(10, LoanFacilitySeparationType.MASRAF_KONANDEH_NAHAYEE_KHANEVAR, "خرید کالای مصرف شخصی"),
    GHARZOLHASANE_EZDEVAJ(11, LoanFacilitySeparationType.MASRAF_KONANDEH_NAHAYEE_KHANEVAR, "قرض الحسنه ازدواج"),
    GHARZOLHASANE_EHTIYAJAT_ZAROORI(12, LoanFacilitySeparationType.MASRAF_KONANDEH_NAHAYEE_KHANEVAR, "قرض الحسنه احتیاجات ضروری"),
    GHARZOLHASANE_ESHTEGHAL(13, LoanFacilitySeparationType.FAAL_EGHTESADI_SAHEB_KASB_O_KAR, "قرض الحسنه اشتغال");

    private final Integer code;
    private final LoanFacilitySeparationType loanFacilitySeparationType;
    private final String desc;

    LoanFacilityPurposeType(Integer code, LoanFacilitySeparationType loanFacilitySeparationType, String desc)
	{
		this.code = code;
        this.loanFacilitySeparationType = loanFacilitySeparationType;
        this.desc = desc;
	}

	public static LoanFacilityPurposeType getLoanFacilityPurposeTypeByCode(Integer code)
	{
		for (LoanFacilityPurposeType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	public static LoanFacilityPurposeType getLoanFacilityPurposeTypeByTitle(String title)
	{
		for (LoanFacilityPurposeType type : values())
		{
			if (type.getDesc() != null && type.getDesc().equals(title))
				return type;
		}
		return null;
	}

	public Integer getCode()
	{
		return code;
	}

	public String getDesc()
	{
		return desc;
	}

    /**
     * For example, getLoanFacilityPurposeTypeByCode(5) gives KHARID_MASKAN_GHEYIR_NOSAZ, whose
     * separation type here is MASRAF_KONANDEH_NAHAYEE_KHANEVAR with code 1.
     */
    public LoanFacilitySeparationType getLoanFacilitySeparationType() {
        return loanFacilitySeparationType;
    }
}
