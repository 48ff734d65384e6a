/*
 * Maps string codes to customer kinds, each with a display title, plus a NULL entry whose code and
 * title are both "0".
 */
package org.dalribex.Model.Enumes;

public enum CustomerType {

	NULL("0", "0"), 

	RealCustomer("1", "مشتری حقیقی ایرانی"), 

	LegalCustomer("2", "مشتری حقوقی ایرانی"), 

	ForeignLegalCustomer("3", "مشتری حقوقی خارجی"), 

	ForeignRealCustomer("4", "مشتری حقیقی خارجی");

	private String code;

	private String title;

	CustomerType(String code, String title) {
		this.code = code;
		this.title = title;
	}

	/**
	 * Code "0" yields null rather than NULL. Unknown or null codes also yield null, since a null
	 * code fails the first test before code.equals runs.
	 */
	public static CustomerType getCustomerType(String code) {
		CustomerType nameval[] = CustomerType.values();
		for (CustomerType info : nameval)
			if (info.getCode().equals(code) && !code.equals(NULL.getCode())) {
				return info;
			}
		return null;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

}
