/*
 * Holds one user's profile as string fields plus a latitude and longitude. fillFromJson fills them
 * in one pass, and afterwards they change field by field through setters. Many getters and setters
 * are alternate names for a single field, so writing through one name changes what all its aliases
 * return; for example, setBackground changes getAlbumCover, getBackgroundUrl and getCoverPhoto.
 * getColumnNames and getColumnValues expose 49 fields as two index-aligned arrays whose names
 * match the JSON keys. Fields outside those arrays, such as id, token, address and the
 * coordinates, live only in the object.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * The signed-in user: filled from the login/registration answer (fillFromJson), kept in tb_user
 * (getColumnNames/getColumnValues give the columns and values in the same order) and held in
 * TApplication.currentUser. The user number doubles as the key of the local crypto and the name
 * of the user's own database and preferences.
 */
public class UserInfo extends BaseBean {
	/**
	 * Filled from the id key and read by getId; it is separate from userId and is not among the
	 * tb_user columns.
	 */
	private String id;
	/**
	 * Read through getUserId, getMemberId and getUid alike; it is the first tb_user column,
	 * user_id.
	 */
	private String userId;
	private String userNo;
	/**
	 * Read by getUserInfoId and by getUserinfoId, two names that differ only in letter case and
	 * return the same value.
	 */
	private String userInfoId;
	private String relId;
	/**
	 * Returned by getAccount, getChatAccount, getUserName and getUsername, so the chat account is
	 * this same value.
	 */
	private String username;
	/**
	 * Written by both setPassword and setLoginPassword, and saved as the sixth tb_user column.
	 */
	private String password;
	/**
	 * Three getters (getNick, getNickName, getNickname) and two setters (setNickName, setNickname)
	 * all use this one field.
	 */
	private String nickname;
	/**
	 * getName returns this real name, not the nickname or the username.
	 */
	private String realname;
	/**
	 * Read through getSex or getGender and written through setSex or setGender; the server's text
	 * is kept as it is.
	 */
	private String sex;
	/**
	 * getAvatar, getAvatarUrl, getPortrait, getPortraitThumbnail and getHeadUrl all return this
	 * same text; no separate thumbnail address is built.
	 */
	private String portrait;
	private String birthday;
	private String signature;
	private String province;
	/**
	 * Read by getCity and written by setCity or setCnCity; both the JSON key and the column are
	 * cn_city.
	 */
	private String cnCity;
	private String phoneNum;
	/**
	 * This flag and the four after it come from is_* keys and stay text; nothing here turns them
	 * into booleans.
	 */
	private String remember;
	private String autoLogin;
	private String allowPush;
	private String allowRecommend;
	private String shareSite;
	private String registerTime;
	private String email;
	private String lastLoginTime;
	/**
	 * One value lies behind getAuthFlag, getAuthState and getAuthStatus and behind setAuth,
	 * setAuthState and setAuthStatus; it is read from is_auth.
	 */
	private String auth;
	private String institutionNo;
	private String certPositive;
	private String certBack;
	private String achievement;
	private String diveNum;
	/**
	 * Written by setDiverLevel, setDiverLevels and setLevelName and read back by getLevelName; the
	 * JSON key and column are diverlevels in lower case.
	 */
	private String diverLevels;
	private String countTime;
	private String countDepth;
	/**
	 * Written by both setFriendCount and setContactCount, so a contact count and a friend count
	 * are one number here.
	 */
	private String friendCount;
	private String myPostCount;
	/**
	 * Read by both getRecordCount and getCountNumber, which return the same text.
	 */
	private String recordCount;
	private String currentLevelTitleName;
	private String nextLevelTitleName;
	private String nextLevelTitleNumber;
	/**
	 * getGrade returns this value; the JSON key and column are spelled userlevel.
	 */
	private String userLevel;
	private String loveCountDiveSite;
	private String loveCountEquip;
	private String loveCountTour;
	private String loveCountQuestion;
	/**
	 * Set through setInstitutionName, setDiverOrg or setOrgName; the JSON key and column are both
	 * Institution_name, with a capital I.
	 */
	private String institutionName;
	private String favoriteCount;
	private String userType;
	/**
	 * setMySeal and setSealId write it, and getSeal reads it; mySealUrl below pairs the same way
	 * with setMySealUrl, setSealUrl and getSealUrl.
	 */
	private String mySeal;
	private String mySealUrl;
	/**
	 * Lies behind getAlbumCover, getBackground, getBackgroundUrl and getCoverPhoto, and is written
	 * by setBackground or setCoverPhoto; it is the last tb_user column.
	 */
	private String coverPhoto;
	/**
	 * Read by getToken and getLoginToken; it is not one of the tb_user columns, so only the
	 * in-memory user carries it.
	 */
	private String token;
	/**
	 * Read by getCurrentAddress and getLocation and written by setAddress; like token, it is not a
	 * tb_user column.
	 */
	private String address;
	/**
	 * Filled from waitSureCount; getSelectRecordCount and getUnconfirmedRecordCount both read it,
	 * and setWaitSureCount and setUnconfirmedRecordCount both write it.
	 */
	private String waitSureCount;
	/**
	 * One text value lies behind getRegionId, getRegionIds and getSelectedRegionId; getRegionIds
	 * does not split it into a list.
	 */
	private String regionId;
	private String levelNo;
	private String isSure;
	private String role;
	private String buddyNo;
	private String age;
	private String clientId;
	private String content;
	private String summary;
	private String title;
	private String statCount;
	private String diverCount;
	private String maxRecords;
	private String noticeCount;
	private String displayInfo;
	private String subtitleValue;
	private String summaryValue;
	private String titleValue;
	private String picUrls;
	private String picOriginals;
	private String binding;
	private String certificate;
	private String diverType;
	private String diverTypeDetail;
	private String diverTypeName;
	private String roleText;
	private String roleDetail;
	private String status;
	private String points;
	private String area;
	private String areaName;
	private String alias;
	private String loginState;
	/**
	 * The two coordinates are the only non-text fields; they are filled with a fallback of 0 and
	 * are not saved to tb_user.
	 */
	private double latitude;
	private double longitude;

