/*
 * Pairs two integer codes for one account limitation, read from and written to JSON under keys "a"
 * and "b", with unknown keys ignored and nulls left out.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountLimitation {
    @JsonProperty("a")
    private Integer service;
    @JsonProperty("b")
    private Integer confirm;

    /**
     * Jackson needs this no-argument constructor to create an instance before it calls the
     * setters.
     */
    public AccountLimitation() {
    }

    public AccountLimitation(Integer service, Integer confirm) {
        this.service = service;
        this.confirm = confirm;
    }

    public Integer getConfirm() {
        return confirm;
    }

    public Integer getService() {
        return service;
    }

    public void setConfirm(Integer confirm) {
        this.confirm = confirm;
    }

    public void setService(Integer service) {
        this.service = service;
    }

    @Override
    public String toString() {
        // Yields "3;1" for service 3 and confirm 1; a null field prints as "null".
        return service + ";" + confirm;
    }
}
