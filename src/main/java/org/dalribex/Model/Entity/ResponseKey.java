/*
 * Reply envelope carrying a request id, an AES key string and a status, keyed "a" to "c" in JSON,
 * with null fields omitted.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseKey
{
    @JsonProperty("a") String reqId ;
    @JsonProperty("b") String AESKey ;
    @JsonProperty("c") String status ;

    public ResponseKey()
    {

    }

    public ResponseKey(String status)
    {
        this.status = status;
    }

    public String getAESKey() {

        return this.AESKey;
    }

    public String getReqId() {

        return this.reqId;
    }

    public String getStatus() {

        return this.status;
    }

    public void setAESKey(String AESKey) {

        this.AESKey = AESKey;
    }

    public void setReqId(String reqId) {

        this.reqId = reqId;
    }

    public void setStatus(String status) {

        this.status = status;
    }
}
