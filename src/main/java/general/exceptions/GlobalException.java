/*
 * Holds an error code, exception type, description, date and time strings, and a reference id, the
 * same kinds of values BaseException logs, but with no logging, locale or message lookup. Nothing
 * is passed to the Exception superclass, so getMessage returns null and the description is
 * reachable only through its getter. It can be built empty and filled by setters, or filled at
 * once by a constructor.
 */
package general.exceptions;

import general.enums.ErrorCode;

import java.io.Serializable;

public class GlobalException extends Exception implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The no-argument constructor keeps UNKNOWN_ERROR; the others replace it with their argument
	 * even when that is null.
	 */
	private ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
	private ExceptionType exceptionType;
	private String description;
	private String exceptionDate;
	private String exceptionTime;
	private String refId;

	public GlobalException() {
	}

	public GlobalException(ExceptionType exceptionType, String description, String exceptionDate, String exceptionTime, ErrorCode errorCode) {
		this.exceptionType = exceptionType;
		this.description = description;
		this.exceptionDate = exceptionDate;
		this.exceptionTime = exceptionTime;
		this.errorCode = errorCode;
	}

	public GlobalException(String refId, ExceptionType exceptionType, String description, String exceptionDate, String exceptionTime,
			ErrorCode errorCode) {
		this.refId = refId;
		this.exceptionType = exceptionType;
		this.description = description;
		this.exceptionDate = exceptionDate;
		this.exceptionTime = exceptionTime;
		this.errorCode = errorCode;
	}

	public String getDescription() {
		return this.description;
	}

	public ErrorCode getErrorCode() {
		return this.errorCode;
	}

	public String getExceptionDate() {
		return this.exceptionDate;
	}

	public String getExceptionTime() {
		return this.exceptionTime;
	}

	public ExceptionType getExceptionType() {
		return this.exceptionType;
	}

	public String getRefId() {
		return this.refId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public void setExceptionDate(String exceptionDate) {
		this.exceptionDate = exceptionDate;
	}

	public void setExceptionTime(String exceptionTime) {
		this.exceptionTime = exceptionTime;
	}

	public void setExceptionType(ExceptionType exceptionType) {
		this.exceptionType = exceptionType;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

}
