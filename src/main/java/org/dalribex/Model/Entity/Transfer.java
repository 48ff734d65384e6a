/*
 * Carries the data of one transfer as a Jackson-mapped object, and every wire field goes by a
 * one-character key instead of its Java name. Request fields and the single reply field errorCode
 * share one class, so one instance can be both written out and read back. The getters and setters
 * are plain, with no checks or defaults, and every field starts as null. The isOwnAccount flag is
 * kept out of JSON in both directions.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import general.enums.BaseServiceType;

/**
 * Nulls are left out on write, so a request holds only the keys that were set. Keys this class
 * does not know are skipped on read instead of failing the whole parse.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)

public class Transfer extends BaseSession {

	// -------------------------Request Parameters---------------------------//

	@JsonProperty("1")
	private String cvv2;

	@JsonProperty("2")
	private String rrn;

	/**
	 * Keys 1 to 3 are digits while the rest are letters. This enum is written and read through
	 * BaseServiceType's own Jackson mapping.
	 */
	@JsonProperty("3")
	private BaseServiceType baseServiceType;

	/**
	 * Source and destination each have an account number and type, plus a card number. Nothing
	 * here requires one of these or the other, so which ones a transfer fills is up to the caller.
	 */
	@JsonProperty("c")
	private String sourceAccountNumber;

	@JsonProperty("d")
	private String sourceAccountType;

	@JsonProperty("e")
	private String destinationAccountNumber;

	@JsonProperty("f")
	private String destinationAccountType;

	@JsonProperty("g")
	private String sourceCardNumber;

	@JsonProperty("h")
	private String destinationCardNumber;

	/**
	 * Date and time are separate Integer values, not a date type, so their digit layout is
	 * whatever the producer writes. A leading zero cannot survive: a time of 093015 is held as
	 * 93015.
	 */
	@JsonProperty("i")
	private Integer transactionDate;

	@JsonProperty("j")
	private Integer transactionTime;

	/**
	 * The amount is a whole Long, and this class applies no unit, scale or sign check.
	 */
	@JsonProperty("k")
	private Long transactionAmount;

	@JsonProperty("l")
	private String optionalDescription;

	/**
	 * traceNumber is numeric while rrn is a String, so only rrn keeps leading zeros as given.
	 */
	@JsonProperty("n")
	private Long traceNumber;

	@JsonProperty("b")
	private String confirmPassword;

	/**
	 * Marked ignored, so Jackson neither writes nor reads it, and it only holds a value set in
	 * code on this instance.
	 */
	@JsonIgnore
	private Boolean isOwnAccount;

	@JsonProperty("w")
	private Long payaSatnatraceNumber;

	@JsonProperty("p")
	private String destinationFirstName;

	@JsonProperty("q")
	private String destinationLastName;

	@JsonProperty("r")
	private String destinationAddress;

	@JsonProperty("m")
	private String specialNumber;

	/**
	 * Phone and national code are Long, so leading zeros are dropped: an input of 0123 is held and
	 * sent as 123.
	 */
	@JsonProperty("s")
	private Long destinationPhoneNumber;

	@JsonProperty("t")
	private String destinationPostalCode;

	@JsonProperty("u")
	private Long destinationNationalCode;

	/**
	 * Branch code is an Integer and drops leading zeros the same way.
	 */
	@JsonProperty("v")
	private Integer destinationBranchCode;

	/**
	 * expireDate is a String, so its text is kept exactly as set.
	 */
	@JsonProperty("x")
	private String expireDate;

	@JsonProperty("a")
	private String nickName;

	// -------------Response Parameters-------------//

	@JsonProperty("o")
	private Integer errorCode;

	public BaseServiceType getBaseServiceType() {
		return baseServiceType;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public String getCvv2() {
		return cvv2;
	}

	public String getDestinationAccountNumber() {
		return destinationAccountNumber;
	}

	public String getDestinationAccountType() {
		return destinationAccountType;
	}

	public String getDestinationAddress() {
		return destinationAddress;
	}

	public Integer getDestinationBranchCode() {
		return destinationBranchCode;
	}

	public String getDestinationCardNumber() {
		return destinationCardNumber;
	}

	public String getDestinationFirstName() {
		return destinationFirstName;
	}

	public String getDestinationLastName() {
		return destinationLastName;
	}

	public Long getDestinationNationalCode() {
		return destinationNationalCode;
	}

	public Long getDestinationPhoneNumber() {
		return destinationPhoneNumber;
	}

	public String getDestinationPostalCode() {
		return destinationPostalCode;
	}

	/**
	 * errorCode is the one field under the response heading. It stays null until a reply holding
	 * key o has been read, and unboxing it to int before then throws NullPointerException.
	 */
	public Integer getErrorCode() {
		return errorCode;
	}

	public String getExpireDate() {
		return expireDate;
	}

	/**
	 * Returns a Boolean that is null when nothing has set it, so a direct if test on the result
	 * would then throw.
	 */
	public Boolean getIsOwnAccount() {
		return isOwnAccount;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOptionalDescription() {
		return optionalDescription;
	}

	public Long getPayaSatnatraceNumber() {
		return payaSatnatraceNumber;
	}

	public String getRrn() {
		return rrn;
	}

	public String getSourceAccountNumber() {
		return sourceAccountNumber;
	}

	public String getSourceAccountType() {
		return sourceAccountType;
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

	public Long getTransactionAmount() {
		return transactionAmount;
	}

	public Integer getTransactionDate() {
		return transactionDate;
	}

	public Integer getTransactionTime() {
		return transactionTime;
	}

	public void setBaseServiceType(BaseServiceType baseServiceType) {
		this.baseServiceType = baseServiceType;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public void setDestinationAccountNumber(String destinationAccountNumber) {
		this.destinationAccountNumber = destinationAccountNumber;
	}

	public void setDestinationAccountType(String destinationAccountType) {
		this.destinationAccountType = destinationAccountType;
	}

	public void setDestinationAddress(String destinationAddress) {
		this.destinationAddress = destinationAddress;
	}

	public void setDestinationBranchCode(Integer destinationBranchCode) {
		this.destinationBranchCode = destinationBranchCode;
	}

	public void setDestinationCardNumber(String destinationCardNumber) {
		this.destinationCardNumber = destinationCardNumber;
	}

	public void setDestinationFirstName(String destinationFirstName) {
		this.destinationFirstName = destinationFirstName;
	}

	public void setDestinationLastName(String destinationLastName) {
		this.destinationLastName = destinationLastName;
	}

	public void setDestinationNationalCode(Long destinationNationalCode) {
		this.destinationNationalCode = destinationNationalCode;
	}

	public void setDestinationPhoneNumber(Long destinationPhoneNumber) {
		this.destinationPhoneNumber = destinationPhoneNumber;
	}

	public void setDestinationPostalCode(String destinationPostalCode) {
		this.destinationPostalCode = destinationPostalCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setIsOwnAccount(Boolean isOwnAccount) {
		this.isOwnAccount = isOwnAccount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOptionalDescription(String optionalDescription) {
		this.optionalDescription = optionalDescription;
	}

	public void setPayaSatnatraceNumber(Long payaSatnatraceNumber) {
		this.payaSatnatraceNumber = payaSatnatraceNumber;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setSourceAccountNumber(String sourceAccountNumber) {
		this.sourceAccountNumber = sourceAccountNumber;
	}

	public void setSourceAccountType(String sourceAccountType) {
		this.sourceAccountType = sourceAccountType;
	}

	public void setSourceCardNumber(String sourceCardNumber) {
		this.sourceCardNumber = sourceCardNumber;
	}

	public void setSpecialNumber(String specialNumber) {
		this.specialNumber = specialNumber;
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
