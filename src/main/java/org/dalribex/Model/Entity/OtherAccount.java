/*
 * Holds one account record exchanged as JSON under short letter keys "a" through "w", plus the
 * session state inherited from BaseSession. Jackson fills the private fields through the setters
 * or the annotated fields. Keys the class does not declare are ignored on read, and fields left
 * null are left out on write, so a partly filled object yields a short message. Keys "p" to "w"
 * carry payment and transfer values next to the account identity fields.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import general.enums.BaseServiceType;

import java.io.Serializable;

/**
 * Unknown keys are dropped on read instead of failing, so the sender may add fields without
 * breaking this class; NON_NULL means a field never set is absent from the JSON rather than sent
 * as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OtherAccount extends BaseSession implements Serializable
{
	/**
	 * The wire letters, not the Java names, define the format: renaming a Java field leaves the
	 * JSON unchanged, but changing a letter breaks the exchange with the other side.
	 */
	@JsonProperty("a") private Long cid ;
	@JsonProperty("b") private String nickName ;
	@JsonProperty("c") private String name ;
	@JsonProperty("d") private String family ;
	@JsonProperty("e") private String accountNumber ;
	@JsonProperty("f") private Integer accountTypeCode ;
	@JsonProperty("g") private String bankCbiCode ;
	@JsonProperty("h") private String description ;
	@JsonProperty("i") private String sourceDivisionTypeCode ;
	@JsonProperty("j") private String sheba ;
	@JsonProperty("k") private Integer errorCode;
	/**
	 * Boxed Boolean, so it has three states (true, false or absent), and callers testing it in a
	 * plain if must handle null.
	 */
	@JsonProperty("l") private Boolean isOther;
	@JsonProperty("m") private String referenceNumber;
	@JsonProperty("n") private Integer otherBankAccountStatusCode;
	@JsonProperty("o") private String accountComment;

	@JsonProperty("p") private Integer paymentCode; /** شناسه پرداخت*/
	@JsonProperty("q") private Integer paymentCodeValid; /** اعتبار سنجی پرداخت*/
	@JsonProperty("r") private String paymentId; /** شناسه قبض برای تغذیه حلقه*/
	/**
	 * Kept as a Long, so a missing amount is null rather than zero; unboxing it without a check
	 * throws NullPointerException.
	 */
	@JsonProperty("s") private Long amount; /** مبلغ درخواستی انتقال */
	@JsonProperty("t") private Integer traceNumber; /** شماره مرجع */
	@JsonProperty("u") private BaseServiceType baseServiceType;/** سرویس*/
	@JsonProperty("v") private String srcName; /** نام صاحب حساب مبدا */
	@JsonProperty("w") private String srcAccountNumber; /** شبای حساب مبدا */

	//region getter
	public String getAccountComment () { return accountComment; }

	public String getAccountNumber () { return accountNumber; }

	public Integer getAccountTypeCode () { return accountTypeCode; }

	public Long getAmount () { return amount; }

	public String getBankCbiCode () { return bankCbiCode; }

	public BaseServiceType getBaseServiceType () { return baseServiceType; }

	public Long getCid () { return cid; }

	public String getDescription () { return description; }

	public Integer getErrorCode () { return errorCode; }

	public String getFamily () { return family; }

	public String getName () { return name; }

	public String getNickName () { return nickName; }

	public Integer getOtherBankAccountStatusCode () { return otherBankAccountStatusCode; }

	public Integer getPaymentCode () { return paymentCode; }

	public Integer getPaymentCodeValid () { return paymentCodeValid; }

	public String getPaymentId () { return paymentId; }

	public String getReferenceNumber () { return referenceNumber; }

	public String getSheba () { return sheba; }

	public String getSourceDivisionTypeCode () { return sourceDivisionTypeCode; }

	public Integer getTraceNumber () { return traceNumber; }

	/**
	 * Named isOther rather than getIsOther; the field annotation, not this method name, ties the
	 * value to key "l".
	 */
	public Boolean isOther () { return isOther; }
	//endregion

	//region setter
	public void setAccountComment (String accountComment) { this.accountComment = accountComment; }

	public void setAccountNumber (String accountNumber) { this.accountNumber = accountNumber; }

	public void setAccountTypeCode (Integer accountTypeCode) { this.accountTypeCode = accountTypeCode; }

	public void setAmount (Long amount) { this.amount = amount; }

	public void setBankCbiCode (String bankCbiCode) { this.bankCbiCode = bankCbiCode; }

	public void setBaseServiceType (BaseServiceType baseServiceType) { this.baseServiceType = baseServiceType; }

	public void setCid (Long cid) { this.cid = cid; }

	public void setDescription (String description) { this.description = description; }

	public void setErrorCode (Integer errorCode) { this.errorCode = errorCode; }

	public void setFamily (String family) { this.family = family; }

	public void setIsOther (Boolean other) { isOther = other; }

	public void setName (String name) { this.name = name; }

	public void setNickName (String nickName) { this.nickName = nickName; }

	public void setOtherBankAccountStatusCode (Integer otherBankAccountStatusCode) { this.otherBankAccountStatusCode = otherBankAccountStatusCode; }

	public void setPaymentCode (Integer paymentCode) { this.paymentCode = paymentCode; }

	public void setPaymentCodeValid (Integer paymentCodeValid) { this.paymentCodeValid = paymentCodeValid; }

	public void setPaymentId (String paymentId) { this.paymentId = paymentId; }

	public void setReferenceNumber (String referenceNumber) { this.referenceNumber = referenceNumber; }

	public void setSheba (String sheba) { this.sheba = sheba; }

	public void setSourceDivisionTypeCode (String sourceDivisionTypeCode) { this.sourceDivisionTypeCode = sourceDivisionTypeCode; }

	public void setSrcAccountNumber (String srcAccountNumber) { this.srcAccountNumber = srcAccountNumber; }

	public void setSrcName (String srcName) { this.srcName = srcName; }

	public void setTraceNumber (Integer traceNumber) { this.traceNumber = traceNumber; }
	//endregion
}
