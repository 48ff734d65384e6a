/*
 * Builds an exception that records where and when it was raised and logs itself as pretty-printed
 * JSON while it is being constructed. Both constructors fill the context fields from PlaceLocator
 * and DateUtils. They build a reference id from the logger's "debugLog" appender and
 * ExceptionCounter, then call saveLog last. The second constructor takes its text from
 * ExceptionResources for a key, arguments and locale, and keeps the wrapped exception's trace as a
 * string.
 */
package general.exceptions;

import general.enums.ErrorCode;
import general.utils.DateUtils;
import general.utils.log.DailyFolderAppender;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;

import unnamed.BaseErrorCodes;

@JsonAutoDetect(JsonMethod.FIELD)
public class BaseException extends Exception implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	private ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
	@JsonProperty
	private String description;
	@JsonProperty
	private String refId;
	@JsonProperty
	private String className;
	@JsonProperty
	private String methodName;
	@JsonProperty
	private String exceptionDate;
	@JsonProperty
	private String exceptionTime;
	@JsonProperty
	private Map<String, Object> inputParams;
	@JsonProperty
	private ExceptionType exceptionType;
	@JsonProperty
	private String messageKey;
	@JsonProperty
	private String origExceptionStackTrace;
	private Object[] messageInputObjects;
	/**
	 * Transient; used as the sink for saveLog and handed to the BaseException raised when
	 * serialization fails.
	 */
	private transient Logger logger;
	private static ExceptionCounter exceptionCounter;
	private static Locale defaultLocale = new Locale("fa");
	private Locale locale;
	private Exception origException;

	/**
	 * Takes the description as given, with no message key or original exception, so getMessage
	 * returns null. The logger must hold an appender named "debugLog" that is a
	 * DailyFolderAppender.
	 */
	public BaseException(Logger logger, String description, Map<String, Object> inputParams, ExceptionType exceptionType, ErrorCode errorCode) {
		this.description = description;
		// Example: appender file name F and counter result T3 give refId "FT3"; two exceptions
		// raised in the same millisecond differ only by the trailing count.
		this.refId = ((DailyFolderAppender) logger.getAppender("debugLog")).getFileName() + ExceptionCounter.getExceptionCount();
		this.className = PlaceLocator.getClassName();
		this.methodName = PlaceLocator.getMethodName();
		this.exceptionDate = DateUtils.today();
		this.exceptionTime = DateUtils.nowTime();
		this.inputParams = inputParams;
		this.exceptionType = exceptionType;
		this.errorCode = errorCode;
		this.logger = logger;
		// Logged last so the JSON carries every field set above.
		this.saveLog();
	}

	/**
	 * The resource text for messageKey under locale, filled with messageInputObjects, becomes both
	 * the exception message and the description.
	 */
	public BaseException(Logger logger, String messageKey, Object[] messageInputObjects, Locale locale, Exception origException,
			Map<String, Object> inputParams, ExceptionType exceptionType, ErrorCode errorCode) {
		super(ExceptionResources.getMessage(locale, messageKey, messageInputObjects));
		this.description = this.getMessage();
		this.refId = ((DailyFolderAppender) logger.getAppender("debugLog")).getFileName() + ExceptionCounter.getExceptionCount();
		this.messageKey = messageKey;
		this.messageInputObjects = messageInputObjects;
		this.locale = locale;
		this.className = PlaceLocator.getClassName();
		this.methodName = PlaceLocator.getMethodName();
		this.origException = origException;
		// Expects a non-null origException; its trace and every cause below it are flattened into
		// one logged string.
		this.origExceptionStackTrace = getStackTrace(origException, false);
		this.exceptionDate = DateUtils.today();
		this.exceptionTime = DateUtils.nowTime();
		this.inputParams = inputParams;
		this.exceptionType = exceptionType;
		this.errorCode = errorCode;
		this.logger = logger;
		this.saveLog();
	}

	public static Locale getDefaultLocale() {
		return defaultLocale;
	}

	public static ExceptionCounter getExceptionCounter() {
		return exceptionCounter;
	}

	/**
	 * Renders a throwable as a header line plus one "at Class.method(File:line)" entry per frame,
	 * then recurses into the cause with a "Caused by: " header until getCause is null.
	 */
	public static String getStackTrace(Throwable e, boolean causedBy) {
		StackTraceElement[] trace = e.getStackTrace();
		StringBuilder sb = new StringBuilder();
		if (causedBy) {
			sb.append("Caused by: ");
		} else {
			sb.append("Exception Message: ");
		}
		// A null message is shown as java.lang.NullPointerException with no line break after it;
		// any other message ends with CRLF.
		String message = e.getMessage() == null ? "null" : e.getMessage() + "\r\n";
		sb.append("null".equals(message) ? "java.lang.NullPointerException" : message);
		for (StackTraceElement te : trace) {
			sb.append("\n\t at ");
			sb.append(te.getClassName()).append(".").append(te.getMethodName()).append("(").append(te.getFileName()).append(":")
					.append(te.getLineNumber()).append(")");
		}
		sb.append("\r\n");
		if (e.getCause() != null) {
			sb.append(getStackTrace(e.getCause(), true));
		}
		return sb.toString();
	}

	public static void setDefaultLocale(Locale defaultLocale) {
		BaseException.defaultLocale = defaultLocale;
	}

	public static void setExceptionCounter(ExceptionCounter exceptionCounter) {
		BaseException.exceptionCounter = exceptionCounter;
	}

	public String getClassName() {
		return this.className;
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

	public Map<String, Object> getInputParams() {
		return this.inputParams;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public Object[] getMessageInputObjects() {
		return this.messageInputObjects;
	}

	public String getMessageKey() {
		return this.messageKey;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	public Exception getOrigException() {
		return this.origException;
	}

	public String getOrigExceptionStackTrace() {
		return this.origExceptionStackTrace;
	}

	public String getRefId() {
		return this.refId;
	}

	/**
	 * Does nothing without a logger; otherwise the whole JSON goes out at error level.
	 */
	public void saveLog() {
		if (this.logger != null) {
			this.logger.error(this.toString());
		}
	}

	public void setClassName(String className) {
		this.className = className;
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

	public void setInputParams(Map<String, Object> inputParams) {
		this.inputParams = inputParams;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setMessageInputObjects(Object[] messageInputObjects) {
		this.messageInputObjects = messageInputObjects;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	/**
	 * @param methodName
	 *            the methodName to set
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setOrigException(Exception origException) {
		this.origException = origException;
	}

	public void setOrigExceptionStackTrace(String origExceptionStackTrace) {
		this.origExceptionStackTrace = origExceptionStackTrace;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	@Override
	public String toString() {
		ObjectMapper mapper = new ObjectMapper();

		String dataAsString;
		try {
			dataAsString = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
		} catch (IOException e) {
			// The failure is reported by constructing, not throwing, a second BaseException that
			// logs itself; this object then renders as an empty string.
			new BaseException(this.logger, BaseErrorCodes.convertToString, null, new Locale("fa"), e, null, ExceptionType.APPLICATION,
					ErrorCode.UNKNOWN_ERROR);
			dataAsString = "";
		}
		return dataAsString;
	}

}
