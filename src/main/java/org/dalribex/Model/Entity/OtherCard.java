/*
 * Holds one card record exchanged as JSON under letter keys "a" to "p", with session state
 * inherited from BaseSession. Besides the card and holder fields it can carry a nested list of
 * Account objects and transaction details such as destination card, date, time and rrn. All of
 * these are optional: NON_NULL drops any field left null, and unknown incoming keys are ignored.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OtherCard extends BaseSession implements Serializable
{
    @JsonProperty("a") private Long cid ;
    @JsonProperty("b") private String nickName ;
    @JsonProperty("c") private String cardNumber ;
    /**
     * Spelled bankCBICode and keyed "d" here, while OtherAccount uses bankCbiCode under "g"; code
     * moving values between the two must map them by hand.
     */
    @JsonProperty("d") private String bankCBICode ;
    @JsonProperty("e") private String firstName ;
    @JsonProperty("f") private String lastName ;
    @JsonProperty("g") private String description ;
    @JsonProperty("h") private Integer createGateTypeCode ;
    /**
     * Integer here, whereas OtherAccount declares sourceDivisionTypeCode as a String, so copying
     * between the two needs a conversion.
     */
    @JsonProperty("i") private Integer sourceDivisionTypeCode ;
    /**
     * Nested Account objects are read and written with Account's own mapping; a null list is
     * omitted, an empty list is written as [].
     */
    @JsonProperty("j") private List<Account> accountList ;
    @JsonProperty("k") private Integer errorCode ;
    /**
     * Boxed Boolean read through isOther(), so null means key "l" was absent.
     */
    @JsonProperty("l") private Boolean isOther ;
    @JsonProperty("m") private String destinationCardNumber ;
    /**
     * Date and time are plain Integers with no parsing or validation in this class; their numeric
     * layout is set by whoever fills them.
     */
    @JsonProperty("n") private Integer transactionDate ;
    @JsonProperty("o") private Integer transactionTime ;
    @JsonProperty("p") private String rrn ;

    public List<Account> getAccountList () { return accountList; }

    public String getBankCBICode () { return bankCBICode; }

    public String getCardNumber () { return cardNumber; }

    public Long getCid () { return cid; }

    public Integer getCreateGateTypeCode () { return createGateTypeCode; }

    public String getDescription () { return description; }

    public String getDestinationCardNumber () { return destinationCardNumber; }

    public Integer getErrorCode () { return errorCode; }

    public String getFirstName () { return firstName; }

    public String getLastName () { return lastName; }

    public String getNickName () { return nickName; }

    public String getRrn () { return rrn; }

    public Integer getSourceDivisionTypeCode () { return sourceDivisionTypeCode; }

    public Integer getTransactionDate () { return transactionDate; }

    public Integer getTransactionTime () { return transactionTime; }

    public Boolean isOther () { return isOther; }

    public void setAccountList (List<Account> accountList) { this.accountList = accountList; }

    public void setBankCBICode (String bankCBICode) { this.bankCBICode = bankCBICode; }

    public void setCardNumber (String cardNumber) { this.cardNumber = cardNumber; }

    public void setCid (Long cid) { this.cid = cid; }

    public void setCreateGateTypeCode (Integer createGateTypeCode) { this.createGateTypeCode = createGateTypeCode; }

    public void setDescription (String description) { this.description = description; }

    public void setDestinationCardNumber (String destinationCardNumber) { this.destinationCardNumber = destinationCardNumber; }

    public void setErrorCode (Integer errorCode) { this.errorCode = errorCode; }

    public void setFirstName (String firstName) { this.firstName = firstName; }

    public void setIsOther (Boolean other) { isOther = other; }

    public void setLastName (String lastName) { this.lastName = lastName; }

    public void setNickName (String nickName) { this.nickName = nickName; }

    public void setRrn (String rrn) { this.rrn = rrn; }

    public void setSourceDivisionTypeCode (Integer sourceDivisionTypeCode) { this.sourceDivisionTypeCode = sourceDivisionTypeCode; }

    public void setTransactionDate (Integer transactionDate) { this.transactionDate = transactionDate; }

    public void setTransactionTime (Integer transactionTime) { this.transactionTime = transactionTime; }
}
