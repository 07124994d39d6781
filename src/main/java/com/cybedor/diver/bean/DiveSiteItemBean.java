package com.cybedor.diver.bean;

import org.json.JSONObject;

public class DiveSiteItemBean extends BaseBean {

	@Override
	protected void fillFromJson(JSONObject json) {
	}
}
