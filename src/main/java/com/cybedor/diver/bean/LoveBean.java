/*
 * Beans for one like on a post: fillFromJson reads the liker's number, the like id, the portrait
 * and the like count. The display name is the remark name when it is non-empty, and otherwise the
 * nickname.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 点赞实体类
 */
public class LoveBean extends BaseBean{
	/** 用户编号 */
	private String userNo;
	/** 点赞id */
	private String loveId;
	/** 用户昵称 */
	private String content;
	/** 用户头像 */
	private String portrait;
	/** 点赞数 */
	private int praiseNum;
	
	public String getUserNo() {
		return userNo;
	}
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
	@Override
	protected void fillFromJson(JSONObject json) {
		this.userNo = json.optString("c_user_no");
		this.loveId = json.optString("n_love_id");
		// note_content is preferred. For example, an empty note with c_user_nick "diver01" gives
		// content "diver01".
		if (!TextUtils.isEmpty(json.optString("note_content")))
			this.content = json.optString("note_content");
		else
			this.content = json.optString("c_user_nick");
		this.portrait = json.optString("c_user_portrait");
		// A missing praise_num gives 0.
		this.praiseNum = json.optInt("praise_num",0);
	}
	public String getContent() {
		return content;
	}
	public void setLoveId(String loveId) {
		this.loveId = loveId;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getPraiseNum() {
		return praiseNum;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

}
