/*
 * Holds one activity record taken from a server JSON object. fillFromJson copies each server key
 * into a matching string or int field, and getters and setters expose those fields. Several extra
 * accessors are aliases that read or write the same fields under other names: setDestination
 * writes endLocal and getCommentCount reads commentNum, so a change through one name shows through
 * the others. Field initializers act as defaults only until fillFromJson runs. Most keys are read
 * with optString, which yields an empty string for a missing key and so replaces the initial
 * value.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 
  * @ClassName: ActivityBean 
  * @Description:活动
  *
 */
public class ActivityBean extends BaseBean{

	/**
	 * fillFromJson does not read this from JSON, so it stays "2" unless setType changes it. It is
	 * separate from relType, which comes from c_rel_type.
	 */
	private String type = "2";//关联类型 
	/**
	 * Strings without an initializer are null until fillFromJson or a setter runs. inGroup starts
	 * as "0", but fillFromJson overwrites it with the isInGroup value, which is empty when the key
	 * is absent.
	 */
	private String groupPubName,groupName,createTime,startTime,title,userNo,startLocal,endLocal,
		userPortrait, nickName,content,img,id,startLocalId, isSure, rosterId,diveNum,days,
		inGroup = "0",updateTime,institutionNo,levelNo,regionName,relType;
	/**
	 * The counters and the isCollect flag come from optInt, so a missing or non-numeric key leaves
	 * 0.
	 */
	private int collectNum, signUpNum, commentNum, visit, isCollect;
	/**
	 * fillFromJson reads c_top with the fallback "0", so this default survives a response without
	 * the key.
	 */
	private String top = "0";//是否置顶0未置顶(默认) 1置顶
	private String isAlreadySignUp;// 0 否 默认  1是
	/**
	 * The status and restoreFlag defaults hold only before parsing. fillFromJson reads c_status
	 * and is_restore without a fallback, so an absent key turns them into empty strings.
	 */
	private String status = "1" , restoreFlag = "0", groupPortrait;

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTop() {
		return top;
	}

	public String getDays() {
		return days;
	}

