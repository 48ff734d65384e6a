/*
 * Wraps a list of BillChargeStatement rows for one account or card in JSON. It also holds a
 * nickname, account number and type, card number, a count and an error code, plus the session
 * fields of BaseSession. Its keys are the digits "1" to "7" rather than letters. Nothing here
 * keeps count equal to the list's size or sorts the list; callers use the comparators on
 * BillChargeStatement for that.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillChargeTransaction extends BaseSession implements Serializable {
    @JsonIgnoreProperties
    private static final long serialVersionUID = 5199568113995745312L;
    @JsonProperty("2")
    private String accountNumber;
    @JsonProperty("3")
    private String accountType;
    /**
     * The setter stores the list reference as given and the getter returns it, so changes a caller
     * makes to the list, such as sorting it, show in this object.
     */
    @JsonProperty("6")
    private List<BillChargeStatement> billChargeStatementList;
    @JsonProperty("4")
    private String cardNumber;
    @JsonProperty("5")
    private Integer count;
    @JsonProperty("7")
    private Integer errorCode;
    @JsonProperty("1")
    private String nickName;

    /**
     * The method is static, so Jackson leaves it out of the JSON.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<BillChargeStatement> getBillChargeStatementList() {
        return billChargeStatementList;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getCount() {
        return count;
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

    public void setBillChargeStatementList(List<BillChargeStatement> billChargeStatementList) {
        this.billChargeStatementList = billChargeStatementList;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
