/*
 * Holds one footprint record read from JSON through BaseBean's fillFromJson hook and offers it
 * through fifteen read-only getters. Only seven distinct keys are read, so several fields always
 * carry the same value. There are no setters, so fillFromJson is the only writer.
 */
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

	/**
	 * A footprint (cloud record) under the names the app sends it (addCloud) and stores its push
	 * (ChatService); the lists and the chat bubble read the same fields under several getters.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		// Every read supplies an empty-string default, so no getter returns null after filling.
		// The same key feeds several fields: c_cloud_resource fills relatedId, imageUrl, place and
		// beginDate; c_cloud_dear_state fills userId, status and endDate; c_cloud_diving_record_id
		// fills followUserId, ownerId and id; c_cloud_create_time fills time and createTime.
		time = json.optString("c_cloud_create_time", "");
		relatedId = json.optString("c_cloud_resource", "");
		userId = json.optString("c_cloud_dear_state", "");
		followUserId = json.optString("c_cloud_diving_record_id", "");
		status = json.optString("c_cloud_dear_state", "");
		remark = json.optString("c_cloud_remark", "");
		imageUrl = json.optString("c_cloud_resource", "");
		createTime = json.optString("c_cloud_create_time", "");
		// title takes the record's own c_cloud_id, while id takes the diving record id.
		title = json.optString("c_cloud_id", "");
		place = json.optString("c_cloud_resource", "");
		ownerId = json.optString("c_cloud_diving_record_id", "");
		reason = json.optString("c_cloud_dear_msg", "");
		beginDate = json.optString("c_cloud_resource", "");
		endDate = json.optString("c_cloud_dear_state", "");
		id = json.optString("c_cloud_diving_record_id", "");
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
