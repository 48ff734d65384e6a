/*
 * Records one service call for logging: the service and gate, acquirer code, sequence, request and
 * response timestamps, result code and a map of input parameters. The full constructor stamps the
 * request date and time from DateUtils and keeps the caller's map. The input map can be rendered
 * as XML in two ways. getInputParamsXML wraps non-null entries in Entry objects under an
 * inputParams element and turns four enum types into code strings, while getInputParamsXMLNew
 * hands the map to BuildXMLLog. toString writes the object as pretty-printed JSON through Jackson.
 */
package general.entities;

import general.enums.cbi.sayah.AccountType;
import general.enums.ConfirmType;
import general.enums.ErrorCode;
import general.enums.GateType;
import general.enums.MsgType;
import general.enums.ServiceGroup;
import general.enums.ServiceType;
import general.utils.DateUtils;
import general.utils.mapxml.Entry;
import general.utils.mapxml.Wrapper;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.ObjectMapper;

@JsonAutoDetect
public class ServiceLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id = 0L;

	private Long acquireIMD = 15L;

	private Integer gateSequence = 0;

	private String exceptionRefId;

	private ServiceType serviceType;
	private GateType gateType;
	private Integer acquireIdentificationCode;

	private MsgType msgType = MsgType.REQUESTE;

	private String requestedDate;
	private String requestedTime;

	private String responseDate;
	private String responseTime;

	/**
	 * Reads SUCCESSFUL until setErrorCode is called.
	 */
	private ErrorCode errorCode = ErrorCode.SUCCESSFUL;
	private String errorDescription;

	private Map<String, Object> inputParams;

	private JAXBContext context;

	public ServiceLog() {
		super();
	}

	public ServiceLog(final ServiceType serviceType, final GateType gateType,
			final Integer acquireIdentificationCode, final Integer gateSequence,
			final Map<String, Object> inputParams) {

		super();

		this.serviceType = serviceType;
		this.gateType = gateType;
		this.acquireIdentificationCode = acquireIdentificationCode;

		this.gateSequence = gateSequence;

		requestedDate = DateUtils.today();
		requestedTime = DateUtils.nowMiliTime();

		// Keeps the caller's map itself, so later changes to it show up in both XML outputs.
		this.inputParams = inputParams;

	}

	/**
	 * Replaces a GateType, ConfirmType, AccountType or ServiceGroup value with its getCode result
	 * as a String. The match is on the exact class, so every other value, other enums included,
	 * comes back unchanged.
	 */
	private Object getEnumCode(Object o) {
		if (o.getClass().equals(GateType.class)) {
			o = ((GateType) o).getCode().toString();
		} else if (o.getClass().equals(ConfirmType.class)) {
			o = ((ConfirmType) o).getCode().toString();
		} else if (o.getClass().equals(AccountType.class)) {
			o = ((AccountType) o).getCode().toString();
		} else if (o.getClass().equals(ServiceGroup.class)) {
			o = ((ServiceGroup) o).getCode().toString();
		}

		return o;
	}

	public Long getAcquireIMD() {
		return acquireIMD;
	}

	public Integer getAcquireIdentificationCode() {
		return acquireIdentificationCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getExceptionRefId() {
		return exceptionRefId;
	}

	public Integer getGateSequence() {
		return gateSequence;
	}

	public GateType getGateType() {
		return gateType;
	}

	public Long getId() {
		return id;
	}

	public Map<String, Object> getInputParams() {
		return inputParams;
	}

	@JsonIgnore
	public String getInputParamsXML() throws JAXBException {
		String retValue = "";
		int index = 0;
		Object testText;

		// Counts the non-null values first, to size the class array.
		int totalParamCount = 0;

		// inputParams must be set before this is called, or iterating it throws
		// NullPointerException.
		for (final Object temKey : inputParams.keySet()) {
			testText = inputParams.get(temKey);
			totalParamCount = (testText != null) ? ++totalParamCount : totalParamCount;
		}

		// A map that is empty or holds only nulls gives an empty string and builds no context.
		if (totalParamCount > 0) {
			// Two extra slots hold Entry and Wrapper after the value classes: with three non-null
			// values, slots 0 to 2 hold their classes, Entry goes in 3 and Wrapper in 4.
			final Class[] inputParamsClss = new Class[totalParamCount + 2];

			final List<Entry> lst = new ArrayList<Entry>();

			for (final Object temKeyx : inputParams.keySet()) {
				if (inputParams.get(temKeyx) != null) {
					// The context gets the original value's class, even where getEnumCode puts a
					// String in the entry.
					inputParamsClss[index] = inputParams.get(temKeyx).getClass();

					lst.add(new Entry((String) temKeyx, getEnumCode(inputParams.get(temKeyx))));

					index++;
				}
			}
			inputParamsClss[index] = Entry.class;
			inputParamsClss[index + 1] = Wrapper.class;

			JAXBContext jaxbContext;
			// A new context is built on every call; nothing is kept between calls.
			jaxbContext = JAXBContext.newInstance(inputParamsClss);

			final Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			// The JAXBElement gives the Wrapper its root element name, inputParams.
			QName qName = new QName("inputParams");

			final Class<Wrapper> wrapperClazz = Wrapper.class;
			final Wrapper wrapper = new Wrapper(lst);
			final JAXBElement<Wrapper> jaxbElement = new JAXBElement(qName, wrapperClazz, wrapper);

			final StringWriter sw = new StringWriter();
			jaxbMarshaller.marshal(jaxbElement, sw);

			retValue = sw.toString();
		}

		return retValue;
	}
	
	/**
	 * Passes the encoding name to BuildXMLLog.toXMLString. A JAXBException is printed and gives an
	 * empty string, while other exceptions, rethrown unchecked by toXMLString, still propagate.
	 */
	public String getInputParamsXMLNew(final String enc) {
		String retValue = "";
		
		try {
			final BuildXMLLog buildXMLLog = new BuildXMLLog();

			// Hands over the same map, not a copy.
			buildXMLLog.setMyMap(inputParams);

			retValue = buildXMLLog.toXMLString(enc);
		} catch (final JAXBException e) {
			e.printStackTrace();
		}

		return retValue;
	}

	public MsgType getMsgType() {
		return msgType;
	}

	public String getRequestedDate() {
		return requestedDate;
	}

	public String getRequestedTime() {
		return requestedTime;
	}

	public String getResponseDate() {
		return responseDate;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setAcquireIMD(final Long acquireIMD) {
		this.acquireIMD = acquireIMD;
	}

	public void setAcquireIdentificationCode(final Integer acquireIdentificationCode) {
		this.acquireIdentificationCode = acquireIdentificationCode;
	}

	public void setErrorCode(final ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDescription(final String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setExceptionRefId(final String exceptionRefId) {
		this.exceptionRefId = exceptionRefId;
	}

	public void setGateSequence(final Integer gateSequence) {
		this.gateSequence = gateSequence;
	}

	public void setGateType(final GateType gateType) {
		this.gateType = gateType;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public void setInputParams(final Map<String, Object> inputParams) {
		this.inputParams = inputParams;
	}

	public void setMsgType(final MsgType msgType) {
		this.msgType = msgType;
	}

	public void setRequestedDate(final String requestedDate) {
		this.requestedDate = requestedDate;
	}

	public void setRequestedTime(final String requestedTime) {
		this.requestedTime = requestedTime;
	}

	public void setResponseDate(final String responseDate) {
		this.responseDate = responseDate;
	}

	public void setResponseTime(final String responseTime) {
		this.responseTime = responseTime;
	}

	public void setServiceType(final ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	@Override
	public String toString() {
		// Stays empty if Jackson throws, because the IOException is swallowed below.
		String result = "";
		final ObjectMapper mapper = new ObjectMapper();
		try {
			// Jackson reads the public getters, so inputParams is written as a map, and
			// getInputParamsXML is left out by its JsonIgnore.
			result = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
		} catch (final IOException e) {
		}
		return result;
	}

}
