/*
 * Holds one earned-points entry. fillFromJson reads its title, points and creation time as strings
 * from title, integral and createTime, and an absent key becomes an empty string.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * One entry of the points the user has earned.
 */
public class IncomeRecord extends BaseBean {
	private String title;
	private String integral;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public String getIntegral() {
		return integral;
	}

	public String getCreateTime() {
		return createTime;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		title = json.optString("title");
		integral = json.optString("integral");
		createTime = json.optString("createTime");
	}
}
