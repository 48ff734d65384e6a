/*
 * Carries a bill-payment statement exchange: a nickname, account and card identifiers, a date
 * range and a count, together with the resulting list of BillPaymentStatement records and an error
 * code. All of these sit under numeric-string JSON keys "1" to "9", and the class builds on
 * BaseSession.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class BillPaymentTransaction extends BaseSession implements Serializable {

    /**
     * Returns the serialization version constant below; changing that value breaks deserialization
     * of instances stored before the change.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @JsonIgnoreProperties
    private static final long serialVersionUID = 5199568113995745312L;

    /**
     * Keys are numeric strings and do not follow declaration order. Only the key value has to
     * match the JSON, not the field name.
     */
    @JsonProperty(value = "2")
    private String accountNumber;
    @JsonProperty(value = "3")
    private String accountType;
    /**
     * Each element is bound through BillPaymentStatement's own mapping, so nested objects use that
     * class's letter keys. The getter and setter pass the same list reference, so sorting the
     * returned list with that class's comparators reorders the list held by this object.
     */
    @JsonProperty(value = "8")
    private List<BillPaymentStatement> billPaymentStatementList;
    @JsonProperty(value = "4")
    private String cardNumber;
    @JsonProperty(value = "7")
    private Integer count;
    @JsonProperty(value = "5")
    private Integer dateFrom;
    @JsonProperty(value = "6")
    private Integer dateTo;
    @JsonProperty(value = "9")
    private Integer errorCode;
    @JsonProperty(value = "1")
    private String nickName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;

    }

    public List<BillPaymentStatement> getBillPaymentStatementList() {
        return billPaymentStatementList;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getDateFrom() {
        return dateFrom;
    }

    public Integer getDateTo() {
        return dateTo;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBillPaymentStatementList(List<BillPaymentStatement> billPaymentStatementList) {
        this.billPaymentStatementList = billPaymentStatementList;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDateFrom(Integer dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(Integer dateTo) {
        this.dateTo = dateTo;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
