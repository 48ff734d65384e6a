/*
 * Pairs a nickname and an error code with a list of Card objects, under keys "a", "b" and "c", and
 * builds on BaseSession. Each card is mapped with Card's own keys.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerCards extends BaseSession {

    /**
     * Jackson instantiates the declared ArrayList type on read. The getter returns the same list
     * the setter stored.
     */
    @JsonProperty(value = "c")
    ArrayList<Card> cards;

    @JsonProperty(value = "b")
    Integer errorCode;

    @JsonProperty(value = "a")
    String nickName;

    public ArrayList<Card> getCards() {
        return cards;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
