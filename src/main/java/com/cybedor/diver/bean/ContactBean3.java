/*
 * Beans for one address-book contact, filled from a JSON friend record or through setters from the
 * contact screens. fillFromJson copies the raw fields, turns the two blacklist flags into a
 * relationship state, and then sets the note name. Setting the note name recomputes the upper-case
 * pinyin, the pinyin initials and the one-character index heading from the note name, or from the
 * nickname when the note is empty. The Encoded and Decoded accessors pass values through
 * CryptoUtils with the current user's crypto key, so TApplication.currentUser must be set before
 * any of them is called.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.DateUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 通讯录好友实体
 */
public class ContactBean3 extends BaseBean {

	/**
	 * Set only through setContactId, and read only by toString.
	 */
	private String contactId;
	/** 用户id */
	private String userId;
	/** 个人邀约信息id */
	private String userInfoId;
	/** 个人邀约信息备注 */
	private String userInfoExtra;
	/** 用户账号*/
	private String account;
	/** 昵称 */
	private String nickName;
	/** 备注 */
	private String noteName;
	/** 姓名 */
	private String realName;
	/** 姓名备注 */
	private String realNameExtra;
	/** 头像 */
	private String portrait;
	/** 类型 */
	private String type;
	/** 用户编号 */
	private String userNo;
	/** 签名 */
	private String signature;
	/** 姓名拼音 */
	private String pinyin;
	/** 姓名拼音(真实字段用来显示) */
	private String headPinyin = "";
	/** 首字符 */
	private String headChar;
	/** 排序 */
	private int sortOrder;
	/** 自定义字段 */
	private int counts;
	/** 潜水权重 */
	private String weight;
	/** 是否允许被推荐，1：允许，-1：不允许 */
	private String allowRecommend;

	/** 当前用户标示 0：即不是好友，也无私信 1：双方互为好友(可以互相私信也可以互发命令) 2：我是好友(可以给对方发消息, 对方不可以给我发消息）
	 * 3:对方是好友，可以给我发消息，我不可以给对方发消息 4:黑名单 （双方不可以互发消息） 5：私信（任何人都可以给我发私信）*/
	private String state;
	
	/**签到时间***/
	private String countTime;
	/**下潜深度****/
	private String countDepth;
	/**潜水次数***/
	private String countNumber;
	
	/**探索地点图片**/
	private String coverPhoto;
	
	/** 属性判断实体类是否被选中 */
	private boolean checked = false;

	/**
	 * Defaults to "3" until setGroup assigns a group.
	 */
	private String group = "3";

