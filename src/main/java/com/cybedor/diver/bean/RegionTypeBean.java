/*
 * Beans for region types: fillFromJson reads the id, the image and the Chinese-language name.
 * Missing keys become empty strings.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class RegionTypeBean extends BaseBean{
	
	private String regionTypeId;
	
	private String regionTypeImg;
	
	private String regionTypeName;

	public String getRegionTypeId() {
		return regionTypeId;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		this.regionTypeId = json.optString("region_type_id");
		this.regionTypeImg = json.optString("region_type_img");
		this.regionTypeName = json.optString("region_type_name_zh");
	}

	public String getRegionTypeImg() {
		return regionTypeImg;
	}

	public String getRegionTypeName() {
		return regionTypeName;
	}
	

}
