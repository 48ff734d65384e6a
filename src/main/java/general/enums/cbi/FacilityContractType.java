/*
 * Lists seventeen contract kinds with codes 10 through 26 and Persian labels. It converts in both
 * directions by scanning values() in declaration order.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum FacilityContractType implements Serializable
{
	GHARZOLHASANEH(10, "قرض الحسنه"),
	MOSHAREKAT_MADANI(11, "مشارکت مدنی"),
	MOSHAREKAT_HOGHOOGHI(12, "مشارکت حقوقی"),
	SARMAYEGOZARI_MOSTAGHIM(13, "سرمایه گذاری مستقیم"),
	MOZAREBEH(14, "مضاربه"),
	MOAMELAT_SALAF(15, "معاملات سلف"),
	FOROOSH_AGHSATI_MAVAD_AVVALIYEH(16, "فروش اقساطی مواد اولیه"),
	FOROOSH_AGHSATI_VASAYEL(17, "فروش اقساطی وسایل"),
	FOROOSH_AGHSATI_MASKAN(18, "فروش اقساطی مسکن"),
	EJAREH_BE_SHARET_TAMLIK(19, "اجاره به شرط تملیک"),
	JOALEH(20, "جعاله"),
	MOZAREE(21, "مزارعه"),
	MOSAGHAT(22, "مساقات"),
	KHARID_DEYN(23, "خرید دین"),
	MOAMELAT_GHADIM(24, "معاملات قدیم"),
	ESTESNA(25, "استصناع"),
	MORABEHEH(26, "مرابحه"),
	;


	/**
	 * Codes start at 10, so looking up any code from 0 to 9 finds no constant and returns null.
	 */
	Integer code;
	String desc;

	FacilityContractType(Integer code, String desc)
	{
		this.code = code;
		this.desc = desc;
	}

	public static FacilityContractType getFacilityContractTypeByCode(Integer code)
	{
		for (FacilityContractType type : values())
		{
			if (type.getCode().equals(code))
				return type;
		}
		return null;
	}

	/**
	 * Matching uses exact, case-sensitive String.equals, so a label with extra spaces or a null
	 * title returns null.
	 */
	public static FacilityContractType getFacilityContractTypeByTitle(String title)
	{
		for (FacilityContractType type : values())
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
	 * The constant is a shared singleton, so for the rest of the run getFacilityContractTypeByCode
	 * matches this new code instead of the old one.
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