	/** 解密后的备注名 */
	public String getDecodedNoteName() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), noteName);
	}

	/** 解密后的姓名 */
	public String getDecodedRealName() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), realName);
	}

	/** 解密后的头像 */
	public String getDecodedPortrait() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), portrait);
	}

	/** 解密用户编号 */
	public void setEncodedUserNo(String userNo) {
		this.userNo = CryptoUtils.decode(TApplication.currentUser.getCryptoKey(), userNo);
	}
	
	/** 解密后的用户编号 */
	public String getDecodedUserNo() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), userNo);
	}

	/** 解密签名 */
	public void setEncodedSignature(String signature) {
		this.signature = CryptoUtils.decode(
				TApplication.currentUser.getCryptoKey(), signature);
	}
	
	/** 解密后的签名 */
	public String getDecodedSignature() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), signature);
	}

	public void setCoverPhoto(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}
	
	public String getCoverPhoto() {
		return coverPhoto;
	}

	/** 设置分组，判断是否是我关注的，粉丝等 */
	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroup() {
		return group;
	}

	public String getCountTime() {
		return countTime;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setCountTime(String countTime) {
		this.countTime = countTime;
	}

	/**
	 * The order matters. nickName must be set before setNoteName runs, because setNoteName reads
	 * nickName when there is no note, and setNoteName overwrites the pinyin, head pinyin and head
	 * character set just above it.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		setAccount(json.optString("c_user_accounts", ""));
		setUserId(json.optString("n_user_id", ""));
		setUserInfoId(json.optString("n_userinfo_id", ""));
		setUserInfoExtra(json.optString("jid", ""));
		// The key is empty, so type is usually "". getType then turns that into "0", and the
		// object stores "0".
		setType(json.optString("", ""));
		setRealName(json.optString("name", ""));
		setNickName(json.optString("nickName", ""));
		setPortrait(json.optString("ofUserImage", ""));
		setSignature(json.optString("status", ""));
		setRealNameExtra(json.optString("", ""));
		setUserNo(json.optString("username", ""));
		setWeight(json.optString("c_account_weight_value", ""));
		setAllowRecommend(json.optString("c_allow_recommend", "1"));
		setCountDepth(json.optString("countDepth"));
		setCountTime(json.optString("countTime"));
		setCountNumber(json.optString("countNumber"));
		setCoverPhoto(json.optString("cover_phot", ""));
		//分别为我和他（黑名单状态）
		String blackFlag = DateUtils.toSafeString(json.optString("c_black_flag")); 
		String blackReverseFlag = DateUtils.toSafeString(json.optString("c_black_reverse_flag"));
		if(blackFlag.equals("0") && blackReverseFlag.equals("0")){
			setState("1");
		}else if(blackFlag.equals("1") && blackReverseFlag.equals("1")){
			setState("4");
		}else if(blackFlag.equals("0") && blackReverseFlag.equals("1")){
			setState("3");
		}else if(blackFlag.equals("1") && blackReverseFlag.equals("0")){
			setState("2");
		}
		// Provisional values taken from the nickname. setNoteName below recomputes both, from the
		// note when it is non-empty.
		setPinyin(CryptoUtil.toPinyin(getNickName()).toUpperCase(Locale.getDefault()));
		setHeadPinyin(CryptoUtil.toPinyinInitials(getNickName()).toUpperCase(Locale.getDefault()));
		setNoteName(json.optString("note", ""));

		// Recomputes the head character from the current pinyin, with the same rule as
		// setNoteName, for every type except "2". For example, pinyin "ZHANGSAN" gives "Z", pinyin
		// "3D" gives "#", and empty pinyin gives "#".
		if (!getType().equals("2")) {
			if (TextUtils.isEmpty(getPinyin())) {
				setHeadChar("#");
			} else {
				char headChar = getPinyin().charAt(0);
				if (headChar < 'A' || headChar > 'Z') {
					headChar = '#';
				}
				setHeadChar(headChar + "");
			}
		}
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getCountDepth() {
		return countDepth;
	}
	
	/** 设置权重 */
	public void setCounts(int counts) {
		this.counts = counts;
	}

	public void setCountDepth(String countDepth) {
		this.countDepth = countDepth;
	}
	
	public String getCountNumber() {
		return countNumber;
	}
	
	public void setCountNumber(String countNumber) {
		this.countNumber = countNumber;
	}

	public int getSortOrder() {
		return sortOrder;
	}
	
	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Replaces a null or empty weight with "" in the field itself, so it never returns null.
	 */
	public String getWeight() {
		if (TextUtils.isEmpty(weight)) {
			weight = "";
		}
		return weight;
	}

	/** 允许被推荐：1：允许，-1：不允许 */
	public void setAllowRecommend(String allowRecommend) {
		this.allowRecommend = allowRecommend;
	}

	/**
	 * Has a side effect: a null or empty type is stored as "0". After the first call, type is
	 * never empty.
	 */
	public String getType() {
		if (TextUtils.isEmpty(type)) {
			type = "0";
		}
		return type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** 允许被推荐：1：允许，-1：不允许 */
	public String getAllowRecommend() {
		// Treats an unset value as "1", which means recommendation is allowed.
		return allowRecommend == null ? "1" : allowRecommend;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	/** 权重大小 */
	public int getCounts() {
		return counts;
	}

	public void setUserInfoExtra(String userInfoExtra) {
		this.userInfoExtra = userInfoExtra;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUserInfoId() {
		return userInfoId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserInfoExtra() {
		return userInfoExtra;
	}

	/**
	 * The name used for sorting is the note when it is non-empty, and the nickname otherwise.
	 * Calling this again after changing nickName refreshes the sort keys.
	 */
	public void setNoteName(String noteName) {
		this.noteName = noteName;

		if (TextUtils.isEmpty(noteName)) {
			setPinyin(CryptoUtil.toPinyin(nickName).toUpperCase(Locale.getDefault()));
			setHeadPinyin(CryptoUtil.toPinyinInitials(nickName).toUpperCase(
					Locale.getDefault()));
		} else {
			setPinyin(CryptoUtil.toPinyin(noteName).toUpperCase(Locale.getDefault()));
			setHeadPinyin(CryptoUtil.toPinyinInitials(noteName).toUpperCase(
					Locale.getDefault()));
		}

		// Type "2" is filed under the official-account string resource instead of a letter. Any
		// other type takes the first pinyin character when it is A to Z, and "#" otherwise.
		if (getType().equals("2")
				) {
			setHeadChar(TApplication.appContext.getString(R.string.official_account));
		} else if (TextUtils.isEmpty(getPinyin())) {
			setHeadChar("#");
		} else {
			char headChar = getPinyin().charAt(0);
			if (headChar < 'A' || headChar > 'Z') {
				headChar = '#';
			}
			setHeadChar(headChar + "");
		}
	}

	public String getAccount() {
		return account;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setRealNameExtra(String realNameExtra) {
		this.realNameExtra = realNameExtra;
	}

	public String getNoteName() {
		return noteName;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getRealNameExtra() {
		return realNameExtra;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getSignature() {
		return signature;
	}

	public void setHeadChar(String headChar) {
		this.headChar = headChar;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setHeadPinyin(String headPinyin) {
		this.headPinyin = headPinyin;
	}

	public String getHeadChar() {
		return headChar;
	}

	/** 关系状态：黑名单状态 */
	public void setState(String state) {
		this.state = state;
	}

	public String getHeadPinyin() {
		return headPinyin;
	}

	/** 解密账号 */
	public void setEncodedAccount(String account) {
		this.account = CryptoUtils
				.decode(TApplication.currentUser.getCryptoKey(), account);
	}

	/** 关系状态：黑名单状态 */
	public String getState() {
		// An unset state reads as "1", the mutual-friend value, so callers never see null.
		return state == null ? "1" : state;
	}

	/** 解密备注姓名 */
	public void setEncodedUserInfoExtra(String userInfoExtra) {
		this.userInfoExtra = CryptoUtils.decode(
				TApplication.currentUser.getCryptoKey(), userInfoExtra);
	}

	/** 解密后的账号 */
	public String getDecodedAccount() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), account);
	}

	/** 解密昵称 */
	public void setEncodedNickName(String nickName) {
		this.nickName = CryptoUtils.decode(
				TApplication.currentUser.getCryptoKey(), nickName);
	}

	/** 解密后的备注姓名 */
	public String getDecodedUserInfoExtra() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(),
				userInfoExtra);
	}

	/** 解密备注名 */
	public void setEncodedNoteName(String noteName) {
		this.noteName = CryptoUtils.decode(
				TApplication.currentUser.getCryptoKey(), noteName);
	}

	/** 解密后的昵称 */
	public String getDecodedNickName() {
		return CryptoUtils.encode(TApplication.currentUser.getCryptoKey(), nickName);
	}

	/** 解密头像 */
	public void setEncodedPortrait(String portrait) {
		this.portrait = CryptoUtils.decode(
				TApplication.currentUser.getCryptoKey(), portrait);
	}

	@Override
	public String toString() {
		// Concatenates userInfoExtra and realNameExtra straight after their partner fields, with
		// no separator. The printed values are the raw stored fields.
		return "ContactBean [id=" + contactId + ", userId=" + userId
				+ ", user_Info_Id=" + userInfoId + "" + userInfoExtra
				+ ", account=" + account + ", nickName=" + nickName
				+ ", noteName=" + noteName + ", realName=" + realName + ""
				+ realNameExtra + ", portrait=" + portrait + ", type=" + type
				+ ", userNo=" + userNo + ", signature=" + signature
				+ ", pinyin=" + pinyin + ", headPinyin=" + headPinyin
				+ ", headChar=" + headChar + ", counts=" + counts
				+ ", weight=" + weight + ", is_allow_recommend="
				+ allowRecommend
				+ ", state=" + state + ", isCheck=" + checked + "]";
	}

	/** The contact list's drawable for a fixed entry (system friend, group chat). */
	private int iconRes;

	// The contact screens and the friend table read these fields under other names: the
	// category and user type are the type ("" for a plain friend), the friend type is the
	// blacklist state, the sort letter is the head character, the remark is the note name and
	// the unread count is counts.
	public String getCategory() {
		return getType();
	}

	public String getUserType() {
		return getType();
	}

	public String getFriendType() {
		return getState();
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setName(String name) {
		// Only changes nickName. Pinyin and head character stay as they were until setNoteName or
		// setRemark runs again.
		setNickName(name);
	}

	public void setSortLetter(String sortLetter) {
		// Overrides the computed head character directly. A later setNoteName replaces it again.
		setHeadChar(sortLetter);
	}

	public void setRemark(String remark) {
		// Goes through setNoteName, so the pinyin and head character are recomputed.
		setNoteName(remark);
	}

	public void setUnreadCount(int unreadCount) {
		setCounts(unreadCount);
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
