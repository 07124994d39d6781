/*
 * Holds one selection flag, which callers change through setSelected.
 */
package com.cybedor.diver.bean;

public class CountryBean {
	private boolean selected;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
