/*
 * Holds one praise entry: who praised (userId, userInfoId, nickName, portrait), which message
 * (messageId) and when (praiseTime). Plain setters store values as given. The setters ending in
 * Encoded pass their input through CryptoUtils.decode, and the getDecoded getters pass the stored
 * value through CryptoUtils.encode. Both are keyed by TApplication.currentUser.getCryptoKey().
 * These crypto paths read the current user at each call, so TApplication.currentUser must be set
 * first, and a change of user changes the key.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

/**
 * 
  * @ClassName: PraiseBean 
  * @Description:赞
  *
 */

public class PraiseBean {

	private String id, messageId, userId, userInfoId;
	private String nickName, portrait, praiseTime;
	
	/**
	 * The key is fetched on every call rather than cached, so two calls made across a user switch
	 * can give different results for the same nickName.
	 */
	public String getDecodedNickName() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), nickName);
	}
	
	public String getDecodedPortrait() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), portrait);
	}
	
	public String getDecodedPraiseTime() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), praiseTime);
	}
	
	public String getDecodedUserId() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), userId);
	}
	
	public String getDecodedUserInfoId() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), userInfoId);
	}
	
	public String getNickName() {
		return nickName;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getMessageId() {
		return messageId;
	}
	public String getUserId() {
		return userId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Stores the CryptoUtils.decode result, so getNickName afterwards returns that form, and
	 * getDecodedNickName applies encode to it with the current key.
	 */
	public void setNickNameEncoded(String nickName) {
		this.nickName = CryptoUtils.decode(TApplication.currentUser.getCryptoKey(), nickName);
	}
	public void setPortraitEncoded(String portrait) {
		this.portrait = CryptoUtils.decode(TApplication.currentUser.getCryptoKey(), portrait);
	}
	public void setMessageIdEncoded(String messageId) {
		this.messageId = CryptoUtils.decode(TApplication.currentUser.getCryptoKey(), messageId);
	}
	public void setUserIdEncoded(String userId) {
		this.userId = CryptoUtils.decode(TApplication.currentUser.getCryptoKey(), userId);
	}
	public void setPraiseTimeEncoded(String praiseTime) {
		this.praiseTime = CryptoUtils.decode(TApplication.currentUser.getCryptoKey(), praiseTime);
	}
	public void setPraiseTime(String addTime) {
		this.praiseTime = addTime;
	}
	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}
	@Override
	public String toString() {
		return "PraiseBean [id=" + id + ", messageId=" + messageId
				+ ", userId=" + userId + ", userInfoId=" + userInfoId
				+ ", nickName=" + nickName + ", portrait=" + portrait
				+ ", praiseTime=" + praiseTime + "]";
	}
	

	/**
	 * Alias of getUserId; both read userId.
	 */
	public String getPraiserId() {
		return userId;
	}
}
