package com.cybedor.diver.bean;

/**
 * One points exchange: the goods, the points paid and when.
 */
public class ConversionRecord {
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

}
