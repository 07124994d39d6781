package com.cybedor.diver.bean;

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
}
