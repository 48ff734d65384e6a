/*
 * Lists seventeen constants with codes 1 to 17, each paired with a description, and finds one by
 * code or by exact description. Both lookups walk values() in declaration order and return the
 * first match or null. Because code and desc are package-private and settable, an edit to one
 * constant changes what every later lookup sees.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum LegalPersonRegisterState implements Serializable {

	SAZMANE_SABTE_ASNAD_VA_AMLAK(1, "سازمان ثبت اسناد و املاک"),
	OTAGHE_BAZARGANI_SANAYE_MAADEN_VA_KESHAVAERZI(2, "اتاق بازرگانی صنایع، معادن و کشاورزی"),
	SAZMANE_MODIRIYAT_VA_BARNAMERIZI(3, "سازمان مدیریت و برنامه ریزی"),
	VEZARATE_KESHVAR_SHAHRDARI_VA_DEHYARI(4, "وزارت کشور، شهرداری و دهداری"),
	SAZMANE_OGHAF_VA_OMOORE_KHEYRIYE_BOGHE(5, "سازمان اوقاف و امور خیریه-بقعه"),
	SAZMANE_OGHAF_VA_OMOORE_KHEYRIYE_MOGHOOFAT(6, "سازمان اوقاف و امور خیریه-موقوفات"),
	HOZE_ELMIYE(7, "حوزه علمیه"),
	VEZARATE_OLOOM_TAHGHIGHAT_VA_FANAVARI(8, "وزارت علوم، تحقیقات و فناوری"),
	VEZARATE_AMOOZESH_VA_PARVARESH(9, "وزارت آموزش و پرورش"),
	VEZARATE_OMOORE_EGHTESAD_VA_DARAEI(10, "وزارت امور اقتصاد و دارایی"),
	VEZARATE_TAAVON_KAR_VA_OMOORE_EJTEMAEI(11, "وزارت تعاون، کار و امور اجتماعی"),
	VEZARATE_BEHDASHT_DARMAN_VA_AMOOZESHE_PEZESHKI(12, "وزارت بهداشت، درمان و آموزش پزشکی"),
	VEZARATE_JAHADE_KESHAVARZI(13, "وزارت جهاد کشاورزی"),
	VEZARATE_ERTEBATAT_VA_FANAVARIYE_ETELAAT(14, "وزارت ارتباطات و فناوری اطلاعات"),
	VEZARATE_RAH_VA_SHAHRSAZI(15, "وزارت راه و شهرسازی"),
	SHORAYE_ALIYE_MANATEGHE_AZAD(16, "شورای عالی مناطق آزاد"),
	VEZARATE_DEFA_VA_POSHTIBANIYE_NIROOHAYE_MOSALAH(17, "وزارت دفاع و پشتیبانی نیروهای مسلح");

	/**
	 * Nothing enforces uniqueness: if setCode gave two constants the same code, the by-code lookup
	 * would always return the earlier-declared one.
	 */
	Integer code;
	String desc;

	private LegalPersonRegisterState(Integer code, String desc) {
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
	public static LegalPersonRegisterState getLegalPersonRegisterStateByCode(Integer code) {
		for (LegalPersonRegisterState e : LegalPersonRegisterState.values()) {
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
	
	public static LegalPersonRegisterState getLegalPersonRegisterStateByTitle(String title) {
		for (LegalPersonRegisterState e : LegalPersonRegisterState.values()) {
			// This skips a description cleared by setDesc(null) so equals is never called on null;
			// a title identical to VEZARATE_JAHADE_KESHAVARZI's description returns that constant,
			// while one with an extra space returns null.
			if (e.getDesc() != null) {			
				if (e.getDesc().equals(title)) {
					return e;
				}
			}
		}
		return null;
	}
}
