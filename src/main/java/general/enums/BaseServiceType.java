/*
 * Service categories, each an Integer code with a Persian label, resolved from a code by
 * getTransactionDescription.
 */
package general.enums;

import java.io.Serializable;

public enum BaseServiceType implements Serializable {

	/**
	 * Code 0 with an empty label stands for no service. Looking up null or any code outside 0 to 4
	 * returns null.
	 */
	NOTHING(0,""),
	MOTEFARREGHEH(1,"متفرقه"),
	ENTEGHAL(2,"انتقال"),
	SHARZH_TELEPHONE(3,"خرید شارژ"),
	PARDAKHT_GHABZ(4,"پ.قبض");


	private BaseServiceType(Integer code, String desc) {
		this.code = code;
		this.desc = desc;
	}


	public static BaseServiceType getTransactionDescription(Integer code){
		for(BaseServiceType status:BaseServiceType.values()) {
			if (status.getCode().equals(code)) {
				return status;
			}
		}
		return null;
	}

	public Integer getCode() {
		return code;
	}

	private final Integer code;

	public String getDesc() {
		return desc;
	}

	private final String desc;
}
