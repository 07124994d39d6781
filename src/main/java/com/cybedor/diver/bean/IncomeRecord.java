package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * One entry of the points the user has earned.
 */
public class IncomeRecord extends BaseBean {

	@Override
	protected void fillFromJson(JSONObject json) {
	}
}
