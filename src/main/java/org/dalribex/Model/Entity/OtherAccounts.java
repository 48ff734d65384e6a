package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Account list plus an error code. Unlike OtherCards, it neither extends BaseSession nor
 * implements Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OtherAccounts
{
	@JsonProperty("1") private List<OtherAccount> otherAccountList;

	@JsonProperty("2") private Integer errorCode;

	@JsonProperty("3") private String errorMessage;

	//region getter
	public Integer getErrorCode () {
		return errorCode;
	}

	public String getErrorMessage () {
		return errorMessage;
	}

	/**
	 * Null when key "1" was missing from the input.
	 */
	public List<OtherAccount> getOtherAccountList () {
		return otherAccountList;
	}
	//endregion

	//region setter
	public void setErrorCode (Integer errorCode) {
		this.errorCode = errorCode;
	}

	public void setOtherAccountList (List<OtherAccount> otherAccountList) {
		this.otherAccountList = otherAccountList;
	}
	//endregion
}
