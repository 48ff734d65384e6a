/*
 * A mutable bean that Jackson maps to and from JSON through the one-letter key on each field,
 * extending BaseSession and marked Serializable. It carries card, amount, mobile, operator, charge
 * PIN and serial, and tracking fields in one object. Every accessor reads or writes its field
 * directly, with no checks, defaults or conversion, so values pass through exactly as set.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ShetabCardBillCharge extends BaseSession implements Serializable {
    /**
     * مبلغ تراکنش                                   m
     */
    @JsonProperty("m")
    private Long amount;

    /**
     * کد مبلغ تراکنش                                   g
     */
    @JsonProperty("g")
    private Integer amountCode;

    /**
     * رمز کارت مبداء                                          b
     */
    @JsonProperty("b")
    private String cardPassword;

    /**
     * تاریخ زمان دریافت آنلاین                        o
     */
    @JsonProperty("o")
    private Integer chargeDate;

    /**
     * زمان دریافت آنلاین                                   p
     */
    @JsonProperty("p")
    private Integer chargeTime;

    /**
     * CVV2کارت مبداء                         d
     */
    @JsonProperty("d")
    private String cvv2;

    /**
     * کد خطا/اتمام تراکنش و تراکنش تاییدیه                l
     */
    @JsonProperty("l")
    private Integer errorCode;

    /**
     * تاریخ انقضاء مربوط به کارت مبداء                               c
     */
    @JsonProperty("c")
    private String expireDate;

    /**
     * شماره تلفن همراه پرداخت کننده                    n
     */
    @JsonProperty("n")
    private String mobileNumber;

    /**
     * کد اپراتور شارژ کردن موبایل                                  i
     */
    @JsonProperty("i")
    private Integer operatorCode;

    /**
     * شماره PIN کارت شارژ موبایل                          j
     */
    @JsonProperty("j")
    private String pinCharge;

    /**
     * شناسه بازیافت                                   f
     */
    @JsonProperty("f")
    private String rrn;

    /**
     * شماره سریال کارت شارژ موبایل                k
     */
    @JsonProperty("k")
    private String serialNumber;

    /**
     * شماره کارت مبداء                                a
     */
    @JsonProperty("a")
    private String sourceCardNumber;


    /**
     * شماره خاص                                              e
     */
    @JsonProperty("e")
    private String specialNumber;

    /**
     * شماره پیگیری            h
     */
    @JsonProperty("h")
    private Long traceNumber;

    /**
     * Getters return boxed values that are null when the key was missing from the input or never
     * set. Unboxing amount or traceNumber to long at a call site throws NullPointerException in
     * that case.
     */
    public Long getAmount() {
        return amount;
    }

    public Integer getAmountCode() {
        return amountCode;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    /**
     * chargeDate and chargeTime are two separate Integer fields. Nothing here combines or
     * range-checks them, so any format rule belongs to the code that fills them.
     */
    public Integer getChargeDate() {
        return chargeDate;
    }

    public Integer getChargeTime() {
        return chargeTime;
    }

    /**
     * cvv2, expireDate, pinCharge, serialNumber and sourceCardNumber are Strings, so leading zeros
     * survive a round trip, which a numeric type such as Long would drop.
     */
    public String getCvv2() {
        return cvv2;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getOperatorCode() {
        return operatorCode;
    }

    public String getPinCharge() {
        return pinCharge;
    }

    public String getRrn() {
        return rrn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSourceCardNumber() {
        return sourceCardNumber;
    }

    public String getSpecialNumber() {
        return specialNumber;
    }

    public Long getTraceNumber() {
        return traceNumber;
    }

    /**
     * Setters store the argument as given and accept null, zero or negative values alike. Setting
     * a field to null removes its key from the next serialized output.
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAmountCode(Integer amountCode) {
        this.amountCode = amountCode;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setChargeDate(Integer chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setChargeTime(Integer chargeTime) {
        this.chargeTime = chargeTime;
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

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOperatorCode(Integer operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setPinCharge(String pinCharge) {
        this.pinCharge = pinCharge;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSourceCardNumber(String sourceCardNumber) {
        this.sourceCardNumber = sourceCardNumber;
    }

    public void setSpecialNumber(String specialNumber) {
        this.specialNumber = specialNumber;
    }

    /**
     * traceNumber is a Long while rrn is a String, so the two tracking values need different
     * handling when compared or copied elsewhere.
     */
    public void setTraceNumber(Long traceNumber) {
        this.traceNumber = traceNumber;
    }
}
