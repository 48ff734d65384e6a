/*
 * Maps a customer profile and login reply to JSON: an identifier, a PIN, first and last names,
 * gender, activation date and time, customer and hint types, a nickname, a first-login marker and
 * an error code. It builds on BaseSession, skips unknown keys on read and omits nulls on write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Customer extends BaseSession {

    /**
     * actDate and actTime are kept as Strings, so they hold whatever format the JSON carries;
     * nothing here parses them.
     */
    @JsonProperty(value = "e")
    String actDate;

    @JsonProperty(value = "f")
    String actTime;

    @JsonProperty(value = "a")
    String cid;

    /**
     * customerType and hintType are Integers, and this class applies no range check to either.
     */
    @JsonProperty(value = "t")
    Integer customerType;

    @JsonProperty(value = "g")
    Integer errorCode;

    @JsonProperty(value = "c")
    String fname;

    @JsonProperty(value = "m")
    String gender;

    /**
     * hintType is the only private field. The others are package-private, so same-package code may
     * read or write them without using the accessors.
     */
    @JsonProperty(value = "o")
    private Integer hintType;

    /**
     * isFirstLogin is a String, not a Boolean, so callers compare text rather than test a flag. A
     * missing key leaves it null.
     */
    @JsonProperty(value = "k")
    String isFirstLogin;

    @JsonProperty(value = "d")
    String lname;

    @JsonProperty(value = "n")
    String nickName;

    /**
     * The PIN travels in the same object as the profile fields and, like them, is omitted from
     * output when null.
     */
    @JsonProperty(value = "b")
    String pin;

    public String getActDate() {
        return actDate;
    }

    public String getActTime() {
        return actTime;
    }

    public String getCid() {
        return cid;
    }

    public Integer getCustomerType() {
        return customerType;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getFname() {
        return fname;
    }

    public String getGender() {
        return gender;
    }

    public Integer getHintType() {
        return hintType;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getLname() {
        return lname;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPin() {
        return pin;
    }

    public void setActDate(String actDate) {
        this.actDate = actDate;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHintType(Integer hintType) {
        this.hintType = hintType;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
