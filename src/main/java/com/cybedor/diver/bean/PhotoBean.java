/*
 * Single photo record: fillFromJson copies four keys, prefixed with photo_ except refId, into
 * fields, and only the URL can be read back.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class PhotoBean extends BaseBean{
	private String id;
	private String createTime;
	private String url;
	private String refId;
	public String getUrl() {
		return url;
	}
	@Override
	protected void fillFromJson(JSONObject obj) {
		createTime = obj.optString("photo_create_time");
		url = obj.optString("photo_url");
		id = obj.optString("photo_id");
		refId = obj.optString("refId");
	}
}
