/*
 * Holds the fields of one bill payment as exchanged in JSON, on top of the session fields of
 * BaseSession. These cover the paying account or card, the bill and payment ids, the amount, a
 * confirm password, and the date, time, trace number and error code. Unknown keys are ignored on
 * read and null fields are left out on write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillPayment extends BaseSession {
    @JsonProperty("c")
    private String accountNumber;
    @JsonProperty("d")
    private String accountType;
    /**
     * Bill id and pay id stay strings, so their characters, including any leading zeros, pass
     * through JSON unchanged.
     */
    @JsonProperty("h")
    private String billId;
    /**
     * The card number is a Long here, while BillCharge and BillChargeStatement hold it as a
     * String, so a number stored here keeps no leading zeros.
     */
    @JsonProperty("l")
    private Long cardNumber;
    @JsonProperty("b")
    private String confirmPassword;
    @JsonProperty("k")
    private Integer errorCode;
    @JsonProperty("a")
    private String nickName;
    @JsonProperty("j")
    private String payId;
    /**
     * The trace number sits under "o"; this class uses no "m" or "n" key.
     */
    @JsonProperty("o")
    private Long traceNumber;
    /**
     * The amount is a Long under key "g"; key letters do not follow field order, so match fields
     * by their annotations.
     */
    @JsonProperty("g")
    private Long transactionAmount;
    /**
     * Date and time are Integer values, as in BillCharge; no format or range is checked here.
     */
    @JsonProperty("e")
    private Integer transactionDate;
    @JsonProperty("f")
    private Integer transactionTime;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBillId() {
        return billId;
    }

    public Long getCardNumber() {
        return cardNumber;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayId() {
        return payId;
    }

    public Long getTraceNumber() {
        return traceNumber;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public Integer getTransactionDate() {
        return transactionDate;
    }

    public Integer getTransactionTime() {
        return transactionTime;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCardNumber(Long cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setTraceNumber(Long traceNumber) {
        this.traceNumber = traceNumber;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(Integer transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTime(Integer transactionTime) {
        this.transactionTime = transactionTime;
    }
}
