/*
 * Maps a charge entry, made of an operator code, a code, an amount and a description, to JSON keys
 * "a" to "d". Unlike most classes here it does not extend BaseSession, so it carries none of that
 * class's fields.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Charge implements Serializable {

    /**
     * amount is a Long, so values beyond the int range fit; this class does not fix its unit.
     */
    @JsonProperty(value = "c")
    private Long amount;

    @JsonProperty(value = "b")
    private Integer code;

    @JsonProperty(value = "d")
    private String description;

    @JsonProperty(value = "a")
    private Integer operatorCode;

    public Long getAmount() {
        return amount;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getOperatorCode() {
        return operatorCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOperatorCode(Integer operatorCode) {
        this.operatorCode = operatorCode;
    }
}
