/*
 * Defines four loan terms, coded 0 to 3 with Persian labels, where code 0 is the OTHERS entry.
 * Lookups scan values() and return null on a miss.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum LoanFacilityType implements Serializable
{
	OTHERS(0, "غیره"),
	KOOTAH_MODDAT(1, "کوتاه مدت"),
	MIYAN_MODDAT(2,"میان مدت"),
	BOLAND_MODDAT(3, "بلند مدت");


	Integer code;
	String desc;

	LoanFacilityType(Integer code, String desc)
	{
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Searches LoanFacilityType constants, so code 2 returns MIYAN_MODDAT and code 4 returns null.
	 */
	public static LoanFacilityType getLoanFacilitySeparationTypeByCode(Integer code)
	{
		for (LoanFacilityType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	public static LoanFacilityType getLoanFacilityTypeByTitle(String title)
	{
		for (LoanFacilityType type : values())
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
