/*
 * Pairs the two account natures, codes 1 and 2, with descriptions and looks them up by code or by
 * exact description, returning null on no match.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum AccountNature implements Serializable {

	GHEYRE_DOLATI(1, "غیردولتی"),
	DOLATI(2, "دولتی");

	Integer code;
	String desc;
	
	private AccountNature(Integer code, String desc) {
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
	public static AccountNature getAccountNatureByCode(Integer code) {
		for (AccountNature e : AccountNature.values()) {
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
	
	public static AccountNature getAccountNatureByTitle(String title) {
		for (AccountNature e : AccountNature.values()) {	
			// This skips a description cleared by setDesc(null), and the match is exact, so a null
			// or space-padded title returns null.
			if (e.getDesc() != null) {			
				if (e.getDesc().equals(title)) {
					return e;
				}
			}
		}
		return null;
	}
}
