/*
 * Carries a nickname change: the old and new nicknames, a PIN and an error code, under
 * numeric-string keys "1" to "4". It builds on BaseSession, ignores unknown keys on read and
 * leaves null fields out on write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChangeCustomerNickName extends BaseSession {

    /**
     * These fields are package-private, so classes in this package can set them directly and
     * bypass the setters.
     */
    @JsonProperty(value = "4")
    Integer errorCode;

    @JsonProperty(value = "2")
    String newNickName;

    @JsonProperty(value = "1")
    String oldNickName;

    @JsonProperty(value = "3")
    String pin;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNewNickName() {
        return newNickName;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public String getPin() {
        return pin;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNewNickName(String newNickName) {
        this.newNickName = newNickName;
    }

    public void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
