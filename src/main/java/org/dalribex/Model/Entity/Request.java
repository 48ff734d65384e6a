/*
 * Envelope for an incoming call, mapped to JSON keys "a" to "h". It holds device and request
 * identifiers, a caller id, a version, patch numbers, and the payload in body or bodyStr.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Request
{
    @JsonProperty("a") private String deviceId;
    @JsonProperty("b") private String requestId;
    /**
     * Primitive int, so NON_NULL never omits it: an unset version is written as 0, and a missing
     * key "c" on read also leaves 0, which cannot be told apart from an explicit 0.
     */
    @JsonProperty("c") private int version;
    @JsonProperty("d") private String body;
    @JsonProperty("e") private String callerId;
    @JsonProperty("f") private String bodyStr;
    /**
     * The patch numbers are boxed, unlike version, so they can be absent and are dropped from
     * output when null.
     */
    @JsonProperty("g") private Integer androidPatch;
    @JsonProperty("h") private Integer windowsPatch;

    public Integer getAndroidPatch () { return androidPatch; }

    public String getBody () { return body; }

    public String getBodyStr () { return bodyStr; }

    public String getCallerId () { return callerId; }

    public String getDeviceId () { return deviceId; }

    public String getRequestId () { return requestId; }

    public int getVersion () { return version; }

    public Integer getWindowsPatch () { return windowsPatch; }

    public void setAndroidPatch (Integer androidPatch) { this.androidPatch = androidPatch; }

    public void setBody (String body) { this.body = body; }

    public void setBodyStr (String bodyStr) { this.bodyStr = bodyStr; }

    public void setCallerId (String callerId) { this.callerId = callerId; }

    public void setDeviceId (String deviceId) { this.deviceId = deviceId; }

    public void setRequestId (String requestId) { this.requestId = requestId; }

    public void setVersion (int version) { this.version = version; }

    public void setWindowsPatch (Integer windowsPatch) { this.windowsPatch = windowsPatch; }
}