	/**
	 * Leaves every text field null and both coordinates at 0.0 until fillFromJson or the setters
	 * run, so getColumnValues on a fresh user gives 49 nulls.
	 */
	public UserInfo() {
	}

	/** Every key falls back to "", so a filled user holds no null text. */
	@Override
	protected void fillFromJson(JSONObject json) {
		// id and user_id are separate keys read into separate fields; a response with only one of
		// them leaves the other as empty text.
		id = json.optString("id", "");
		userId = json.optString("user_id", "");
		userNo = json.optString("userNo", "");
		userInfoId = json.optString("user_info_id", "");
		relId = json.optString("rel_id", "");
		username = json.optString("username", "");
		password = json.optString("password", "");
		nickname = json.optString("nickname", "");
		realname = json.optString("realname", "");
		sex = json.optString("sex", "");
		portrait = json.optString("portrait", "");
		birthday = json.optString("birthday", "");
		signature = json.optString("signature", "");
		province = json.optString("province", "");
		cnCity = json.optString("cn_city", "");
		phoneNum = json.optString("phone_num", "");
		remember = json.optString("is_remember", "");
		autoLogin = json.optString("is_auto_login", "");
		allowPush = json.optString("is_allow_push", "");
		allowRecommend = json.optString("is_allow_recommend", "");
		shareSite = json.optString("is_share_site", "");
		registerTime = json.optString("register_time", "");
		email = json.optString("email", "");
		lastLoginTime = json.optString("last_login_time", "");
		auth = json.optString("is_auth", "");
		institutionNo = json.optString("institution_no", "");
		certPositive = json.optString("certPositive", "");
		certBack = json.optString("certBack", "");
		achievement = json.optString("achievement", "");
		diveNum = json.optString("diveNum", "");
		// Keys must match the server's spelling exactly, because org.json lookups are
		// case-sensitive. diverlevels, nextleveltitlenumber and userlevel are lower case, while
		// the LoveCount keys and Institution_name start with a capital.
		diverLevels = json.optString("diverlevels", "");
		countTime = json.optString("countTime", "");
		countDepth = json.optString("countDepth", "");
		friendCount = json.optString("friendCount", "");
		myPostCount = json.optString("myPostCount", "");
		recordCount = json.optString("recordCount", "");
		currentLevelTitleName = json.optString("currentLevelTitleName", "");
		nextLevelTitleName = json.optString("nextLevelTitleName", "");
		nextLevelTitleNumber = json.optString("nextleveltitlenumber", "");
		userLevel = json.optString("userlevel", "");
		loveCountDiveSite = json.optString("LoveCountDiveSite", "");
		loveCountEquip = json.optString("LoveCountEquip", "");
		loveCountTour = json.optString("LoveCountTour", "");
		loveCountQuestion = json.optString("LoveCountQuestion", "");
		institutionName = json.optString("Institution_name", "");
		favoriteCount = json.optString("favoriteCount", "");
		userType = json.optString("userType", "");
		mySeal = json.optString("mySeal", "");
		mySealUrl = json.optString("mySealUrl", "");
		coverPhoto = json.optString("coverPhoto", "");
		token = json.optString("token", "");
		address = json.optString("address", "");
		waitSureCount = json.optString("waitSureCount", "");
		regionId = json.optString("regionId", "");
		levelNo = json.optString("levelNo", "");
		isSure = json.optString("isSure", "");
		role = json.optString("role", "");
		buddyNo = json.optString("buddyNo", "");
		age = json.optString("age", "");
		clientId = json.optString("clientId", "");
		content = json.optString("content", "");
		summary = json.optString("summary", "");
		title = json.optString("title", "");
		statCount = json.optString("statCount", "");
		diverCount = json.optString("diverCount", "");
		maxRecords = json.optString("maxRecords", "");
		noticeCount = json.optString("noticeCount", "");
		displayInfo = json.optString("displayInfo", "");
		subtitleValue = json.optString("subtitleValue", "");
		summaryValue = json.optString("summaryValue", "");
		titleValue = json.optString("titleValue", "");
		// picUrls and picOriginals stay single strings; nothing here splits them on commas.
		picUrls = json.optString("picUrls", "");
		picOriginals = json.optString("picOriginals", "");
		binding = json.optString("binding", "");
		certificate = json.optString("certificate", "");
		diverType = json.optString("diverType", "");
		diverTypeDetail = json.optString("diverTypeDetail", "");
		diverTypeName = json.optString("diverTypeName", "");
		roleText = json.optString("roleText", "");
		roleDetail = json.optString("roleDetail", "");
		status = json.optString("status", "");
		points = json.optString("points", "");
		area = json.optString("area", "");
		areaName = json.optString("areaName", "");
		alias = json.optString("alias", "");
		loginState = json.optString("loginState", "");
		// These three fields are declared near the end of the class, after the methods, yet are
		// filled here with the same empty-text fallback.
		verifyStatus = json.optString("verifyStatus", "");
		coachAuthStatus = json.optString("coachAuthStatus", "");
		language = json.optString("language", "");
		// optDouble falls back to 0 when the key is missing or not a number, so a user without a
		// location reads as 0.0, 0.0.
		latitude = json.optDouble("latitude", 0);
		longitude = json.optDouble("longitude", 0);
	}

