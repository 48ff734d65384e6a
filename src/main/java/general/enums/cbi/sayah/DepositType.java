/*
 * Pairs the two deposit types, codes 1 and 2, with descriptions and finds a constant by code or by
 * exact description, returning null when nothing matches.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum DepositType implements Serializable {

	RIALI(1, "ریالی"),
	ARZI(2, "ارزی");

	Integer code;
	String desc;
	
	private DepositType(Integer code, String desc) {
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
	public static DepositType getDepositTypeByCode(Integer code) {
		for (DepositType e : DepositType.values()) {
			// This compares with Integer.equals rather than ==, so boxed codes match by value
			// whatever instance the caller passes, and a null argument matches nothing.
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
	
	public static DepositType getDepositTypeByTitle(String title) {
		for (DepositType e : DepositType.values()) {
			if (e.getDesc() != null) {			
				if (e.getDesc().equals(title)) {
					return e;
				}
			}
		}
		return null;
	}
}
