package com.cybedor.diver.bean;

/**
 * One entry of a popup menu: its label and, for some menus, an icon.
 */
public class MenuItem {
	private String text;
	private int iconRes;

	public MenuItem(String text) {
		this.text = text;
	}

	public MenuItem(String text, int iconRes) {
		this.text = text;
		this.iconRes = iconRes;
	}

	/** The label; some screens read it as the title. */
	public String getTitle() {
		return text;
	}

	public String getText() {
		return text;
	}

	public int getIconRes() {
		return iconRes;
	}
}
