/*
 * Holds a label and an icon resource id, exposed only through getters.
 */
package com.cybedor.diver.bean;

public class MenuEntry {
	private String text;
	private int iconRes;

	public String getText() {
		return text;
	}

	public int getIconRes() {
		return iconRes;
	}
}
