/*
 * Defines two borrower categories, codes 1 and 2 with Persian labels, and LoanFacilityPurposeType
 * attaches one of them to each purpose. Lookups by code or exact label return null on a miss.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum LoanFacilitySeparationType implements Serializable
{
	MASRAF_KONANDEH_NAHAYEE_KHANEVAR(1, "مصرف کننده نهایی - خانوار"),
	FAAL_EGHTESADI_SAHEB_KASB_O_KAR(2, "فعال اقتصادی - صاحب کسب و کار");


	Integer code;
	String desc;

	LoanFacilitySeparationType(Integer code, String desc)
	{
		this.code = code;
		this.desc = desc;
	}

	public static LoanFacilitySeparationType getLoanFacilitySeparationTypeByCode(Integer code)
	{
		for (LoanFacilitySeparationType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	public static LoanFacilitySeparationType getLoanFacilitySeparationTypeByTitle(String title)
	{
		for (LoanFacilitySeparationType type : values())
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
	 * LoanFacilityPurposeType holds references to these constants, so a code set here is also what
	 * purposes report through their separation type.
	 */
	public void setCode(Integer code)
	{
		this.code = code;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}
}
