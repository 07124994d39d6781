/*
 * Holds a diver level's name and the points it requires, which fillFromJson reads as strings from
 * level_name and level_integral.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * One diver level and the points it takes.
 */
public class LevelItem extends BaseBean {
	private String levelName;
	private String integral;

	public String getLevelName() {
		return levelName;
	}

	public String getIntegral() {
		return integral;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		levelName = json.optString("level_name");
		integral = json.optString("level_integral");
	}
}
