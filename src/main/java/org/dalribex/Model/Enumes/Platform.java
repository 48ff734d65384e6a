/*
 * Maps the string codes "0", "1" and "2" to three constants.
 */
package org.dalribex.Model.Enumes;

public enum Platform {

	NULL("0"), GPRS("1"), SMS("2")

	;

	private String code;

	Platform(String code) {
		this.code = code;
	}

	/**
	 * Here code "0" does return NULL, and only an unmatched or null code returns null.
	 */
	public static Platform getPlatform(String code) {
		Platform nameval[] = Platform.values();
		for (Platform info : nameval)
			if (info.getCode().equals(code))
				return info;
		return null;
	}

	public String getCode() {
		return code;
	}

}
