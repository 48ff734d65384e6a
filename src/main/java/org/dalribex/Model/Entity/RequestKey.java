/*
 * Carries a request id, device id and caller id together with a public key and descriptive device
 * fields (imei, serial and model number, OS version, display size), keyed "a" to "j" in JSON. Any
 * field left null is omitted on output, and unknown incoming keys are skipped.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestKey
{
    /**
     * Here requestId is "a" and deviceId is "b", the reverse of Request, so the two types cannot
     * be read from each other's JSON.
     */
    @JsonProperty("a") private String requestId;
    @JsonProperty("b") private String deviceId;
    @JsonProperty("c") private String imei;
    @JsonProperty("d") private String publicKey;
    /**
     * Boxed Integer, unlike Request's int version, so an absent version stays null here and is
     * omitted on write.
     */
    @JsonProperty("e") private Integer version;
    @JsonProperty("f") private String serialNumber;
    @JsonProperty("g") private String modelNumber;
    @JsonProperty("h") private String osVersion;
    @JsonProperty("i") private String displaySize;
    @JsonProperty("j") private String callerId;

    public String getCallerId () { return callerId; }

    public String getDeviceId () { return deviceId; }

    public String getDisplaySize () { return displaySize; }

    public String getImei () { return imei; }

    public String getModelNumber () { return modelNumber; }

    public String getOsVersion () { return osVersion; }

    public String getPublicKey () { return publicKey; }

    public String getRequestId () { return requestId; }

    public String getSerialNumber () { return serialNumber; }

    public Integer getVersion () { return version; }

    public void setCallerId (String callerId) { this.callerId = callerId; }

    public void setDeviceId (String deviceId) { this.deviceId = deviceId; }

    public void setDisplaySize (String displaySize) { this.displaySize = displaySize; }

    public void setImei (String imei) { this.imei = imei; }

    public void setModelNumber (String modelNumber) { this.modelNumber = modelNumber; }

    public void setOsVersion (String osVersion) { this.osVersion = osVersion; }

    public void setPublicKey (String publicKey) { this.publicKey = publicKey; }

    public void setRequestId (String requestId) { this.requestId = requestId; }

    public void setSerialNumber (String serialNumber) { this.serialNumber = serialNumber; }

    public void setVersion (Integer version) { this.version = version; }
}
