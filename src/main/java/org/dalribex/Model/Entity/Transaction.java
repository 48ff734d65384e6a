/*
 * A bean grouping account and card fields, a from/to date pair, a statement type and an error
 * code, mapped by Jackson under one-letter keys. It holds statements both as a list of Statement
 * objects and as a single string. The list, the string form and the String count are separate
 * fields that nothing here keeps in step.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import unnamed.InquiryType;

@JsonIgnoreProperties(ignoreUnknown = true)

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Transaction extends BaseSession implements Serializable {

    /**
     * Static and so not in the JSON. It has the same value as in ShetabCardBillChargeTransaction,
     * which doesn't clash because serialization versions are checked per class.
     */
    @JsonIgnoreProperties
    private static final long serialVersionUID = 5199568113995745312L;
    /**
     * شماره حساب
     */
    @JsonProperty("b")
    String accNum;

    /**
     * نوع حساب
     */
    @JsonProperty("c")
    String accType;

    /**
     * شماره کارت مبدأ
     */
    @JsonProperty("m")
    private Long cardNumber;

    /**
     * تعداد رکورد
     */
    @JsonProperty("h")
    String count;

    /**
     * شماره سند
     */
    @JsonProperty("e")
    String docNo;

    /**
     * کد خطا
     */
    @JsonProperty("k")
    Integer errorCode;

    /**
     * تاریخ آغاز
     */
    @JsonProperty("f")
    String fromDate;

    /**
     * نام مشتری/نام دلخواه مشتری از حساب خود
     */
    @JsonProperty("a")
    String nickName;

    /**
     * شماره مرجع مختص کدهای خاص
     */
    @JsonProperty("l")
    private String specialNumber;

    /**
     * لیست صورتحساب
     */
    @JsonProperty("i")
    java.util.List<Statement> statementList;

    /**
     * نوع صورتحساب
     */
    @JsonProperty("d")
    InquiryType statementType;

    /**
     * لیست صورتحساب به صورت رشته
     */
    @JsonProperty("j")
    String stringStatementList;

    /**
     * تاریخ پایان
     */
    @JsonProperty("g")
    String toDate;

    public String getAccNum() {
        return accNum;
    }

    public String getAccType() {
        return accType;
    }

    public Long getCardNumber() {
        return cardNumber;
    }

    /**
     * count is a String, so numeric use needs parsing, and it is null when the key was absent.
     */
    public String getCount() {
        return count;
    }

    public String getDocNo() {
        return docNo;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * fromDate and toDate are plain Strings; nothing checks their format or that one precedes the
     * other.
     */
    public String getFromDate() {
        return fromDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSpecialNumber() {
        return specialNumber;
    }

    /**
     * Returns the stored list itself, so sorting it with Statement.StuDate or StuAmount reorders
     * this object's statements in place.
     */
    public java.util.List<Statement> getStatementList() {
        return statementList;
    }

    public InquiryType getStatementType() {
        return statementType;
    }

    public String getStringStatementList() {
        return stringStatementList;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setCardNumber(Long cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSpecialNumber(String specialNumber) {
        this.specialNumber = specialNumber;
    }

    /**
     * Keeps the caller's list instance as given, without copying.
     */
    public void setStatementList(java.util.List<Statement> statementList) {
        this.statementList = statementList;
    }

    public void setStatementType(InquiryType statementType) {
        this.statementType = statementType;
    }

    public void setStringStatementList(String stringStatementList) {
        this.stringStatementList = stringStatementList;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
