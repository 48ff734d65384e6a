/*
 * Holds the fields of one charge operation as exchanged in JSON, on top of the session fields of
 * BaseSession. These cover the paying account or card, the amount or an amount code, the operator
 * and mobile number, a confirm password, and the charge date and time, trace number, PIN, serial
 * number and error code. Unknown keys are ignored on read and null fields are left out on write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillCharge extends BaseSession implements Serializable {
    @JsonProperty("c")
    private String accountNumber;
    /**
     * The account type is a numeric code here, while BillChargeStatement and BillPayment hold the
     * account type as a String.
     */
    @JsonProperty("d")
    private Integer accountTypeCode;
    /**
     * Keys do not follow field order: "n" is the amount and "o" the mobile number. Match on the
     * annotation, not on position, when comparing fields with a JSON sample.
     */
    @JsonProperty("n")
    private Long amount;
    @JsonProperty("h")
    private Integer amountCode;
    @JsonProperty("e")
    private String cardNumber;
    /**
     * Date and time are Integer values here; BillChargeStatement keeps them as strings and parses
     * them back to int when it sorts.
     */
    @JsonProperty("f")
    private Integer chargeDate;
    @JsonProperty("g")
    private Integer chargeTime;
    @JsonProperty("b")
    private String confirmPassword;
    @JsonProperty("m")
    private Integer errorCode;
    @JsonProperty("o")
    private String mobileNumber;
    @JsonProperty("a")
    private String nickName;
    @JsonProperty("i")
    private Integer operatorCode;
    /**
     * PIN and serial number are strings, so any leading zeros in them survive a round trip through
     * JSON.
     */
    @JsonProperty("k")
    private String pinCharge;
    @JsonProperty("l")
    private String serialNumber;
    /**
     * The trace number is a Long, so values beyond the int range fit; a null is written by leaving
     * the key out.
     */
    @JsonProperty("j")
    private Long traceNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getAccountTypeCode() {
        return accountTypeCode;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getAmountCode() {
        return amountCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getChargeDate() {
        return chargeDate;
    }

    public Integer getChargeTime() {
        return chargeTime;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getOperatorCode() {
        return operatorCode;
    }

    public String getPinCharge() {
        return pinCharge;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Long getTraceNumber() {
        return traceNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountTypeCode(Integer accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAmountCode(Integer amountCode) {
        this.amountCode = amountCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setChargeDate(Integer chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setChargeTime(Integer chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperatorCode(Integer operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setPinCharge(String pinCharge) {
        this.pinCharge = pinCharge;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTraceNumber(Long traceNumber) {
        this.traceNumber = traceNumber;
    }
}
