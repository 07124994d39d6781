/*
 * Category record filled from one JSON object: fillFromJson copies six string keys into fields,
 * mapping keys such as name_zh, data_type and cover_photo to camel-case fields, and only id,
 * nameZh and coverPhoto can be read back.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class CategoryBean extends BaseBean {
	private String id;
	private String nameZh;
	private String status;
	private String remark;
	private String dataType;
	private String coverPhoto;

	public String getCoverPhoto() {
		return coverPhoto;
	}

	@Override
	protected void fillFromJson(JSONObject obj) {
		id = obj.optString("id");
		status = obj.optString("status");
		remark = obj.optString("remark");
		dataType = obj.optString("data_type");
		nameZh = obj.optString("name_zh");
		coverPhoto = obj.optString("cover_photo");
	}

	public String getId() {
		return id;
	}

	public String getNameZh() {
		return nameZh;
	}
}