	/** The tb_user columns that saveUser writes, in the order of getColumnValues. */
	public String[] getColumnNames() {
		return new String[] { "user_id", "userNo", "user_info_id", "rel_id", "username", "password", "nickname", "realname", "sex", "portrait", "birthday", "signature", "province", "cn_city", "phone_num", "is_remember", "is_auto_login", "is_allow_push", "is_allow_recommend", "is_share_site", "register_time", "email", "last_login_time", "is_auth", "institution_no", "certPositive", "certBack", "achievement", "diveNum", "diverlevels", "countTime", "countDepth", "friendCount", "myPostCount", "recordCount", "currentLevelTitleName", "nextLevelTitleName", "nextleveltitlenumber", "userlevel", "LoveCountDiveSite", "LoveCountEquip", "LoveCountTour", "LoveCountQuestion", "Institution_name", "favoriteCount", "userType", "mySeal", "mySealUrl", "coverPhoto" };
	}

	/**
	 * Index i pairs with index i of getColumnNames: index 0 is userId for user_id, and index 48 is
	 * coverPhoto for coverPhoto. A new column needs an entry at the same position in both arrays,
	 * or every later value lands under the wrong name.
	 */
	public String[] getColumnValues() {
		return new String[] { userId, userNo, userInfoId, relId, username, password, nickname, realname, sex, portrait, birthday, signature, province, cnCity, phoneNum, remember, autoLogin, allowPush, allowRecommend, shareSite, registerTime, email, lastLoginTime, auth, institutionNo, certPositive, certBack, achievement, diveNum, diverLevels, countTime, countDepth, friendCount, myPostCount, recordCount, currentLevelTitleName, nextLevelTitleName, nextLevelTitleNumber, userLevel, loveCountDiveSite, loveCountEquip, loveCountTour, loveCountQuestion, institutionName, favoriteCount, userType, mySeal, mySealUrl, coverPhoto };
	}

