/*
 * Holds a destination's id and name, which fillFromJson reads from destination_id and
 * destination_name. It also holds a selected flag that callers set and read; the JSON never
 * touches it.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class Destination extends BaseBean {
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

	/** A destination as the course API lists it. */
	@Override
	protected void fillFromJson(JSONObject json) {
		id = json.optString("destination_id");
		name = json.optString("destination_name");
	}
}
