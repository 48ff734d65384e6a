/*
 * Supplies a session id and a list of integer confirm-type codes, under keys "y" and "z", to
 * Balance, BillCharge, BillChargeTransaction and BillPayment, which extend it.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseSession {
    /**
     * This class does not implement Serializable, so subclasses that do implement it do not carry
     * these two fields through Java serialization; only the JSON mapping covers them.
     */
    @JsonProperty("z")
    public List<Integer> confirmTypeCode;
    @JsonProperty("y")
    private String sessionID;

    public List<Integer> getConfirmTypeCode() {
        return confirmTypeCode;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setConfirmTypeCode(List<Integer> confirmTypeCode) {
        this.confirmTypeCode = confirmTypeCode;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
