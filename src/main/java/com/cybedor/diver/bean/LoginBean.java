/*
 * Holds a remembered sign-in: account, password, portrait, user number, token and an auto-login
 * flag that starts false. Values arrive only through setters, because fillFromJson reads nothing.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class LoginBean extends BaseBean {
	/**
	 * 账号
	 */
	private String account;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 登陆用户头像
	 */
	private String portrait;
	/**
	 * 用户编号
	 */
	private String userNo;
	/**
	 * 是否自动登陆
	 */
	private boolean autoLogin = false;

	/**
	 * Written by setToken and read by getToken; toString leaves it out.
	 */
	private String token;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * Empty: no field is taken from JSON here, so a bean built from a response stays blank until
	 * its setters are called.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getPortrait() {
		return portrait;
	}

	/** The avatar shown for a remembered account: the portrait saved at sign-in. */
	public String getAvatarUrl() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		// Lists every field except token.
		return "LoginBean [account=" + account + ", password=" + password + ", portrait=" + portrait + ", userNo=" + userNo + ", isautologin=" + autoLogin + "]";
	}

}
