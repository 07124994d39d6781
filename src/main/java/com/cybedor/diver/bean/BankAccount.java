package com.cybedor.diver.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A bank, or a bank card of the user, as the API lists them.
 */
public class BankAccount implements Serializable {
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

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	/** A bank as one element of the API's list. */
	public static BankAccount fromJson(JSONObject json) {
		BankAccount bank = new BankAccount();
		bank.bankName = json.optString("bankName", "");
		bank.bankCode = json.optString("bankCode", "");
		bank.accountNo = json.optString("accountNo", "");
		bank.cardName = json.optString("cardName", "");
		bank.bankBranch = json.optString("bankBranch", "");
		return bank;
	}
}
