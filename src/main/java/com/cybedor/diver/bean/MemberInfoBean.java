/*
 * Holds a member's profile, filled in three ways. fillFromJson parses a server object. The
 * setEncrypted* setters decode values keyed by the current user's id. The setEncoded* setters
 * decode values keyed by the current user's getKey(). merge then copies another bean's non-empty
 * fields over this one, so a partial lookup can top up a fuller profile. The jid joins the raw
 * username to XmppConnectionManager.domain(), so it changes whenever the chat domain changes.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.DateUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoBean extends BaseBean {

	private String id;//用户ID
	private String jid;
	private String username;
	private String userNo;
	private String noteName;//备注名
	private String realName;
	private String nick;
	private String sex;
	private String tel;
	private String portrait;//头像
	/**
	 * A primitive with no empty state, so merge always copies it, even when it is 0.
	 */
	private long distance;
	private String sign;
	private String region;

	/**
	 * Only set through setPhotos or merge; fillFromJson leaves it untouched.
	 */
	private ArrayList<String> photos;//相册
	private String photoUrl;//相片
	
	private  String levelName;//证书
	private  String institutionName;
	private String isSure;//是否认证
	private String userLevel;//等级
	private String countNumber;
	private String countTime;
	private String countDepth;
	
	private String memberType;
	private String coverPhoto; //封面
	private String sealId; //签章ID
	private String sealUrl; //签章图片地址

    /**
     * Decodes with the current user's id as key, while the setEncoded* setters further down use
     * getKey(). Both need TApplication.currentUser to be non-null.
     */
    public void setEncryptedSign(String enc) {
        this.sign = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public void setEncryptedUserNo(String enc) {
        this.userNo = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public void setCoverPhoto(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setSealUrl(String sealUrl) {
		this.sealUrl = sealUrl;
	}

	public void setSealId(String sealId) {
		this.sealId = sealId;
	}

	/**
	 * Copies each field of anotherBeanInfo only when it is non-empty, so null or "" never erases
	 * what this bean holds. For example, merging a bean with nick "" keeps the current nick, while
	 * a nick "Sam" replaces it. distance is the exception and is always copied, and friendState is
	 * never touched. Returns this so calls can be chained. A null argument throws
	 * NullPointerException.
	 */
	public MemberInfoBean merge(MemberInfoBean anotherBeanInfo) {
		if(!TextUtils.isEmpty(anotherBeanInfo.getId())){
			setId(anotherBeanInfo.getId());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getJid())){
			setJid(anotherBeanInfo.getJid());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getUsername())){
			setUsername(anotherBeanInfo.getUsername());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getNoteName())){
			setNoteName(anotherBeanInfo.getNoteName());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getRealName())){
			setRealName(anotherBeanInfo.getRealName());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getNick())){
			setNick(anotherBeanInfo.getNick());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getSex())){
			setSex(anotherBeanInfo.getSex());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getTel())){
			setTel(anotherBeanInfo.getTel());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getPortrait())){
			setPortrait(anotherBeanInfo.getPortrait());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getPhotoUrl())){
			setPhotoUrl(anotherBeanInfo.getPhotoUrl());
		}
		// Copied with no check, so merging a bean that never had a distance set resets this one to
		// 0.
		setDistance(anotherBeanInfo.getDistance());
		if(!TextUtils.isEmpty(anotherBeanInfo.getSign())){
			setSign(anotherBeanInfo.getSign());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getRegion())){
			setRegion(anotherBeanInfo.getRegion());
		}
		// Null and empty lists are both skipped. setPhotos assigns the reference, so afterwards
		// both beans share one ArrayList, and a change through either shows in the other.
		if(anotherBeanInfo.getPhotos() != null){
			if(anotherBeanInfo.getPhotos().size() > 0){
				setPhotos(anotherBeanInfo.getPhotos());
			}
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getMemberType())){
			setMemberType(anotherBeanInfo.getMemberType());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getUserNo())){
			setUserNo(anotherBeanInfo.getUserNo());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getInstitutionName())){
			setInstitutionName(anotherBeanInfo.getInstitutionName());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getLevelName())){
			setLevelName(anotherBeanInfo.getLevelName());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getIsSure())){
			setIsSure(anotherBeanInfo.getIsSure());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getUserLevel())){
			setUserLevel(anotherBeanInfo.getUserLevel());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getCountNumber())){
			setCountNumber(anotherBeanInfo.getCountNumber());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getCountTime())){
			setCountTime(anotherBeanInfo.getCountTime());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getCountDepth())){
			setCountDepth(anotherBeanInfo.getCountDepth());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getCoverPhoto())){
			setCoverPhoto(anotherBeanInfo.getCoverPhoto());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getSealId())){
			setSealId(anotherBeanInfo.getSealId());
		}
		if(!TextUtils.isEmpty(anotherBeanInfo.getSealUrl())){
			setSealUrl(anotherBeanInfo.getSealUrl());
		}
		return this;
	}

	public String getId() {
		return id;
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}

	@Override
	protected void fillFromJson(JSONObject json) throws JSONException {
		// Most keys use optString, so a missing key gives "" before formatting.
		setId(DateUtils.formatText(json.optString("n_user_id")));
		setUsername(DateUtils.formatText(json.optString("username")));
		// Uses the raw username, not the formatText result, joined to the chat domain with "@".
		// With domain D, username "diver1" gives "diver1@D".
		setJid(json.optString("username") + "@" + XmppConnectionManager.domain());
		setNick(DateUtils.formatText(json.optString("nickName")));
		setRealName(DateUtils.formatText(json.optString("name")));
		// This check runs after setRealName, so the real name is already there to fall back on
		// when the formatted nickName is empty.
		if(TextUtils.isEmpty(getNick())){
			setNick(getRealName());
		}
		setUserNo(DateUtils.formatText(json.optString("c_user_no")));
		setTel(DateUtils.formatText(json.optString("c_user_phone")));
		setSex(DateUtils.formatSex(json.optString("sex")));
		setPhotoUrl(json.optString("c_photo_url"));
		setPortrait(DateUtils.formatText(json.optString("ofUserImage")));
		setSign(DateUtils.formatText(json.optString("status")));
		// The level, institution, certification and user-level fields are stored unformatted.
		setLevelName(json.optString("level_name"));
		setInstitutionName(json.optString("institution_name"));
		setIsSure(json.optString("is_sure"));
		setUserLevel(json.optString("c_user_level"));
		// These three use getString, not optString, so a response missing any of them throws
		// JSONException. By then the fields above are already set, and the region and seal fields
		// below are not.
		setCountNumber(json.getString("countNumber"));
		setCountTime(json.getString("countTime"));
		setCountDepth(json.getString("countDepth"));
		// When the region splits into two or more comma-separated parts, only the last two are kept,
		// joined by two spaces: "A,B,C" becomes "B  C". Otherwise the text is kept whole, and an
		// absent region becomes "".
		if (!TextUtils.isEmpty(json.optString("regionNameZh"))) {
			String regionname = json.optString("regionNameZh");
			if(regionname.indexOf(",")!=-1){
				String [] regionArray = regionname.split(",");
				// split drops trailing empty parts, so "A," gives one part and stays "A,". A lone
				// "," gives zero parts and is also kept whole.
				regionname = regionArray.length < 2 ? regionname : regionArray[regionArray.length - 2]+"  "+regionArray[regionArray.length-1];
			}
			setRegion(regionname);
		}else {
			setRegion("");
		}
		// Assigned directly with "" defaults rather than through the setters. Because they may be
		// "", a later merge from this bean skips them.
		this.coverPhoto = json.optString("cover_photo", "");

		this.sealId = json.optString("seal_id", "");
		this.sealUrl = json.optString("seal_url", "");


	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getIsSure() {
		return isSure;
	}

	public void setCountNumber(String countNumber) {
		this.countNumber = countNumber;
	}

	public String getCountNumber() {
		return countNumber;
	}

	public void setCountTime(String countTime) {
		this.countTime = countTime;
	}

	public String getCountTime() {
		return countTime;
	}

	public void setCountDepth(String countDepth) {
		this.countDepth = countDepth;
	}

	public String getCountDepth() {
		return countDepth;
	}

	public void setIsSure(String isSure) {
		this.isSure = isSure;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getNoteName() {
		return noteName;
	}

	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public long getDistance() {
		return distance;
	}
	
	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setRegion(String region) {
		this.region = region;
	}
	
	public String getRegion() {
		return region;
	}
	
	public void setMemberType(String member_type) {
		this.memberType = member_type;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getMemberType() {
		return memberType;
	}

	/**
	 * Unlike the other setEncrypted* setters, this one stores through setJid.
	 */
	public void setEncryptedJid(String enc) {
		this.setJid(CryptoUtils.decode(TApplication.currentUser.getUserId(), enc));
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setEncryptedUsername(String enc) {
		this.username = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public void setEncryptedNoteName(String enc) {
		this.noteName = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
	}

	public String getSealUrl() {
		return sealUrl;
	}

	public void setEncryptedNick(String enc) {
		this.nick = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
	}

	public String getSealId() {
		return sealId;
	}

	public void setEncryptedPortrait(String enc) {
		this.portrait = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
	}

	@Override
	public String toString() {
		// Leaves out photoUrl, the level, institution, certification and count fields, cover
		// photo, seal fields and friendState.
		return "MemberInfoBean [id=" + id + ", JID=" + jid + ", username=" + username + ", userNo=" + userNo + ", noteName=" + noteName + ", realName=" + realName + ", nick=" + nick + ", sex=" + sex + ", tel=" + tel
				+ ", portrait=" + portrait + ", distance=" + distance + ", sign=" + sign + ", region=" + region + ", photo=" + photos + ", member_type=" + memberType + "]";
	}
	
	

	/** The friend's blacklist state from tb_friend ("1" plain friend .. "4" blocked both ways). */
	private String friendState;

	// getFriendInfoByUsername reads tb_friend, whose values are kept encoded with the current
	// user's key (the user number); these setters decode them.
	public void setEncodedJid(String enc) {
		this.jid = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	public void setEncodedUsername(String enc) {
		this.username = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	public void setEncodedNoteName(String enc) {
		this.noteName = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	public void setEncodedNick(String enc) {
		this.nick = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	public void setEncodedPortrait(String enc) {
		this.portrait = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	public void setEncodedSign(String enc) {
		this.sign = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	public void setEncodedUserNo(String enc) {
		this.userNo = CryptoUtils.decode(TApplication.currentUser.getKey(), enc);
	}

	/**
	 * Writes friendState, which getFriendState reads back. This class has no separate state field.
	 */
	public void setState(String state) {
		this.friendState = state;
	}

	public String getFriendState() {
		return friendState;
	}

	/**
	 * Returns the same id as getId.
	 */
	public String getMemberId() {
		return id;
	}

	/** The name this user shows under locally: the note name given to the friend. */
	public String getDisplayNamePinyin() {
		// Returns noteName as stored, with no conversion, so it is null until a note name is set.
		return noteName;
	}
}
