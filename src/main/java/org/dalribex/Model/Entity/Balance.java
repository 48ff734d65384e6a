/*
 * Carries a balance result in JSON, on top of the session fields inherited from BaseSession. It
 * holds one account twice, as separate number and type fields and as an Account object, along with
 * a list of accounts and its count, an error code and two totals. Amounts inside each Account are
 * strings while the totals here are Long values. Nothing in this class converts between them or
 * checks that accCount matches the list size.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Balance extends BaseSession implements Serializable {
    /**
     * Keys are single letters as in Account but are assigned differently: here "b" is the account
     * number, while Account uses "a" for it, so the same key does not mean the same field in both
     * classes.
     */
    @JsonProperty("f")
    private Integer accCount;
    @JsonProperty("b")
    String accNum;
    @JsonProperty("c")
    String accType;
    @JsonProperty("d")
    Account account;
    @JsonProperty("i")
    private List<Account> accounts;
    @JsonProperty("e")
    Integer errorCode;
    @JsonProperty("a")
    String nickName;
    @JsonProperty("g")
    private Long sumActualAmount;
    @JsonProperty("h")
    private Long sumAvailableAmount;

    public Integer getAccCount() {
        return accCount;
    }

    public String getAccNum() {
        return accNum;
    }

    public String getAccType() {
        return accType;
    }

    public Account getAccount() {
        return account;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getSumActualAmount() {
        return sumActualAmount;
    }

    public Long getSumAvailableAmount() {
        return sumAvailableAmount;
    }

    public void setAccCount(Integer accCount) {
        this.accCount = accCount;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSumActualAmount(Long sumActualAmount) {
        this.sumActualAmount = sumActualAmount;
    }

    public void setSumAvailableAmount(Long sumAvailableAmount) {
        this.sumAvailableAmount = sumAvailableAmount;
    }
}
