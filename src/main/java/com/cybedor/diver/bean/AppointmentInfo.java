package com.cybedor.diver.bean;

import org.json.JSONObject;

public class AppointmentInfo extends BaseBean {
	private String time;
	private String relatedId;
	private String userId;
	private String followUserId;
	private String status;
	private String remark;
	private String imageUrl;
	private String createTime;
	private String title;
	private String place;
	private String ownerId;
	private String reason;
	private String beginDate;
	private String endDate;
	private String id;

	@Override
	protected void fillFromJson(JSONObject json) {
		time = json.optString("time", "");
		relatedId = json.optString("relatedId", "");
		userId = json.optString("userId", "");
		followUserId = json.optString("followUserId", "");
		status = json.optString("status", "");
		remark = json.optString("remark", "");
		imageUrl = json.optString("imageUrl", "");
		createTime = json.optString("createTime", "");
		title = json.optString("title", "");
		place = json.optString("place", "");
		ownerId = json.optString("ownerId", "");
		reason = json.optString("reason", "");
		beginDate = json.optString("beginDate", "");
		endDate = json.optString("endDate", "");
		id = json.optString("id", "");
	}

	public String getTime() {
		return time;
	}

	public String getRelatedId() {
		return relatedId;
	}

	public String getUserId() {
		return userId;
	}

	public String getFollowUserId() {
		return followUserId;
	}

	public String getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTitle() {
		return title;
	}

	public String getPlace() {
		return place;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getReason() {
		return reason;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getId() {
		return id;
	}
}
