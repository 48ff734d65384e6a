/*
 * Defines two grouping kinds with codes 1 and 2 and Persian labels. Either can be looked up by
 * code or by exact label, and any other input returns null.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum GroupingType implements Serializable
{
	ASLI(1, "اصلی"),
	GOROOHI(2, "گروهی");



	Integer code;
	String desc;

	GroupingType(Integer code, String desc)
	{
		this.code = code;
		this.desc = desc;
	}

	/**
	 * With only two constants, a call such as getGroupingTypeByCode(3) checks both and returns
	 * null.
	 */
	public static GroupingType getGroupingTypeByCode(Integer code)
	{
		for (GroupingType value : values())
		{
			if (value.getCode().equals(code))
				return value;
		}
		return null;
	}

	public static GroupingType getGroupingTypeByTitle(String title)
	{
		for (GroupingType value : values())
		{
			if (value.getDesc() != null && value.getDesc().equals(title))
				return value;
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
