/*
 * Pairs a nickname and an error code with the list of that customer's Account records, under keys
 * "a", "b" and "c", and builds on BaseSession.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerAccounts extends BaseSession {

    /**
     * Declared as ArrayList, so Jackson builds an ArrayList on read. The getter and setter share
     * one list reference.
     */
    @JsonProperty(value = "c")
    ArrayList<Account> accounts;

    @JsonProperty(value = "b")
    Integer errorCode;

    @JsonProperty(value = "a")
    String nickName;

    public ArrayList<Account> getAccounts() {
        return accounts;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccounts(ArrayList<Account> accounts) {
        this.accounts = accounts;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
