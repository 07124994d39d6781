/*
 * Parses the member list out of a room info answer: fillFromJson replaces members with the beans
 * parseBeanList builds from the "group_member_datalist" text.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.GroupMemberBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群详情（roomService.roomInfo）：群成员列表
 */
public class GroupInfo2 extends BaseBean {

	/**
	 * Starts empty, so getMembers returns a list even before any JSON is read.
	 */
	private ArrayList<GroupMemberBean> members = new ArrayList<GroupMemberBean>();

	public ArrayList<GroupMemberBean> getMembers() {
		return members;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void fillFromJson(JSONObject json) throws JSONException {
		members = (ArrayList<GroupMemberBean>) parseBeanList(
				json.optString("group_member_datalist"), GroupMemberBean.class);
	}
}
