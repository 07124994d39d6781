package com.cybedor.diver.bean;

public class Destination {
	private boolean selected;
	private String name;
	private String id;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
