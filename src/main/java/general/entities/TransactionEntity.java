/*
 * Serializable holder for one transaction: account number, amount, a special number string and a
 * description code.
 */
package general.entities;

import java.io.Serializable;

public class TransactionEntity implements Serializable {

	private Long accountNumber;

	private Long transactionAmount;

	/**
	 * Starts as an empty string, and the description code starts at 0, while the account number
	 * and amount stay null until set.
	 */
	private String specialNumber = "";

	private Integer transactionDescriptionCode = 0;

	public Long getAccountNumber() {
		return accountNumber;
	}

	public String getSpecialNumber() {
		return specialNumber;
	}

	public Long getTransactionAmount() {
		return transactionAmount;
	}

	public Integer getTransactionDescriptionCode() {
		return transactionDescriptionCode;
	}

	public void setAccountNumber(final Long accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Stores the given reference number as specialNumber.
	 */
	public void setSpecialNumber(final String referenceNumber) {
		specialNumber = referenceNumber;
	}

	public void setTransactionAmount(final Long transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setTransactionDescriptionCode(final Integer transactionDescriptionCode) {
		this.transactionDescriptionCode = transactionDescriptionCode;
	}

}
