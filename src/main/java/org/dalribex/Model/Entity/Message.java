/*
 * Maps one message to JSON: an id, its text, content and message type codes, a cid, an insert date
 * and a count, keyed "a" to "g". A read flag sits beside these fields for use within the program.
 * The class does not extend BaseSession; unknown keys are ignored on read and nulls are dropped on
 * write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message implements Serializable {

    @JsonProperty(value = "d")
    private String cid;

    @JsonProperty(value = "c")
    private Integer contentTypeCode;

    @JsonProperty(value = "f")
    private Integer count;

    @JsonProperty(value = "a")
    private String id;

    /**
     * insertDate is a String, so no date parsing happens in this class.
     */
    @JsonProperty(value = "e")
    private String insertDate;

    @JsonIgnore
    private Boolean isReaded;

    @JsonProperty(value = "b")
    private String messageText;

    @JsonProperty(value = "g")
    private Integer messageTypeCode;

    public String getCid() {
        return cid;
    }

    public Integer getContentTypeCode() {
        return contentTypeCode;
    }

    public Integer getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public String getMessageText() {
        return messageText;
    }

    public Integer getMessageTypeCode() {
        return messageTypeCode;
    }

    /**
     * The accessors drop the "is" prefix. The Boolean may be null, so test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean getReaded() {
        return isReaded;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContentTypeCode(Integer contentTypeCode) {
        this.contentTypeCode = contentTypeCode;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageTypeCode(Integer messageTypeCode) {
        this.messageTypeCode = messageTypeCode;
    }

    public void setReaded(Boolean readed) {
        isReaded = readed;
    }
}