	public String getAccount() {
		return username;
	}

	public String getAge() {
		return age;
	}

	public String getAlbumCover() {
		return coverPhoto;
	}

	public String getAlias() {
		return alias;
	}

	public String getArea() {
		return area;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAuthFlag() {
		return auth;
	}

	public String getAuthState() {
		return auth;
	}

	public String getAuthStatus() {
		return auth;
	}

	public String getAvatar() {
		return portrait;
	}

	public String getAvatarUrl() {
		return portrait;
	}

	public String getBackground() {
		return coverPhoto;
	}

	public String getBackgroundUrl() {
		return coverPhoto;
	}

	public String getBinding() {
		return binding;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getBuddyNo() {
		return buddyNo;
	}

	public String getCertificate() {
		return certificate;
	}

	public String getChatAccount() {
		return username;
	}

	public String getCity() {
		return cnCity;
	}

	public String getProvince() {
		return province;
	}

	public String getClientId() {
		return clientId;
	}

	public String getContent() {
		return content;
	}

	public String getCountDepth() {
		return countDepth;
	}

	public String getCountNumber() {
		return recordCount;
	}

	public String getCountTime() {
		return countTime;
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	/**
	 * Returns userNo unchanged, with no hashing or other derivation; getDbName and getPrefsName
	 * return the very same text.
	 */
	public String getCryptoKey() {
		return userNo;
	}

	public String getCurrentAddress() {
		return address;
	}

	public String getDbName() {
		return userNo;
	}

	public String getDisplayInfo() {
		return displayInfo;
	}

	public String getDiveNum() {
		return diveNum;
	}

	public String getDiverCount() {
		return diverCount;
	}

	public String getDiverId() {
		return userNo;
	}

	public String getDiverType() {
		return diverType;
	}

	public String getDiverTypeDetail() {
		return diverTypeDetail;
	}

	public String getDiverTypeName() {
		return diverTypeName;
	}

	public String getDixunNum() {
		return userNo;
	}

	public String getGender() {
		return sex;
	}

	public String getGrade() {
		return userLevel;
	}

	public String getId() {
		return id;
	}

	public String getInstitutionNo() {
		return institutionNo;
	}

	public String getIsSure() {
		return isSure;
	}

	public String getKey() {
		return userNo;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getLevelNo() {
		return levelNo;
	}

	/**
	 * Returns the address text, not the coordinates; getLatitude and getLongitude give those.
	 */
	public String getLocation() {
		return address;
	}

	public String getLoginState() {
		return loginState;
	}

	public String getLoginToken() {
		return token;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getMaxRecords() {
		return maxRecords;
	}

	public String getMemberId() {
		return userId;
	}

	public String getMemberNo() {
		return userNo;
	}

	public String getName() {
		return realname;
	}

	public String getNick() {
		return nickname;
	}

	public String getNickName() {
		return nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNoticeCount() {
		return noticeCount;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phoneNum;
	}

	public String getPicOriginals() {
		return picOriginals;
	}

	public String getPicUrls() {
		return picUrls;
	}

	public String getPoints() {
		return points;
	}

	/**
	 * points also backs getIntegral further down, so a value set here is what both getters return.
	 */
	public void setPoints(String points) {
		this.points = points;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getPortraitThumbnail() {
		return portrait;
	}

	public String getPrefsName() {
		return userNo;
	}

	public String getRecordCount() {
		return recordCount;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getRegionIds() {
		return regionId;
	}

	public String getRole() {
		return role;
	}

	public String getRoleDetail() {
		return roleDetail;
	}

	public String getRoleText() {
		return roleText;
	}

	public String getSeal() {
		return mySeal;
	}

	public String getSealUrl() {
		return mySealUrl;
	}

	public String getSelectRecordCount() {
		return waitSureCount;
	}

	public String getSelectedRegionId() {
		return regionId;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public String getStatCount() {
		return statCount;
	}

	public String getStatus() {
		return status;
	}

	public String getSubtitleValue() {
		return subtitleValue;
	}

	public String getSummary() {
		return summary;
	}

	public String getSummaryValue() {
		return summaryValue;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleValue() {
		return titleValue;
	}

	public String getToken() {
		return token;
	}

	public String getUnconfirmedRecordCount() {
		return waitSureCount;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserInfoId() {
		return userInfoId;
	}

	public String getUserKey() {
		return userNo;
	}

	public String getUserName() {
		return username;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getUserType() {
		return userType;
	}

	public String getUserinfoId() {
		return userInfoId;
	}

	public String getUsername() {
		return username;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllowPush(String allowPush) {
		this.allowPush = allowPush;
	}

	public void setAllowRecommend(String allowRecommend) {
		this.allowRecommend = allowRecommend;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setAuthState(String auth) {
		this.auth = auth;
	}

	public void setAuthStatus(String auth) {
		this.auth = auth;
	}

	public void setAutoLogin(String autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setBackground(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCertBack(String certBack) {
		this.certBack = certBack;
	}

	public void setCertPositive(String certPositive) {
		this.certPositive = certPositive;
	}

	public void setCity(String cnCity) {
		this.cnCity = cnCity;
	}

	public void setCnCity(String cnCity) {
		this.cnCity = cnCity;
	}

	public void setCountDepth(String countDepth) {
		this.countDepth = countDepth;
	}

	public void setCountTime(String countTime) {
		this.countTime = countTime;
	}

	public void setCoverPhoto(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setCurrentLevelTitleName(String currentLevelTitleName) {
		this.currentLevelTitleName = currentLevelTitleName;
	}

	public void setDiveNum(String diveNum) {
		this.diveNum = diveNum;
	}

	public void setDiverLevel(String diverLevels) {
		this.diverLevels = diverLevels;
	}

	public void setDiverLevels(String diverLevels) {
		this.diverLevels = diverLevels;
	}

	public void setDiverOrg(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setFriendCount(String friendCount) {
		this.friendCount = friendCount;
	}

	public void setGender(String sex) {
		this.sex = sex;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public void setInstitutionNo(String institutionNo) {
		this.institutionNo = institutionNo;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * Both coordinates have setters, so a location set in memory replaces the parsed one until the
	 * next fillFromJson.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLevelName(String diverLevels) {
		this.diverLevels = diverLevels;
	}

	public void setLoginPassword(String password) {
		this.password = password;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLoveCountDiveSite(String loveCountDiveSite) {
		this.loveCountDiveSite = loveCountDiveSite;
	}

	public void setLoveCountEquip(String loveCountEquip) {
		this.loveCountEquip = loveCountEquip;
	}

	public void setLoveCountQuestion(String loveCountQuestion) {
		this.loveCountQuestion = loveCountQuestion;
	}

	public void setLoveCountTour(String loveCountTour) {
		this.loveCountTour = loveCountTour;
	}

	public void setMyPostCount(String myPostCount) {
		this.myPostCount = myPostCount;
	}

	public void setMySeal(String mySeal) {
		this.mySeal = mySeal;
	}

	public void setMySealUrl(String mySealUrl) {
		this.mySealUrl = mySealUrl;
	}

	public void setNextLevelTitleName(String nextLevelTitleName) {
		this.nextLevelTitleName = nextLevelTitleName;
	}

	public void setNextLevelTitleNumber(String nextLevelTitleNumber) {
		this.nextLevelTitleNumber = nextLevelTitleNumber;
	}

	public void setNickName(String nickname) {
		this.nickname = nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrgName(String institutionName) {
		this.institutionName = institutionName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setRecordCount(String recordCount) {
		this.recordCount = recordCount;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setRelId(String relId) {
		this.relId = relId;
	}

	public void setRemember(String remember) {
		this.remember = remember;
	}

	public void setSealId(String mySeal) {
		this.mySeal = mySeal;
	}

	public void setSealUrl(String mySealUrl) {
		this.mySealUrl = mySealUrl;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setShareSite(String shareSite) {
		this.shareSite = shareSite;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setWaitSureCount(String waitSureCount) {
		this.waitSureCount = waitSureCount;
	}

	/**
	 * Declared after the methods but filled by fillFromJson like every other field; none of these
	 * three is among the tb_user columns.
	 */
	private String verifyStatus;
	private String coachAuthStatus;
	private String language;

	public String getLevelName() {
		return diverLevels;
	}

	/**
	 * Returns nextLevelTitleName, the same text that setNextLevelTitleName writes.
	 */
	public String getNextLevel() {
		return nextLevelTitleName;
	}

	public void setContactCount(String contactCount) {
		this.friendCount = contactCount;
	}

	public String getHeadUrl() {
		return portrait;
	}

	public String getIntegral() {
		return points;
	}

	/**
	 * verifyStatus and coachAuthStatus are separate from auth, so setting either one leaves
	 * getAuthStatus unchanged.
	 */
	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public String getVerifyStatus() {
		return verifyStatus;
	}

	/**
	 * Reads countTime, the same field as getCountTime; setTotalDiveTime below writes it too.
	 */
	public String getTotalDiveTime() {
		return countTime;
	}

	public void setTotalDiveTime(String totalDiveTime) {
		this.countTime = totalDiveTime;
	}

	/**
	 * Reads countDepth, the same field as getCountDepth; setMaxDepth writes it, and no maximum is
	 * computed here.
	 */
	public String getMaxDepth() {
		return countDepth;
	}

	public void setMaxDepth(String maxDepth) {
		this.countDepth = maxDepth;
	}

	public void setCoachAuthStatus(String coachAuthStatus) {
		this.coachAuthStatus = coachAuthStatus;
	}

	public String getCoachAuthStatus() {
		return coachAuthStatus;
	}

	/**
	 * Filled only from the language key, since there is no setter; it is empty text after
	 * fillFromJson when the key is absent.
	 */
	public String getLanguage() {
		return language;
	}

	public String getUid() {
		return userId;
	}

	/**
	 * Returns userNo, like getCryptoKey, getDbName, getDiverId, getDixunNum, getKey, getMemberNo,
	 * getPrefsName, getUserKey and getUserNo, so setUserNo changes what all ten return at once.
	 */
	public String getDecryptKey() {
		return userNo;
	}

	public void setUnconfirmedRecordCount(String unconfirmedRecordCount) {
		this.waitSureCount = unconfirmedRecordCount;
	}
}
