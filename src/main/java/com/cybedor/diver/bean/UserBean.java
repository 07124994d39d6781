package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * @ClassName: User
 */
public class UserBean extends BaseBean{

	/**
	 * Every String field stays null until it is set or filled.
	 */
	private String userId;			//用户ID
	private String userInfoId;		//用户信息ID
	private String accounts;		//用户账号
	private String nickName;		//用户昵称
	private String phoneNumber;		//用户手机号
	private String portrait;		//头像地址
	private String status;
	
	/**
	 * fillFromJson never reads this flag, so it stays true unless setEnabled is called.
	 */
	private boolean enabled = true;	//用户状态
	
	private String userNo;			//用户唯一编号
	private String phone;

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Every key falls back to "", so after filling none of these fields is null.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		this.setUserId(json.optString("n_user_id", ""));
		this.setUserInfoId(json.optString("n_userinfo_id", ""));
		this.setAccounts(json.optString("c_user_accounts", ""));
		// The c_user_phone value goes into phoneNumber.
		this.setPhoneNumber(json.optString("c_user_phone", ""));
		this.setNickName(json.optString("c_user_nick", ""));
		this.setUserNo(json.optString("c_user_no", ""));
		this.setStatus(json.optString("status", ""));
		this.setPortrait(json.optString("c_user_portrait", ""));
	}
	
	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * 
	 * <p>用户唯一编号</p>
	 *
	 * @return the userNo
	 */
	public String getUserNo() {
		return userNo;
	}
	
	/**
	 * @param userInfoId the userInfoId to set
	 */
	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	/**
	 * @return the accounts
	 */
	public String getAccounts() {
		return accounts;
	}
	
	/**
	 * 
	 * <p>用户唯一编号</p>
	 *
	 * @param userNo the userNo to set
	 */
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	/**
	 * @param accounts the accounts to set
	 */
	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}
	
	public String getNickName() {
		return nickName;
	}

	/**
	 * The parameter is named userName but is stored as the nickname.
	 */
	public void setNickName(String userName) {
		this.nickName = userName;
	}

	public String getPhone() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public String getPortrait() {
		return portrait;
	}
	
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the enabled
	 */
	public boolean getEnabled() {
		return enabled;
	}
	
}
