package com.cybedor.diver.bean;

import org.json.JSONObject;

public class CalendarDay {
	private String type;
	private String startDate;
	private String endDate;

	public String getType() {
		return type;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	/**
	 * A signed-up class as the calendar marks it: its type and the first and last of its dates
	 * ("yyyy-MM-dd HH:mm:ss" joined by commas), cut to "yyyy-MM-dd". A class without dates gives
	 * null.
	 */
	public static CalendarDay fromJson(JSONObject json) {
		String[] dates = json.optString("dates").split(",");
		if (dates[0].trim().length() < 10 || dates[dates.length - 1].trim().length() < 10) {
			return null;
		}
		CalendarDay day = new CalendarDay();
		day.type = json.optString("type", "0");
		day.startDate = dates[0].trim().substring(0, 10);
		day.endDate = dates[dates.length - 1].trim().substring(0, 10);
		return day;
	}
}
