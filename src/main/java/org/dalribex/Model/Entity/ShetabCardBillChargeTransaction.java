/*
 * A bean holding card details, an amount code, an error code and a list of BillChargeStatement
 * entries with a separate count, mapped by Jackson under digit keys. Accessors read and write
 * fields directly. count is set independently of the list, so nothing keeps it equal to the list's
 * size.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShetabCardBillChargeTransaction extends BaseSession implements Serializable {

    /**
     * Being static, this field never appears in the JSON. It fixes the Java serialization version,
     * so serialized instances stay readable only while the value is unchanged.
     */
    @JsonIgnoreProperties
    private static final long serialVersionUID = 5199568113995745312L;

    /**
     * کد مبلغ
     */
    @JsonProperty("7")
    private Integer amountCode;

    /**
     * لیست خلاصه تراکنش ها
     */
    @JsonProperty("8")
    private java.util.List<BillChargeStatement> billChargeStatementList;

    /**
     * رمز کارت مبداء
     */
    @JsonProperty("2")
    private String cardPassword;

    /**
     * تعداد لیست خلاصه ی تراکنش ها
     */
    @JsonProperty("0")
    private Integer count;

    /**
     * CVV2کارت مبداء
     */
    @JsonProperty("4")
    private String cvv2;


    /**
     * کد خطا
     */
    @JsonProperty("9")
    private Integer errorCode;

    /**
     * تاریخ انقضاء مربوط به کارت مبداء
     */
    @JsonProperty("3")
    private String expireDate;

    /**
     * شناسه بازیافت
     */
    @JsonProperty("6")
    private String rrn;

    /**
     * شماره کارت مبداء
     */
    @JsonProperty("1")
    private String sourceCardNumber;

    /**
     * شماره خاص
     */
    @JsonProperty("5")
    private String specialNumber;


    public Integer getAmountCode() {
        return amountCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object. It is null until set or read from input.
     */
    public java.util.List<BillChargeStatement> getBillChargeStatementList() {
        return billChargeStatementList;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public Integer getCount() {
        return count;
    }

    public String getCvv2() {
        return cvv2;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getRrn() {
        return rrn;
    }

    public String getSourceCardNumber() {
        return sourceCardNumber;
    }

    public String getSpecialNumber() {
        return specialNumber;
    }

    public void setAmountCode(Integer amountCode) {
        this.amountCode = amountCode;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to it are seen here too.
     */
    public void setBillChargeStatementList(java.util.List<BillChargeStatement> billChargeStatementList) {
        this.billChargeStatementList = billChargeStatementList;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setSourceCardNumber(String sourceCardNumber) {
        this.sourceCardNumber = sourceCardNumber;
    }

    public void setSpecialNumber(String specialNumber) {
        this.specialNumber = specialNumber;
    }

}
