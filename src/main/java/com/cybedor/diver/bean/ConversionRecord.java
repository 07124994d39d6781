package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * One points exchange: the goods, the points paid and when.
 */
public class ConversionRecord implements java.io.Serializable {
	private String goodsName;
	private String integral;
	private String createTime;

	public String getGoodsName() {
		return goodsName;
	}

	public String getIntegral() {
		return integral;
	}

	public String getCreateTime() {
		return createTime;
	}

	/** One ConversionRecord as the API answers it. */
	public static ConversionRecord fromJson(JSONObject json) {
		ConversionRecord item = new ConversionRecord();
		item.goodsName = json.optString("goodsName", "");
		item.integral = json.optString("integral", "");
		item.createTime = json.optString("createTime", json.optString("t_create_time", ""));
		return item;
	}

}
