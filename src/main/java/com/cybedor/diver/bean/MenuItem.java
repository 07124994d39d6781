package com.cybedor.diver.bean;

public class MenuItem {
	private String title;
	private String text;

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
