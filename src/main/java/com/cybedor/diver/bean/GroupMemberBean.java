/*
 * Group member record filled from JSON, with helpers for moving fields through CryptoUtils.
 * fillFromJson maps server keys onto fields, picks a display nick, turns affiliation into a
 * two-value flag, and derives an upper-case pinyin and a one-character index letter from the nick.
 * The getDecrypted getters pass fields through CryptoUtils.encode and the setDecrypted setters
 * through CryptoUtils.decode, both keyed by TApplication.currentUser's user key, so a current user
 * must be set.
 */
package com.cybedor.diver.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.CryptoUtils;

import org.json.JSONObject;

public class GroupMemberBean extends BaseBean {
	private String id;
	private String groupId;
	private String userId;
	private String userName;
	private String dixunNum;
	private String sex;
	private String portrait;
	private String userNick;
	private String signature;
	private String pinyin;
	private String headPinyin;
	private String affiliationFlag; // 0 -- 普通 , 1 -- 群主
	
	
	public String getAffiliationFlag() {
		return affiliationFlag;
	}

	public void setAffiliationFlag(String affiliationFlag) {
		this.affiliationFlag = affiliationFlag;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected void fillFromJson(JSONObject obj) {
		setPortrait(obj.optString("ofUserImage"));
		// sex falls back to "2" when the key is absent, and signature is read from the "status"
		// key.
		setSex(obj.optString("sex", "2"));
		setSignature(obj.optString("status"));
		setUserId(obj.optString("n_user_id"));
		setUserName(obj.optString("username"));
		setDixunNum(obj.optString("c_user_no"));
		// nickName wins when it is non-empty; otherwise the "name" key is used, for example
		// nickName "" and name "Li" give a nick of "Li".
		if (TextUtils.isEmpty(obj.optString("nickName"))) {
			setUserNick(obj.optString("name"));
		} else {
			setUserNick(obj.optString("nickName"));
		}
		
		// Uses the same mapping as ChatUserBean: only the exact string "10" gives flag "1", and
		// anything else, including a missing key, gives "0".
		String affiliation = obj.optString("affiliation", "");
		if("10".equals(affiliation)){ //如果是群主，就将管理员的affiliationFlag设为1
			setAffiliationFlag("1");
		}else{
			setAffiliationFlag("0");
		}
		
		// The pinyin comes from CryptoUtil.toPinyin of the nick, upper-cased in the default locale.
		// charAt(0) needs a non-empty result; an empty string throws
		// StringIndexOutOfBoundsException.
		setPinyin(CryptoUtil.toPinyin(getUserNick()).toUpperCase()); // 设置拼音
		// The head letter groups members for an index: for pinyin "ZHANG" it is "Z", and for
		// pinyin starting with a digit or symbol, such as "3D", it is "#".
		char headChar = getPinyin().charAt(0);
		if (headChar < 'A' || headChar > 'Z') {
			headChar = '#';
		}
		setHeadPinyin(headChar + ""); // 头部拼音
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getDixunNum() {
		return dixunNum;
	}

	public void setHeadPinyin(String headPinyin) {
		this.headPinyin = headPinyin;
	}

	public String getSex() {
		return sex;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setDixunNum(String dixunNum) {
		this.dixunNum = dixunNum;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Each getDecrypted getter runs its field through CryptoUtils.encode with the current user's
	 * key on every call; the stored field is left as it is.
	 */
	public String getDecryptedUserId() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				userId);
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDecryptedUserName() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				userName);
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getDecryptedDixunNum() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				dixunNum);
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getDecryptedPortrait() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				portrait);
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getDecryptedUserNick() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				userNick);
	}

	/**
	 * Each setDecrypted setter runs its argument through CryptoUtils.decode with the current
	 * user's key and stores the result; groupId can be set only this way.
	 */
	public void setDecryptedGroupId(String groupId) {
		this.groupId = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), groupId);
	}

	public String getDecryptedSignature() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				signature);
	}

	public void setDecryptedUserId(String userId) {
		this.userId = CryptoUtils.decode(TApplication.currentUser.getUserKey(),
				userId);
	}

	public void setDecryptedUserName(String userName) {
		this.userName = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), userName);
	}

	public void setDecryptedDixunNum(String dixunNum) {
		this.dixunNum = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), dixunNum);
	}

	public void setDecryptedPortrait(String portrait) {
		this.portrait = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), portrait);
	}

	public void setDecryptedUserNick(String userNick) {
		this.userNick = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), userNick);
	}

	public void setDecryptedSignature(String signature) {
		this.signature = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), signature);
	}

	@Override
	public String toString() {
		// toString leaves out affiliationFlag.
		return "GroupMemberBean [id=" + id + ", group_Id=" + groupId
				+ ", user_Id=" + userId + ", user_Name=" + userName
				+ ", dixunNum=" + dixunNum + ", sex=" + sex + ", portrait="
				+ portrait + ", user_Nick=" + userNick + ", signature="
				+ signature + ", pinyin=" + pinyin + ", headPinyin="
				+ headPinyin + "]";
	}

}
