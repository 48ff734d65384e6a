/*
 * Lists seven economic sectors for a loan plan, coded 1 through 7 with Persian labels. It finds a
 * constant by code or exact label through a linear scan that returns null on a miss.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum LoanFacilityPlanType implements Serializable
{
	KESHAVARZI(1, "کشاورزی"),
	SANATI(2, "صنعتی"),
	SANAYEE_TABDILI_BAKHSH_KESHAVARZI(3, "صنایع تبدیلی بخش کشاورزی"),
	MADAN(4, "معدن"),
	MASKAN_VA_SAKHTEMAN(5, "مسکن و ساختمان"),
	KHADAMATI(6, "خدماتی"),
	BAZARGANI(7, "بازرگانی");


	Integer code;
	String desc;

	LoanFacilityPlanType(Integer code, String desc)
	{
		this.code = code;
		this.desc = desc;
	}

	/**
	 * For example, code 4 stops at the fourth constant, MADAN, while code 0 or 8 passes all seven
	 * and returns null.
	 */
	public static LoanFacilityPlanType getLoanFacilityPlanTypeByCode(Integer code)
	{
		for (LoanFacilityPlanType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	public static LoanFacilityPlanType getLoanFacilityPlanTypeByTitle(String title)
	{
		for (LoanFacilityPlanType type : values())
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
