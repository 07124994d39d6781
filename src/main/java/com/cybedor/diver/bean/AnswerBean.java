/*
 * Beans for answers to questions: fillFromJson copies one answer record out of a JSON object into
 * plain fields, and getters and setters expose them. Display names for the author and for the
 * parent answer's author come from a remark-name key when it is non-empty, and otherwise from the
 * nickname key. Missing string keys become empty strings and missing counts become 0.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 回答实体类
 */
public class AnswerBean extends BaseBean{
	/** 回答id */
	private String answerId;
	/** 问题id */
	private String questionId;
	/** 用户编号 */
	private String answerUserNo;
	/** 用户头像 */
	private String portrait;
	/** 用户昵称 */
	private String content;
	/** 发表时间 */
	private String createTime;
	/** 回答内容或图片内容 */
	private String answerContent;
	/** 回答图片 */
	private String answerImg;
	/** 回答评论数 */
	private int commentNum;
	/** 回答点赞数 */
	private int praiseNum;
	/** 收藏数 */
	private int collectNum;
	/** 父用户昵称 */
	private String parentContent;
	/** 父回答内容 */
	private String parentAnswerContent;

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	/**
	 * Reads the answer from flat keys on one object, with no nested parsing. A missing key leaves
	 * an empty string, not null, so callers can test with TextUtils.isEmpty.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		this.answerId = json.optString("n_answer_id");
		this.questionId = json.optString("n_question_id");
		this.answerUserNo = json.optString("c_answer_c_user_no");
		this.portrait = json.optString("c_user_portrait");
		// The remark name wins over the nickname. For example, note_content "Coach" with
		// c_user_nick "diver01" gives content "Coach", and an empty note_content gives "diver01".
		if (!TextUtils.isEmpty(json.optString("note_content")))
			this.content = json.optString("note_content");
		else
			this.content = json.optString("c_user_nick");
		this.createTime = json.optString("c_answer_create_time");
		this.answerContent = json.optString("c_answer_content");
		this.answerImg = json.optString("c_answer_img");
		// optInt falls back to 0, so a record without any of these three counts shows zero.
		this.commentNum = json.optInt("c_answer_comment_num");
		this.praiseNum = json.optInt("c_answer_praise_num");
		this.collectNum = json.optInt("c_answer_collect_num");
		// The parent's display name uses the same rule: the remark first, then the parent author's
		// nickname.
		if (!TextUtils.isEmpty(json.optString("parent_note_content")))
			this.parentContent = json.optString("parent_note_content");
		else
			this.parentContent = json.optString("c_answer_parent_c_user_nick");
		this.parentAnswerContent = json.optString("c_answer_parent_content");

	}

	public String getParentContent() {
		return parentContent;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public String getQuestionId() {
		return this.questionId;
	}

	public void setAnswerUserNo(String answerUserNo) {
		this.answerUserNo = answerUserNo;
	}

	public String getAnswerUserNo() {
		return answerUserNo;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerImg(String answerImg) {
		this.answerImg = answerImg;
	}

	public String getAnswerImg() {
		return answerImg;
	}

	/**
	 * Returns the same field as getAnswerUserNo, so either getter can be used.
	 */
	public String getUserNo() {
		return answerUserNo;
	}
}
