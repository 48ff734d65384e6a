/*
 * Serializable error record that pairs an ErrorCode with a free-text description and a
 * DBSchemaType. The code is UNKNOWN_ERROR unless a constructor or setter gives another.
 */
package general.entities;

import general.enums.DBSchemaType;
import general.enums.ErrorCode;

import java.io.Serializable;

public class ErrorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private DBSchemaType dbSchemaType;

	private String description;

	private ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;

	public ErrorMessage() {
		super();
	}

	/**
	 * Passing null here leaves the code null in place of the default.
	 */
	public ErrorMessage(final ErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

	public DBSchemaType getDbSchemaType() {
		return dbSchemaType;
	}

	public String getDescription() {
		return description;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public void setDbSchemaType(final DBSchemaType dbSchemaType) {
		this.dbSchemaType = dbSchemaType;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setErrorCode(final ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
