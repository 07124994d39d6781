package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * One wallet transaction: what it was, the amount and when.
 */
public class TradeRecord implements java.io.Serializable {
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

	/** One TradeRecord as the API answers it. */
	public static TradeRecord fromJson(JSONObject json) {
		TradeRecord item = new TradeRecord();
		item.title = json.optString("title", "");
		item.amount = json.optString("amount", "");
		item.createTime = json.optString("createTime", json.optString("t_create_time", ""));
		return item;
	}

}
