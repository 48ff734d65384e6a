/*
 * Carries a PIN change: a nickname, the old and new PINs, an integer type and an error code, keyed
 * "1" to "5" in JSON. It builds on BaseSession, ignores unknown keys on read and leaves null
 * fields out on write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChangeCustomerPin extends BaseSession {

    /**
     * Fields are package-private, so same-package code can reach them without the accessors.
     */
    @JsonProperty(value = "5")
    Integer errorCode;

    @JsonProperty(value = "3")
    String newPin;

    @JsonProperty(value = "1")
    String nickName;

    @JsonProperty(value = "2")
    String oldPin;

    /**
     * type is a bare Integer, and this class does not check which values are allowed.
     */
    @JsonProperty(value = "4")
    Integer type;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNewPin() {
        return newPin;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldPin() {
        return oldPin;
    }

    public Integer getType() {
        return type;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
