/*
 * Pairs a status string with an int resId, both set only through setters; fillFromJson is empty,
 * so a bean made by parseBean keeps a null status and resId 0.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class WeatherBean extends BaseBean {
	private String status;
	private int resId;

	public WeatherBean() {
		
	}

	public int getResId() {
		return resId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "WeatherBean [resId=" + resId + ", status=" + status + "]";
	}

}
