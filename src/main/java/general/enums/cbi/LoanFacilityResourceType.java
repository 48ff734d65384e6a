/*
 * Names nine funding sources for a loan, coded 1 through 9 with Persian labels, some of which
 * carry a parenthesised note. Code and title lookups walk values() in declaration order and return
 * the first match or null.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum LoanFacilityResourceType implements Serializable
{
	MANABE_BANK(1, "منابع بانک"),
	MANABE_BANK_MARKAZI(2, "منابع بانک مرکزی"),
	HESAB_ZAKHIREH_ARZI(3, "حساب ذخیره ارزی"),
	SANDOGH_TOSEE_MELLI(4, "صندوق توسعه ملی"),
	MANABEE_BANK_JAHANI(5, "منابع بانک جهانی"),
	MANABEE_BANK_TOSEE_ESLAMI(6, "منابع بانک توسعه اسلامی"),
	BEDOON_TAAHHOD_BANK(7, "بدون تعهد بانک (بروات اسنادی)"),
	ARZ_MOTAGHAZI(8, "ارز متقاضی (پرداخت از طریق سیستم بانکی)"),
	MANABEE_MOSHTARAK_BANKHA(9, "منابع مشترک بانکها (تسهیلات / تعهدات سندیکایی)");


	Integer code;
	String desc;

	LoanFacilityResourceType(Integer code, String desc)
	{
		this.code = code;
		this.desc = desc;
	}

	public static LoanFacilityResourceType getLoanFacilityResourceTypeByCode(Integer code)
	{
		for (LoanFacilityResourceType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	/**
	 * The title must equal the full label, including any parenthesised part. Passing only the text
	 * before the parenthesis returns null.
	 */
	public static LoanFacilityResourceType getLoanFacilityResourceTypeByTitle(String title)
	{
		for (LoanFacilityResourceType type : values())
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

	public void setCode(Integer code)
	{
		this.code = code;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}
}
