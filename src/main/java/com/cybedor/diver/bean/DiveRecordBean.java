/*
 * Holds one dive log entry, filled by fillFromJson and read through getters only. Each field takes
 * optString of a fixed key, so a missing key leaves "" rather than null.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class DiveRecordBean extends BaseBean {
	private String diveId;
	private String initiatePortrait;
	private String initiateNick;
	private String regionName;
	private String diveSiteName;
	private String diveDateTime;
	private String diveDepth;
	private String diveTime;
	private String sealed; //已盖章
	private String coverPhoto;
	private String diveName;
	private String type;

	public String getSealed() {
		return sealed;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		diveId = json.optString("id");
		initiatePortrait = json.optString("initiate_portrait");
		initiateNick = json.optString("initiate_nick");
		// The region and site names always come from the _zh keys; this method does not check the
		// language.
		regionName = json.optString("region_name_zh");
		diveSiteName = json.optString("dive_site_name_zh");
		diveDateTime = json.optString("dive_date_time");
		// Depth and time come from the keys ending in 1 and stay as text; no unit conversion
		// happens here.
		diveDepth = json.optString("dive_depth1");
		diveTime = json.optString("dive_time1");
		// is_sealed is kept as raw text, and getSealed returns it unchanged for callers to
		// compare.
		sealed = json.optString("is_sealed");
        coverPhoto = json.optString("cover_photo");
        diveName = json.optString("name");
        type = json.optString("type");
    }

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public String getDiveName() {
		return diveName;
	}

	public String getType() {
		return type;
	}

	public String getDiveId() {
		return diveId;
	}

	public String getInitiatePortrait() {
		return initiatePortrait;
	}

	public String getInitiateNick() {
		return initiateNick;
	}


	public String getRegionName() {
		return regionName;
	}

	public String getDiveSiteName() {
		return diveSiteName;
	}

	public String getDiveDateTime() {
		return diveDateTime;
	}

	public String getDiveDepth() {
		return diveDepth;
	}

	public String getDiveTime() {
		return diveTime;
	}

}
