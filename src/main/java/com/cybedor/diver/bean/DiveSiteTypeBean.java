/*
 * Beans for dive-site type entries: fillFromJson reads the image, id, order and name. The name
 * always comes from the Chinese key, whatever language is set.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class DiveSiteTypeBean extends BaseBean {

	private String typeImg;

	private String typeId;

	private String typeOrder;

	private String typeName;

	public String getTypeImg() {
		return typeImg;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		this.typeImg = json.optString("dive_site_type_img");
		this.typeId = json.optString("dive_site_type_id");
		this.typeOrder = json.optString("dive_site_type_order");
		this.typeName = json.optString("dive_site_type_name_zh");
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}
}
