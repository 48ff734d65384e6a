/*
 * Serializable holder for one account: a number plus the bank, branch and account type it belongs
 * to. Bank, branch and type start from fixed defaults, and the constructors only replace the type,
 * and only when one is passed.
 */
package general.entities;

import general.enums.cbi.sayah.AccountType;
import general.enums.BankID;

import java.io.Serializable;

public class AccountItems implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until a constructor or setter sets it; no value is checked.
	 */
	private Long accountNumber;

	private BankID bankId = BankID.DALRIBEX;

	/**
	 * Kept as a string rather than a number, with this fixed default.
	 */
	private String branchIndex = "1426";

	private AccountType accountType = AccountType.OTHER;

	public AccountItems() {
		super();
	}

	public AccountItems(final Long accountNumber) {
		super();
		setAccountNumber(accountNumber);
	}

	/**
	 * A null type passed here replaces the OTHER default with null.
	 */
	public AccountItems(final Long accountNumber, final AccountType accountType) {
		super();
		setAccountNumber(accountNumber);
		setAccountType(accountType);
	}

	public Long getAccountNumber() {
		return accountNumber;
	}

	public AccountType getAccountType() {
		return accountType;
	}

	public BankID getBankId() {
		return bankId;
	}

	public String getBranchIndex() {
		return branchIndex;
	}

	public void setAccountNumber(final Long accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAccountType(final AccountType accountType) {
		this.accountType = accountType;
	}

	public void setBankId(final BankID bankId) {
		this.bankId = bankId;
	}

	public void setBranchIndex(final String branchIndex) {
		this.branchIndex = branchIndex;
	}

}
