/*
 * Holds a language or category: a numeric id, a general name, Chinese and English names, and an
 * icon. These are filled either by fillFromJson or through the setters. The selected flag is only
 * ever set by callers; the JSON does not carry it.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * A language (or a category) that a coach or shop can name, as the API lists them.
 */
public class Language extends BaseBean {
	private int id;
	private boolean selected;
	private String name;
	private String chineseName;
	private String englishName;
	private String icon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getChineseName() {
		return chineseName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getIcon() {
		return icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		// optInt gives 0 when id is missing or not numeric, so a 0 here cannot tell a real id of 0
		// from an absent one.
		id = json.optInt("id");
		// The string keys default to empty strings, so after parsing none of these fields is null.
		name = json.optString("name", "");
		chineseName = json.optString("chineseName", "");
		englishName = json.optString("englishName", "");
		icon = json.optString("icon", "");
	}
}
