/*
 * Maps four numeric codes, 0 to 3, to Persian labels and back. Lookups scan the constants by code
 * or by exact label and return null when nothing matches. The setters change a constant's fields
 * for every user of that constant.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum EstemhalType implements Serializable
{
	OTHERS(0,"غیره"),
	GHANOON_BOODJEH(1, "قانون بودجه"),
	AYEEN_NAMEH_VOSOOL_MOTALEBAT_JARI(2, "آیین نامه وصول مطالبات جاری"),
	SAYER_GHAVANIN_VA_MOSAVVABAT_MARBOOTEH(3, "سایر قوانین و مصوبات مربوطه");



	Integer code;
	String desc;

	EstemhalType(Integer code,String desc)
	{
		this.code=code;
		this.desc=desc;
	}

	/**
	 * Integer.equals is used, so a null or unmatched code such as 4 returns null rather than
	 * throwing.
	 */
	public static EstemhalType getEstemhalTypeByCode(Integer code)
	{
		for (EstemhalType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	public static EstemhalType getEstemhalTypeByTitle(String title)
	{
		for (EstemhalType type : values())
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
