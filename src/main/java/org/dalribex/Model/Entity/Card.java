/*
 * Maps a payment card's data to and from JSON: identifiers and codes, holder names in two forms,
 * track data and CVV2, expiry, branch codes, an amount, a service type and the list of linked
 * accounts. Most keys are single letters, but traceNumber and baseServiceType use "1" and "2". The
 * class builds on BaseSession. Unknown keys are ignored on read and null fields are dropped on
 * write, so a Card with only a few fields set produces a short JSON object.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import general.enums.BaseServiceType;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Card extends BaseSession implements Serializable {

    /**
     * Each element is mapped by the Account class. The list is kept by reference, so changes made
     * through getAccountList show up in this Card.
     */
    @JsonProperty(value = "v")
    private List<Account> accountList;

    @JsonProperty(value = "x")
    private Long amount;

    @JsonProperty(value = "e")
    private String bankCBICode;

    /**
     * BaseServiceType is an enum from general.enums, and its JSON form follows that enum's own
     * Jackson mapping.
     */
    @JsonProperty(value = "2")
    private BaseServiceType baseServiceType;

    /**
     * The card number is a String, so its digits are carried exactly as text rather than as a
     * number.
     */
    @JsonProperty(value = "b")
    private String cardNumber;

    @JsonProperty(value = "c")
    private Integer cardProductCode;

    @JsonProperty(value = "u")
    private String cardProductName;

    @JsonProperty(value = "d")
    private Integer cardStatusCode;

    @JsonProperty(value = "k")
    private Integer customerTypeCode;

    @JsonProperty(value = "i")
    private Integer cvv2;

    @JsonProperty(value = "s")
    private Integer delivererBranchCode;

    @JsonProperty(value = "q")
    private String description;

    @JsonProperty(value = "w")
    private Integer errorCode;

    @JsonProperty(value = "t")
    private Integer expirationDate;

    /**
     * firstName/lastName and latinFirstName/latinLastName are separate pairs with their own keys;
     * setting one pair does not fill in the other.
     */
    @JsonProperty(value = "o")
    private String firstName;

    @JsonProperty(value = "p")
    private String lastName;

    @JsonProperty(value = "m")
    private String latinFirstName;

    @JsonProperty(value = "n")
    private String latinLastName;

    /**
     * maknaCode and nationalCode are Longs, wider than the Integer codes used elsewhere in this
     * class.
     */
    @JsonProperty(value = "f")
    private Long maknaCode;

    @JsonProperty(value = "l")
    private Long nationalCode;

    @JsonProperty(value = "a")
    private String nickName;

    @JsonProperty(value = "r")
    private Integer requesterBranchCode;

    @JsonProperty(value = "j")
    private Integer sequence;

    /**
     * These two fields use numeric keys while the rest use letters, so a peer must send and expect
     * exactly "1" and "2" here.
     */
    @JsonProperty(value = "1")
    private Integer traceNumber;

    /**
     * track1 and track2 are held as plain Strings; this class does no parsing or validation on
     * them.
     */
    @JsonProperty(value = "g")
    private String track1;

    @JsonProperty(value = "h")
    private String track2;

    /**
     * Getters return the stored references unchanged, including null when a key was absent from
     * the JSON that was read.
     */
    public List<Account> getAccountList() {
        return accountList;
    }

    public Long getAmount() {
        return amount;
    }

    public String getBankCBICode() {
        return bankCBICode;
    }

    public BaseServiceType getBaseServiceType() {
        return baseServiceType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getCardProductCode() {
        return cardProductCode;
    }

    public String getCardProductName() {
        return cardProductName;
    }

    public Integer getCardStatusCode() {
        return cardStatusCode;
    }

    public Integer getCustomerTypeCode() {
        return customerTypeCode;
    }

    public Integer getCvv2() {
        return cvv2;
    }

    public Integer getDelivererBranchCode() {
        return delivererBranchCode;
    }

    public String getDescription() {
        return description;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Integer getExpirationDate() {
        return expirationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLatinFirstName() {
        return latinFirstName;
    }

    public String getLatinLastName() {
        return latinLastName;
    }

    public Long getMaknaCode() {
        return maknaCode;
    }

    public Long getNationalCode() {
        return nationalCode;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getRequesterBranchCode() {
        return requesterBranchCode;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Integer getTraceNumber() {
        return traceNumber;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    /**
     * Setters store the argument as given, with no checks. Passing null clears the field, and
     * NON_NULL then omits it when the object is written.
     */
    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBankCBICode(String bankCBICode) {
        this.bankCBICode = bankCBICode;
    }

    public void setBaseServiceType(BaseServiceType baseServiceType) {
        this.baseServiceType = baseServiceType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardProductCode(Integer cardProductCode) {
        this.cardProductCode = cardProductCode;
    }

    public void setCardProductName(String cardProductName) {
        this.cardProductName = cardProductName;
    }

    public void setCardStatusCode(Integer cardStatusCode) {
        this.cardStatusCode = cardStatusCode;
    }

    public void setCustomerTypeCode(Integer customerTypeCode) {
        this.customerTypeCode = customerTypeCode;
    }

    public void setCvv2(Integer cvv2) {
        this.cvv2 = cvv2;
    }

    public void setDelivererBranchCode(Integer delivererBranchCode) {
        this.delivererBranchCode = delivererBranchCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setExpirationDate(Integer expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatinFirstName(String latinFirstName) {
        this.latinFirstName = latinFirstName;
    }

    public void setLatinLastName(String latinLastName) {
        this.latinLastName = latinLastName;
    }

    public void setMaknaCode(Long maknaCode) {
        this.maknaCode = maknaCode;
    }

    public void setNationalCode(Long nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRequesterBranchCode(Integer requesterBranchCode) {
        this.requesterBranchCode = requesterBranchCode;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setTraceNumber(Integer traceNumber) {
        this.traceNumber = traceNumber;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }
}
