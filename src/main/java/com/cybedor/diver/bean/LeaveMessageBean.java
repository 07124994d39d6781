/*
 * Support-message entry filled from JSON. fillFromJson records who left the message and, for
 * messages not left by the current user, replaces portrait and nick with fixed values. isSelf
 * reports authorship as 1 or 0 so callers can choose a layout.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;

import org.json.JSONObject;

public class LeaveMessageBean extends BaseBean {

	private String leaveId;
	private String content;
	private String createTime;
	private String portrait;
	private String nick;
	private String extra;
	private String leaveUserNo;
	
	/**
	 * Returns 1 only when leaveUserNo is non-empty and equals TApplication.currentUser's user key;
	 * an empty or missing number gives 0.
	 */
	public int isSelf(){
		if (TextUtils.isEmpty(leaveUserNo))
			return 0;
		else 
			return leaveUserNo.equals(TApplication.currentUser
					.getUserKey()) ? 1 : 0;
	}
	
	public void setLeaveUserNo(String leave_user_no){
		this.leaveUserNo = leave_user_no;
	}

	@Override
	protected void fillFromJson(JSONObject obj) {
		leaveUserNo = obj.optString("leave_user_no");
		extra = obj.optString("");
		// A leaver other than the current user gets the fixed portrait path and nick instead of
		// the JSON's c_user_portrait and c_user_nick, so every message from others shows the same
		// avatar and name.
		if(!TApplication.getUserInfo().getUserKey().equals(leaveUserNo)){
			portrait = "/upload/20150424/553a1e77edf59.png";
			nick = "Buddy Service";
		}else{
			portrait = obj.optString("c_user_portrait");
			nick = obj.optString("c_user_nick");
		}
		content = obj.optString("leave_content");
		createTime = obj.optString("leave_create_time");
		leaveId = obj.optString("leave_id");
	}

	public String getPortrait() {
		return portrait;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	

	public String getNick() {
		return nick;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}
	
	public void setPortrait(String portrait){
		this.portrait = portrait;
	}
	
	public void setNick(String nick){
		this.nick = nick;
	}
	
	public void setContent(String content){
		this.content = content;
	}
	
}
