package com.cybedor.diver.bean;

public class UnbalancedSummary {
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
}
