/*
 * Holds one dive record's id, depth and date, read from the id, dive_depth1 and dive_date_time
 * keys; missing keys become empty strings and no setter changes them afterwards.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class DiveRecordBean2 extends BaseBean {

	private String id;

	private String date;

	private String depth;

	@Override
	protected void fillFromJson(JSONObject json) {
	    id =json.optString("id");
        depth = json.optString("dive_depth1");
		date = json.optString("dive_date_time");
	}

	public String getId() {
        return id;
    }

    public String getDepth() {
        return depth;
    }

    public String getDate() {
        return date;
    }
}
