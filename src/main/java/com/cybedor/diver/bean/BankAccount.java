package com.cybedor.diver.bean;

public class BankAccount {
	private String bankName;
	private String bankCode;
	private String accountNo;
	private String cardName;
	private String bankBranch;

	public String getBankName() {
		return bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getCardName() {
		return cardName;
	}

	public String getBankBranch() {
		return bankBranch;
	}
}