	public String getInGroup() {
		return inGroup;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setUserPortrait(String userPortrait) {
		this.userPortrait = userPortrait;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setSignUpNum(int signUpNum) {
		this.signUpNum = signUpNum;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserPortrait() {
		return userPortrait;
	}

	public void setVisit(int visit) {
		this.visit = visit;
	}

	public int getVisit() {
		return visit;
	}

	public void setInstitutionNo(String institutionNo) {
		this.institutionNo = institutionNo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setLevelNo(String levelNo) {
		this.levelNo = levelNo;
	}

	public String getInstitutionNo() {
		return institutionNo;
	}

	public void setDiveNum(String diveNum) {
		this.diveNum = diveNum;
	}

	public String getLevelNo() {
		return levelNo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDiveNum() {
		return diveNum;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getContent() {
		return content;
	}

	public void setIsSure(String isSure) {
		this.isSure = isSure;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setRosterId(String rosterId) {
		this.rosterId = rosterId;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getSignUpNum() {
		return signUpNum;
	}

	public void setIsAlreadySignUp(String isAlreadySignUp) {
		this.isAlreadySignUp = isAlreadySignUp;
	}

	public String getImg() {
		return img;
	}

	public void setRelType(String relType) {
		this.relType = relType;
	}

	public String getIsSure() {
		return isSure;
	}

	public void setStartLocal(String startLocal) {
		this.startLocal = startLocal;
	}

	public String getRosterId() {
		return rosterId;
	}

	public void setEndLocal(String endLocal) {
		this.endLocal = endLocal;
	}

	public String getType() {
		return type;
	}

	public String getIsAlreadySignUp() {
		return isAlreadySignUp;
	}

	public void setStartLocalId(String startLocalId) {
		this.startLocalId = startLocalId;
	}

	public String getRelType() {
		return relType;
	}

	public String getStatus() {
		return status;
	}

	public String getId() {
		return id;
	}

	public String getStartLocal() {
		return startLocal;
	}

	public void setGroupPortrait(String groupPortrait) {
		this.groupPortrait = groupPortrait;
	}

	public String getEndLocal() {
		return endLocal;
	}



	public String getStartTime() {
		return startTime;
	}
	

	public String getStartLocalId() {
		return startLocalId;
	}

	@Override
	public void fillFromJson(JSONObject json) {
		// The order of these assignments does not matter, because every field comes straight from
		// its own key and none reads another field.
		inGroup = json.optString("isInGroup");
		setTitle(json.optString("c_title"));
		//是否被还原
		restoreFlag = json.optString("is_restore");
		setStatus(json.optString("c_status"));
		updateTime = json.optString("t_update_time");
		createTime = json.optString("t_create_time");
		id = json.optString("c_id");
		//置顶
		top = json.optString("c_top", "0");
		userNo = json.optString("c_user_no");
		userPortrait = json.optString("c_user_portrait");
		// A non-empty note_content wins over c_user_nick. For example, note_content "" with
		// c_user_nick "diver1" gives nickName "diver1", while note_content "memo" gives "memo".
		if(!TextUtils.isEmpty(json.optString("note_content"))){
			nickName = json.optString("note_content");
		}else{
			nickName = json.optString("c_user_nick");
		}
		content = json.optString("c_content");
		institutionNo = json.optString("institution_no");
		levelNo = json.optString("level_no");
		signUpNum = json.optInt("sign_up_num");
		collectNum = json.optInt("n_collect_num");
		commentNum = json.optInt("n_comment_num");
		visit = json.optInt("n_visit");
		img = json.optString("c_img");
		isCollect = json.optInt("is_collect");
		//是否报名了 0否1是
		isAlreadySignUp = json.optString("is_already_sign_up", "0");
		// Read from regionNameZh, a camel-case key unlike the c_ and n_ prefixed ones around it.
		regionName = json.optString("regionNameZh");
		relType = json.optString("c_rel_type", "0");
		startLocalId = json.optString("c_start_local_id");
		startLocal = json.optString("c_start_local");
		endLocal = json.optString("c_end_local");
		startTime = json.optString("t_start_time");
		days = json.optString("n_number_days");
		isSure = json.optString("is_sure");
		diveNum = json.optString("dive_num");
		rosterId = json.optString("rosterId");
		
		//活动所属圈子名
		setGroupPubName(json.optString("c_group_pubname", ""));
		//活动所属圈子群名
		setGroupName(json.optString("c_group_name", ""));
		//活动所属圈子群头像
		setGroupPortrait(json.optString("c_group_portrait", ""));
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param groupPubName the groupPubName to set
	 */
	public void setGroupPubName(String groupPubName) {
		this.groupPubName = groupPubName;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the groupPubName
	 */
	public String getGroupPubName() {
		return groupPubName;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @return the restoreFlag
	 */
	public String getRestoreFlag() {
		return restoreFlag;
	}

	/**
	 * @param inGroup the inGroup to set
	 */
	public void setInGroup(String inGroup) {
		this.inGroup = inGroup;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the groupPortrait
	 */
	public String getGroupPortrait() {
		return groupPortrait;
	}

	/**
	 * @param days the days to set
	 */
	public void setDays(String days) {
		this.days = days;
	}
	

	private String otherCount;
	private String userId;
	private String userName;
	private String nickname;
	private String avatar;
	private String role;
	private int joinStatus;

	/** The count the appointment details' first tab shows over its comment list, as its loads and comments set it. */
	public int getMemberCount() {
		// commentNum is shared by getMemberCount, getCommentNum and getCommentCount, and by
		// setCommentNum and setCommentCount, so a write through either setter changes all three
		// getters.
		return commentNum;
	}

	public String getOtherCount() {
		return otherCount;
	}

	public void setStartCityId(String startCityId) {
		// Writes the same startLocalId field as setStartLocalId; getStartLocalId returns it.
		this.startLocalId = startCityId;
	}

	public void setStartCity(String startCity) {
		this.startLocal = startCity;
	}

	public void setDestination(String destination) {
		this.endLocal = destination;
	}

	/**
	 * Alias of getStartLocal. It reads startLocal, which fillFromJson fills from c_start_local and
	 * which setStartCity or setStartLocal can also set.
	 */
	public String getStartPlace() {
		return startLocal;
	}

	public void setDate(String date) {
		// Overwrites startTime, the value fillFromJson takes from t_start_time.
		this.startTime = date;
	}

	public void setPeopleCount(String peopleCount) {
		// Stores the value into days, so getDays returns it afterwards.
		this.days = peopleCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPhotos(String photos) {
		// Replaces img, the same field that getImg returns and that fillFromJson fills from c_img.
		this.img = photos;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Reads the lowercase nickname field, which is separate from nickName; fillFromJson fills only
	 * nickName.
	 */
	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRole() {
		return role;
	}

	public String getCreatorId() {
		// userNo, filled from c_user_no, doubles as the creator id.
		return userNo;
	}

	public String getJoinType() {
		// Returns isAlreadySignUp, the same string as getIsAlreadySignUp, which is "0" when parsed
		// without the key.
		return isAlreadySignUp;
	}

	public int getCommentCount() {
		return commentNum;
	}

	public void setCommentCount(int commentCount) {
		this.commentNum = commentCount;
	}

	public int getJoinStatus() {
		return joinStatus;
	}
}
