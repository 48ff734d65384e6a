/*
 * Wraps a list of OtherCard records and an error code under keys "1" and "2", inheriting session
 * state from BaseSession; a null list or code is omitted when written, and unknown incoming keys
 * are skipped.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OtherCards extends BaseSession
{
    @JsonProperty("1") private List<OtherCard> otherCardList;

    @JsonProperty("2") private Integer errorCode;

    public Integer getErrorCode () { return errorCode; }

    public List<OtherCard> getOtherCardList () { return otherCardList; }

    public void setErrorCode (Integer errorCode) { this.errorCode = errorCode; }

    public void setOtherCardList (List<OtherCard> otherCardList) { this.otherCardList = otherCardList; }
}
