package com.cybedor.diver.bean;

/**
 * One wallet transaction: what it was, the amount and when.
 */
public class TradeRecord {
	private String title;
	private String amount;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public String getAmount() {
		return amount;
	}

	public String getCreateTime() {
		return createTime;
	}

}
