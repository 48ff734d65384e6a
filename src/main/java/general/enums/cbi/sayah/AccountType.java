package general.enums.cbi.sayah;

import java.io.Serializable;

/**
 * Codes 1 to 11 are unique and contiguous. For example, getAccountType(6) returns YEK_SALE
 * and 12 returns null.
 */
public enum AccountType implements Serializable {

	OTHER(0, "سایر"),
	GHARZOLHASANE_JARI(1, "قرض الحسنه جاری"),
	GHARZOLHASANE_PASANDAZ(2, "قرض الحسنه پس انداز"),
	SEPORDE_MASKAN(3, "سپرده مسکن"),
	KOOTAH_MODAT(4, "کوتاه مدت"),
	KOOTAH_MODAT_VIJEH(5, "کوتاه مدت ویژه"),
	YEK_SALE(6, "یک ساله"),
	DO_SALE(7, "دو ساله"),
	SE_SALE(8, "سه ساله"),
	CHAHAR_SALE(9, "چهار ساله"),
	PANJ_SALE(10, "پنج ساله"),
	HESABE_VIJEH(11, "حساب ویژه");

	Integer code;
	String desc;
	
	private AccountType(Integer code, String desc) {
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
	public static AccountType getAccountType(Integer code) {
		for (AccountType e : AccountType.values()) {
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * The title must equal the description exactly, spaces included. A null title returns null.
	 */
	public static AccountType getAccountTypeByTitle(String title) {
		for (AccountType e : AccountType.values()) {
			if (e.getDesc() != null) {			
				if (e.getDesc().equals(title)) {
					return e;
				}
			}
		}
		return null;
	}
}
