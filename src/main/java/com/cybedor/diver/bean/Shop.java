/*
 * Holds a dive shop record that is filled from a JSON object and read through getters.
 * fillFromJson copies thirteen string keys into fields of the same name, each with an empty-text
 * fallback, so a parsed Shop holds no null text even when the server leaves a key out. There are
 * no setters, so values change only through fillFromJson.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * A dive shop as the shop finder lists it.
 */
public class Shop extends BaseBean {
	private String name;
	private String cover;
	private String coverTitle;
	private String level;
	private String tags;
	private String detail;
	/**
	 * Price and phone stay text exactly as the API sent them; nothing here parses them as numbers.
	 */
	private String price;
	private String phone;
	private String address;
	private String description;
	private String aptitude;
	private String logo;
	private String id;

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	public String getCoverTitle() {
		return coverTitle;
	}

	public String getLevel() {
		return level;
	}

	public String getTags() {
		return tags;
	}

	public String getDetail() {
		return detail;
	}

	public String getPrice() {
		return price;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getAptitude() {
		return aptitude;
	}

	public String getLogo() {
		return logo;
	}

	public String getId() {
		return id;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		name = json.optString("name", "");
		cover = json.optString("cover", "");
		coverTitle = json.optString("coverTitle", "");
		level = json.optString("level", "");
		tags = json.optString("tags", "");
		detail = json.optString("detail", "");
		price = json.optString("price", "");
		phone = json.optString("phone", "");
		address = json.optString("address", "");
		description = json.optString("description", "");
		aptitude = json.optString("aptitude", "");
		logo = json.optString("logo", "");
		id = json.optString("id", "");
	}
}
