/*
 * Classifies an exception as application or database, each with an integer code.
 */
package general.exceptions;

import java.io.Serializable;

public enum ExceptionType implements Serializable {
	APPLICATION(0), // Application Exception
	DATABASE(1); // Database Exception

	/**
	 * Returns the constant whose code equals the argument, e.g. 1 gives DATABASE; an unknown or
	 * null code gives null.
	 */
	public static ExceptionType getGateType(Integer code) {
		for (ExceptionType e : values()) {
			if (e.getCode().equals(code)) {
				return e;
			}
		}

		return null;
	}

	private String desc;
	private Integer code;

	private ExceptionType(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return this.code;
	}
	
	
}
