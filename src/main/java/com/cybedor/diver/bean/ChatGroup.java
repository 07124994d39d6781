/*
 * Holds a chat group's target id, group id, name, type and user account, set field by field
 * through setters. userAccount has a setter but no getter, so it can be written but not read back.
 */
package com.cybedor.diver.bean;

public class ChatGroup {

	private String targetId;
	private String groupId;
	private String groupName;
	private String type;
	private String userAccount;

	public String getTargetId() {
		return targetId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getType() {
		return type;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
