/*
 * Holds one account's data as exchanged in JSON: Jackson maps each field to a one-letter key,
 * drops unknown keys when reading and leaves null fields out when writing. Limitations come in two
 * forms, a list of AccountLimitation objects under "f" and a single string under "g". No code here
 * builds one form from the other, so a caller that changes one must update the other itself.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Account implements Serializable {
    /**
     * The getters and setters below carry no annotation of their own; Jackson joins each one with
     * its field by name, so each property is read and written only under the short key given on
     * the field.
     */
    @JsonProperty("a")
    String accNum;
    @JsonProperty("b")
    String accType;
    @JsonProperty("f")
    ArrayList<AccountLimitation> accountLimitations;
    @JsonProperty("c")
    String amount;
    @JsonProperty("d")
    String available;
    @JsonProperty("e")
    String status;
    @JsonProperty("g")
    String stringAccountLimitations;

    public String getAccNum() {
        return accNum;
    }

    public String getAccType() {
        return accType;
    }

    public ArrayList<AccountLimitation> getAccountLimitations() {
        return accountLimitations;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailable() {
        return available;
    }

    public String getStatus() {
        return status;
    }

    public String getStringAccountLimitations() {
        return stringAccountLimitations;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setAccountLimitations(ArrayList<AccountLimitation> accountLimitations) {
        this.accountLimitations = accountLimitations;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStringAccountLimitations(String stringAccountLimitations) {
        this.stringAccountLimitations = stringAccountLimitations;
    }
}
