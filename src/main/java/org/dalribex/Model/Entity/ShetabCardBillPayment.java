/*
 * A mutable bean for a card bill payment, carrying bill and pay ids, card details, amount, date,
 * time and tracking fields, mapped by Jackson under one-letter keys. Accessors store and return
 * values directly with no validation or conversion. It extends BaseSession without declaring
 * Serializable itself.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored on read and null fields are omitted on write. Since every field is a
 * String or a wrapper type, any field left unset drops out of the output entirely.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ShetabCardBillPayment extends BaseSession {

    /**
     * شناسه قبض                                                     e
     */
    @JsonProperty("e")
    private String billId;

    /**
     * تاییدیه رمز کارت مبداء                                    a
     */
    @JsonProperty("a")
    private String confirmPassword;

    /**
     * CVV2کارت مبداء                                      i
     */
    @JsonProperty("i")
    private String cvv2;

    /**
     * کد خطا/اتمام تراکنش و تراکنش تاییدیه                          l
     */
    @JsonProperty("l")
    private Integer errorCode;

    /**
     * تاریخ انقضاء مربوط به کارت مبداء                                             h
     */
    @JsonProperty("h")
    private String expireDate;

    /**
     * شناسه پرداخت                                                 f
     */
    @JsonProperty("f")
    private String payId;

    /**
     * شناسه بازیافت                                                 j
     */
    @JsonProperty("j")
    private String rrn;

    /**
     * شماره کارت مبداء                                                g
     */
    @JsonProperty("g")
    private String sourceCardNumber;

    /**
     * شماره پیگیری ترمینال                  k
     */
    @JsonProperty("k")
    private Long traceNumber;

    /**
     * مبلغ تراکنش                                                      d
     */
    @JsonProperty("d")
    private Long transactionAmount;

    /**
     * تاریخ تراکنش                                                     b
     */
    @JsonProperty("b")
    private Integer transactionDate;

    /**
     * زمان تراکنش                                                      c
     */
    @JsonProperty("c")
    private Integer transactionTime;

    /**
     * billId and payId are Strings, so their characters, leading zeros included, are kept exactly
     * as received.
     */
    public String getBillId() {
        return billId;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getCvv2() {
        return cvv2;
    }

    /**
     * errorCode is null when absent, which is distinct from zero. A caller must test for null
     * before unboxing it or comparing it to an int.
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getPayId() {
        return payId;
    }

    public String getRrn() {
        return rrn;
    }

    public String getSourceCardNumber() {
        return sourceCardNumber;
    }

    public Long getTraceNumber() {
        return traceNumber;
    }

    /**
     * The amount here is named transactionAmount, while ShetabCardBillCharge calls its Long amount
     * field amount. Code that copies between them must map the names by hand.
     */
    public Long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * transactionDate and transactionTime are separate Integers with no combined form or range
     * check.
     */
    public Integer getTransactionDate() {
        return transactionDate;
    }

    public Integer getTransactionTime() {
        return transactionTime;
    }

    /**
     * Setters assign the argument as is, including null, empty strings or zero. Nothing here
     * rejects or normalizes input.
     */
    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setSourceCardNumber(String sourceCardNumber) {
        this.sourceCardNumber = sourceCardNumber;
    }

    /**
     * traceNumber is a Long, unlike rrn, which stays a String.
     */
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
