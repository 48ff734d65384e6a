/*
 * Carries a list of Charge objects under the single JSON key "1", on top of the session state
 * inherited from BaseSession. A null list is left out when serialized.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Operators extends BaseSession implements Serializable
{
    @JsonProperty("1")
    private List<Charge> operators ;

    public List<Charge> getOperators() {

        return operators;
    }

    public void setOperators(List<Charge> operators) {

        this.operators = operators;
    }
}
