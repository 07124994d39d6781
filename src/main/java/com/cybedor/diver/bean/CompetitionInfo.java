package com.cybedor.diver.bean;

/** A competition as the competition service lists it: its name, kind and date. */
public class CompetitionInfo {
	private String name;
	private String type;
	private String date;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getDate() {
		return date;
	}

	public static CompetitionInfo fromJson(org.json.JSONObject json) {
		CompetitionInfo c = new CompetitionInfo();
		c.name = json.optString("name");
		c.type = json.optString("type");
		c.date = json.optString("date");
		return c;
	}
}
