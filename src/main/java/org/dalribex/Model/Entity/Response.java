/*
 * Reply envelope holding a status string and a payload, either as raw bytes or as a string, keyed
 * "a" to "c" in JSON.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Response
{
    @JsonProperty("a") private String  status ;
    /**
     * Jackson writes a byte[] as a Base64 string and decodes it back on read, so key "b" carries
     * text, not a number array.
     */
    @JsonProperty("b") private byte[]  body ;
    @JsonProperty("c") private String bodyStr ;

    public Response()
    {

    }

    public Response(String status)
    {
        this.status = status;
    }

    public byte[] getBody() {

        return this.body;
    }

    public String getBodyStr() {

        return this.bodyStr;
    }

    public String getStatus() {

        return this.status;
    }

    public void setBody(byte[] body) {

        this.body = body;
    }

    public void setBodyStr(String bodyStr) {

        this.bodyStr = bodyStr;
    }

    public void setStatus(String status) {

        this.status = status;
    }
}
