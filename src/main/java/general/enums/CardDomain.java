/*
 * Card domains with codes 1 to 4 and Persian labels. getCardDomain scans values() for an equal
 * Integer code and returns null for null or any other code.
 */
package general.enums;

import java.io.Serializable;

public enum CardDomain implements Serializable {

	BON_CRAD		(1	,"بن کارت")
	,CASH_CARD		(2	,"کارت نقدی")
	,GIFT_CARD		(3	,"کارت هدیه")
	,CREDIT_CARD	(4	,"کارت اعتباری")
	;

	private CardDomain(Integer code , String desc) {
		this.code = code;
		this.desc = desc;
	}

	public static CardDomain getCardDomain(Integer code){

		for(CardDomain status:CardDomain.values()) {
			if (status.getCode().equals(code)) {
				return status;
			}
		}
		return null;

	}

	public Integer getCode() {
		return code;
	}

	private Integer code;

	public String getDesc() {
		return desc;
	}

	private String desc;

}
