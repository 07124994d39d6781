package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * The wallet account: withdrawable balance, frozen amount, total and the two in-transit amounts.
 */
public class UnbalancedSummary implements java.io.Serializable {
	private String balance;
	private String lockedAmount;
	private String total;
	private String firstAmount;
	private String secondAmount;

	public String getBalance() {
		return balance;
	}

	public String getLockedAmount() {
		return lockedAmount;
	}

	public String getTotal() {
		return total;
	}

	public String getFirstAmount() {
		return firstAmount;
	}

	public String getSecondAmount() {
		return secondAmount;
	}

	/** One UnbalancedSummary as the API answers it. */
	public static UnbalancedSummary fromJson(JSONObject json) {
		UnbalancedSummary item = new UnbalancedSummary();
		item.balance = json.optString("balance", "0");
		item.lockedAmount = json.optString("lockedAmount", "0");
		item.total = json.optString("total", "0");
		item.firstAmount = json.optString("firstAmount", "0");
		item.secondAmount = json.optString("secondAmount", "0");
		return item;
	}
}
