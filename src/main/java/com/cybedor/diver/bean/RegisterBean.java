package com.cybedor.diver.bean;

/**
 * @ClassName: RegisterBean
 */
public class RegisterBean {

	/**
	 * This is a plain holder filled only through setters, with no JSON parsing. Every field stays
	 * null until set.
	 */
	private String account;			//账号
	private String nickName;		//昵称
	private String password;		//密码
	private String invite;			//邀请码
	private String phone;			//手机
	private String email;			//email
	private String verifyCode;		//校验码
	
	
	/**
	 * @return the verifyCode
	 */
	public String getVerifyCode() {
		return verifyCode;
	}
	
	/**
	 * @param verifyCode the verifyCode to set
	 */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}
	
	/**
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return the invite
	 */
	public String getInvite() {
		return invite;
	}
	
	/**
	 * @param invite the invite to set
	 */
	public void setInvite(String invite) {
		this.invite = invite;
	}

	/**
	 * The output covers account, nickName, password and invite only. Phone, email and verifyCode
	 * are not included.
	 */
	@Override
	public String toString() {
		return "RegisterBean [account=" + account + ", nickName=" + nickName
				+ ", password=" + password + ", invite=" + invite + "]";
	}
	
}
