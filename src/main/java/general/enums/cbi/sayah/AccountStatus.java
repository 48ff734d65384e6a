/*
 * Lists sixteen account statuses with codes 1 to 16 in declaration order, each with a description.
 * A constant is found by code or by exact description through a linear scan of values() that
 * returns null when nothing matches. Code and description are mutable through setters, so lookups
 * see whatever values were last set on the shared constants.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum AccountStatus implements Serializable {

	FAAL(1, "فعال"),
	RAKED(2, "راکد"),
	MASDOOD_BE_MOJEBE_MADEYE_21_GHANOONE_CHEK(3, "مسدود به موجب ماده 21 قانون چک"),
	MASDOOD_BABATE_FOUTE_YEKI_AZ_SAHEBANE_HESAB(4, "مسدود بابت فوت یکی از صاحبان حساب"),
	MASDOOD_BABATE_HAJRE_YEKI_AZ_SAHEBANE_HESAB(5, "مسدود بابت حجر یکی از صاحبان حساب"),
	MASDOOD_BABATE_VARSHEKASTEGIYE_YEKI_AZ_SAHEBANE_HESAB(6, "مسدود بابت ورشکستگی یکی از صاحبان حساب"),
	MASDOOD_BE_MOJEBE_DASTOORE_SAYERE_MARAJEYE_ZISALAH(7, "مسدود به موجب دستور سایر مراجع ذیصلاح"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_MARJA_GHAZAEI(8, "توقیف شده به موجب دستور مرجع قضایی"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_EDAREYE_SABT(9, "توقیف شده به موجب دستور اداره ثبت"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_SAZMANE_OMOORE_MALYATI(10, "توقیف شده به موجب دستور سازمان امور مالیاتی"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_VEZARATE_OMOORE_EGHTESAD_VA_DARAEI(11, "توقیف شده به موجب دستور وزارت امور اقتصاد و دارایی"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_EJRAYE_AHKAM(12, "توقیف شده به موجب دستور اجرای احکام"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_TAMIN_EJTEMAEI(13, "توقیف شده به موجب دستور تامین اجتماعی"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_VEZARATE_TAAVON_KAR_VA_OMOORE_EJTEMAEI(14, "توقیف شده به موجب دستور وزارت تعاون، کار و امور اجنماعی"),
	TOGHIFSHODE_BE_MOJEBE_DASTOORE_SAYERE_MARAJEYE_ZISALAH(15, "توقیف شده به موجب دستور سایر مراجع ذیصلاح"),
	BASTESHODE_BE_DARKHASTE_MOSHTARI(16, "بسته شده به درخواست مشتری");
	

	/**
	 * Java serializes an enum constant by name only, so values changed through setCode or setDesc
	 * are not carried across serialization, and the receiving JVM's constant keeps its own values.
	 */
	Integer code;
	String desc;
	
	private AccountStatus(Integer code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
     * Gets an enum quickly given the enum code.
     * 
     * @param code the code
     * @return the enum
     */
	public static AccountStatus getAccountStatus(Integer code) {
		for (AccountStatus e : AccountStatus.values()) {
			// For example, getAccountStatus(16) scans all sixteen constants and returns
			// BASTESHODE_BE_DARKHASTE_MOSHTARI, while 0 or 17 falls through to null.
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
	
	public static AccountStatus getAccountStatusByTitle(String title) {
		for (AccountStatus e : AccountStatus.values()) {
			if (e.getDesc() != null) {			
				if (e.getDesc().equals(title)) {
					return e;
				}
			}
		}
		return null;
	}
}
