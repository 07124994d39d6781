/*
 * Fills an equipment trial from one JSON object in fillFromJson. It reads the trial and equipment
 * ids, name, brand, price, quantity, types, dates and status as strings. It then reads the user's
 * apply flag, apply status, pay status and report status, each of which defaults to "0" when
 * absent. Image paths become TrialImage objects and detail lines stay strings. Both lists are
 * built fresh on every call, so a second parse replaces them rather than adding to them. The
 * getters return these lists themselves, so a caller that edits a returned list changes this bean.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An equipment trial as its details screen shows it, with the signed-in user's application state
 * (apply flag and status, payment and report state).
 */
public class EquipBean extends BaseBean {
	private String payStatus;
	private String reportStatus;
	private String userNo;
	private String reportId;
	private String equipId;
	private String name;
	private String deadline;
	private String price;
	private String trialType;
	private String brand;
	private String quantity;
	private String signupStart;
	private String signupEnd;
	private String status;
	private String applyFlag;
	private String applyStatus;
	private List<TrialImage> images;
	private ArrayList<String> details;
	private String type;
	private String id;

	public String getPayStatus() {
		return payStatus;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getReportId() {
		return reportId;
	}

	public String getEquipId() {
		return equipId;
	}

	public String getName() {
		return name;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getPrice() {
		return price;
	}

	public String getTrialType() {
		return trialType;
	}

	public String getBrand() {
		return brand;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSignupStart() {
		return signupStart;
	}

	public String getSignupEnd() {
		return signupEnd;
	}

	public String getStatus() {
		return status;
	}

	public String getApplyFlag() {
		return applyFlag;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public List<TrialImage> getImages() {
		return images;
	}

	public ArrayList<String> getDetails() {
		return details;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		// id comes from trial_id, not from a key named id; equip_id goes separately into equipId.
		id = json.optString("trial_id");
		equipId = json.optString("equip_id");
		name = json.optString("name");
		brand = json.optString("brand");
		price = json.optString("price");
		quantity = json.optString("quantity");
		type = json.optString("type");
		trialType = json.optString("trial_type");
		deadline = json.optString("deadline");
		signupStart = json.optString("signup_start");
		signupEnd = json.optString("signup_end");
		status = json.optString("status");
		// The four state fields default to "0", so a missing key reads as "0", not as an empty
		// string. Keys without a default, such as report_id, read as empty strings.
		applyFlag = json.optString("apply_flag", "0");
		applyStatus = json.optString("apply_status", "0");
		payStatus = json.optString("pay_status", "0");
		reportStatus = json.optString("report_status", "0");
		reportId = json.optString("report_id");
		userNo = json.optString("c_user_no");
		images = new ArrayList<TrialImage>();
		JSONArray paths = json.optJSONArray("images");
		// Testing paths for null inside the loop condition leaves images empty when "images" is
		// missing or is not an array.
		for (int i = 0; paths != null && i < paths.length(); i++) {
			images.add(new TrialImage(paths.optString(i)));
		}
		details = new ArrayList<String>();
		JSONArray lines = json.optJSONArray("details");
		// Same guard as for images. For example, "details":["a","b"] yields the two lines "a" and
		// "b", and a missing key yields an empty list.
		for (int i = 0; lines != null && i < lines.length(); i++) {
			details.add(lines.optString(i));
		}
	}
}
