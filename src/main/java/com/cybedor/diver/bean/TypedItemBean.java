/*
 * Generic item with id, cover photo, type and name, filled from JSON with every key falling back
 * to "", so none of the four getters returns null after fillFromJson has run.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class TypedItemBean extends BaseBean {
	private String id;
	private String coverPhoto;
	private String type;
	private String name;

	public String getId() {
		return id;
	}

	@Override
	protected void fillFromJson(JSONObject obj) {
		id = obj.optString("id", "");
		coverPhoto = obj.optString("cover_photo", "");
		type = obj.optString("type", "");
		name = obj.optString("name", "");
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
