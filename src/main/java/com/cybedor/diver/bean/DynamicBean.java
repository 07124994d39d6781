/*
 * Activity feed entry filled from JSON. fillFromJson copies the common fields, then uses the
 * dynamic_type code to pick a localized label from app string resources, and for some codes also
 * reads content or a question image. The label lookup goes through TApplication.appContext, so
 * that context must be set before any entry is parsed.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONObject;

public class DynamicBean extends BaseBean {
	
	private String userPortrait;
	private String userNick;
	private String userNo;
	private String dynamicId;
	private String typeText;
	private String createTime;
	private String content;
	private String questionImg;
	private String type;
	private String status;
	private String questionId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public void fillFromJson(JSONObject json) {
		userPortrait = json.optString("dynamic_c_user_portrait");
		userNick = json.optString("dynamic_c_user_nick");
		userNo = json.optString("dynamic_user_no");
		dynamicId = json.optString("dynamic_id");
		createTime = json.optString("dynamic_create_time");
		type = json.optString("dynamic_type");
		status = json.optString("dynamic_status");
		questionId = json.optString("n_question_id");
		// optString never returns null, so these equals calls cannot throw. Codes 01_03 and 01_07
		// also read c_answer_content, 01_05 reads c_question_img and c_question_content, and
		// 01_01, 01_02 and 01_04 set only the label. Any other code leaves typeText, content and
		// questionImg as they were, which is null on a new bean.
		if (type.equals("01_01"))
			typeText = TApplication.appContext
					.getString(R.string.rp_ask_question);
		else if (type.equals("01_02"))
			typeText = TApplication.appContext
					.getString(R.string.rp_answer_question);
		else if (type.equals("01_03")) {
			typeText = TApplication.appContext
					.getString(R.string.rp_praise_reply);
			content = json.optString("c_answer_content");
		} else if (type.equals("01_07")) {
			typeText = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_reply);
			content = json.optString("c_answer_content");
		} else if (type.equals("01_04"))
			typeText = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_addfriend);
		else if (type.equals("01_05")) {
			typeText = TApplication.appContext
					.getString(R.string.rp_answer_collected);
			questionImg = json.optString("c_question_img");
			content = json.optString("c_question_content");
		}
	}

	public String getUserPortrait() {
		return userPortrait;
	}

	public String getUserNick() {
		return userNick;
	}

	public String getDynamicId() {
		return dynamicId;
	}

	public String getTypeText() {
		return typeText;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getContent() {
		return content;
	}

	public String getQuestionImg() {
		return questionImg;
	}

	public String getType() {
		return type;
	}

	public String getQuestionId() {
		return questionId;
	}

}
