/*
 * Records one service call as a plain mutable bean: caller, device, service code, input
 * parameters, platform, gate sequence, and request and response date, time and code. It has no
 * @JsonProperty names, so Jackson uses the bean property names from the accessors. Unlike the
 * other entities here, it extends no base class and is not Serializable.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import unnamed.DeliveryChannel;

/**
 * NON_NULL drops unset Strings and platform from the output. id and gateSequence are primitives,
 * so they are always written, as 0 when unset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TransactionLog {
    private long id;

    private String callerId;

    private String deviceId;

    private String serviceCode;

    /**
     * Dates and times are Strings here, unlike the Integer dates in the other entities, and no
     * format is enforced.
     */
    private String requestDate;

    private String requestTime;

    private String inputParams;

    private DeliveryChannel platform;

    /**
     * gateSequence is a primitive long here, while Statement keeps its gateSequence as a nullable
     * Long.
     */
    private long gateSequence;

    private String responseDate;

    private String responseTime;

    /**
     * The response code is a String, whereas the other entities carry errorCode as an Integer.
     */
    private String responseCode;


    public String getCallerId() {
        return callerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getGateSequence() {
        return gateSequence;
    }

    public long getId() {
        return id;
    }

    public String getInputParams() {
        return inputParams;
    }

    public DeliveryChannel getPlatform() {
        return platform;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGateSequence(long gateSequence) {
        this.gateSequence = gateSequence;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInputParams(String inputParams) {
        this.inputParams = inputParams;
    }

    public void setPlatform(DeliveryChannel platform) {
        this.platform = platform;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
