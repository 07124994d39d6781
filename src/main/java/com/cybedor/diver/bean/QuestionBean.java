/*
 * Holds one question or post from the server together with its activity, theme and video details,
 * filled by fillFromJson when BaseBean parses it. Many getters near the end are second names for
 * fields that already have getters, e.g. getActivityId and getId both return questionId, so either
 * name reads the same value. Most fields declared after fillFromJson are not read from JSON and
 * change only through their setters, where they have one.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class QuestionBean extends BaseBean {

    private String userNo;
    private String userPortrait;
    private String content;
    private String institutionNo;
    private String levelNo;
    private String diveNum;
    private String isSure;
    private String rosterId;
    private String questionId;
    private String questionContent;
    private String img;
    private int collectNum;
    private int answerNum;
    private int praiseNum;
    private int visit;
    private String createTime;
    private String updateTime;
    /**
     * isLove and isCollect start at 0, and fillFromJson resets them to 0 whenever is_love or
     * is_collect is missing.
     */
    private int isLove = 0;
    private int isCollect = 0;
    /**
     * fillFromJson never assigns type, so it stays "2" unless setType changes it.
     */
    private String type = "2";
    private String iosId;
    private String regionNameZh;
    /**
     * top and themeId keep these same values as JSON defaults: a missing c_question_top gives "0"
     * and a missing n_question_theme_id gives "1".
     */
    private String top = "0";
    private String themeId = "1";
    private String isSignUp;
    private String isAlreadySignUp;
    private String rulesId;
    private String themeInfo;
    private String themeTitle;
    private String startTime;
    private String stopTime;
    private String isOverdue;
    private String summary;
    private String relType;
    private String questionType;
    private String videoUrl;
    private String videoSize;
    private String videoDuration;
    private String videoExtra;

    public String getRegionNameZh() {
	return regionNameZh;
    }

    public void setType(String type) {
	this.type = type;
    }

    public void setIsLove(int isLove) {
	this.isLove = isLove;
    }

    public String getIosId() {
	return iosId;
    }

    public void setUserNo(String userNo) {
	this.userNo = userNo;
    }

    public void setIsCollect(int isCollect) {
	this.isCollect = isCollect;
    }

    public String getType() {
	return type;
    }

    public void setQuestionId(String questionId) {
	this.questionId = questionId;
    }

    public void setCollectNum(int collectNum) {
	this.collectNum = collectNum;
    }

    public int getIsLove() {
	return isLove;
    }

    public void setUserPortrait(String userPortrait) {
	this.userPortrait = userPortrait;
    }

    public void setAnswerNum(int answerNum) {
	this.answerNum = answerNum;
    }

    public int getIsCollect() {
	return isCollect;
    }

    public void setContent(String content) {
	this.content = content;
    }

    public void setPraiseNum(int praiseNum) {
	this.praiseNum = praiseNum;
    }

    public String getUserNo() {
	return userNo;
    }

    public void setInstitutionNo(String institutionNo) {
	this.institutionNo = institutionNo;
    }

    public void setVisit(int visit) {
	this.visit = visit;
    }

    public String getQuestionId() {
	return questionId;
    }

    public void setLevelNo(String levelNo) {
	this.levelNo = levelNo;
    }

    public String getUserPortrait() {
	return userPortrait;
    }

    public void setDiveNum(String diveNum) {
	this.diveNum = diveNum;
    }

    public String getContent() {
	return content;
    }

    public void setQuestionContent(String questionContent) {
	this.questionContent = questionContent;
    }

    public String getInstitutionNo() {
	return institutionNo;
    }

    public void setImg(String img) {
	this.img = img;
    }

    public String getLevelNo() {
	return levelNo;
    }

    public void setIsSure(String isSure) {
	this.isSure = isSure;
    }

    public String getDiveNum() {
	return diveNum;
    }

    public void setRosterId(String rosterId) {
	this.rosterId = rosterId;
    }

    public String getQuestionContent() {
	return questionContent;
    }

    public void setCreateTime(String createTime) {
	this.createTime = createTime;
    }

    public int getCollectNum() {
	return collectNum;
    }

    public void setThemeId(String themeId) {
	this.themeId = themeId;
    }

    public int getAnswerNum() {
	return answerNum;
    }

    public void setIsAlreadySignUp(String isAlreadySignUp) {
	this.isAlreadySignUp = isAlreadySignUp;
    }

    public int getPraiseNum() {
	return praiseNum;
    }

    public void setThemeInfo(String themeInfo) {
	this.themeInfo = themeInfo;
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

    public void setQuestionType(String questionType) {
	this.questionType = questionType;
    }

    public String getRosterId() {
	return rosterId;
    }

    public void setVideoUrl(String videoUrl) {
	this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
	return createTime;
    }

    public void setVideoSize(String videoSize) {
	this.videoSize = videoSize;
    }

    public String getTop() {
	return top;
    }

    public void setVideoDuration(String videoDuration) {
	this.videoDuration = videoDuration;
    }

    public String getThemeId() {
	return themeId;
    }

    public void setVideoExtra(String videoExtra) {
	this.videoExtra = videoExtra;
    }

    public String getIsSignUp() {
	return isSignUp;
    }

    public String getIsAlreadySignUp() {
	return isAlreadySignUp;
    }

    public String getThemeInfo() {
	return themeInfo;
    }

    public String getThemeTitle() {
	return themeTitle;
    }

    public String getStopTime() {
	return stopTime;
    }

    public String getIsOverdue() {
	return isOverdue;
    }

    public String getSummary() {
	return summary;
    }

    public String getRelType() {
	return relType;
    }

    public int getVisit() {
	return visit;
    }

    public String getQuestionType() {
	return questionType;
    }

    public String getVideoUrl() {
	return videoUrl;
    }

    public String getVideoSize() {
	return videoSize;
    }

    public String getVideoDuration() {
	return videoDuration;
    }

    public String getVideoExtra() {
	return videoExtra;
    }

    /**
     * It is public, unlike the base declaration, so code outside the package can refill an
     * existing bean; it uses only opt* getters, so missing or wrongly typed keys fall back to
     * defaults instead of throwing.
     */
    @Override
    public void fillFromJson(JSONObject json) {

	userNo = json.optString("c_question_c_user_no");
	questionId = json.optString("n_question_id");
	userPortrait = json.optString("c_user_portrait");
	// A missing or empty note_content falls back to c_user_nick.
	if (!TextUtils.isEmpty(json.optString("note_content"))) {
	    content = json.optString("note_content");
	} else {
	    content = json.optString("c_user_nick");
	}

	institutionNo = json.optString("institution_no");
	levelNo = json.optString("level_no");
	diveNum = json.optString("dive_num");
	isSure = json.optString("is_sure");
	// rosterId and regionNameZh are read under camel-case keys, unlike the underscore keys around
	// them; the JSON must use exactly these names.
	rosterId = json.optString("rosterId");
	questionContent = json.optString("c_question_content");
	img = json.optString("c_question_img");
	// optInt gives 0 for a missing or non-numeric count.
	collectNum = json.optInt("c_question_collect_num");
	answerNum = json.optInt("c_question_answer_num");
	praiseNum = json.optInt("c_question_praise_num");
	visit = json.optInt("c_question_visit");
	createTime = json.optString("c_question_create_time");
	isLove = json.optInt("is_love");
	isCollect = json.optInt("is_collect");
	updateTime = json.optString("c_question_update_time");
	iosId = json.optString("c_question_ios_id");
	regionNameZh = json.optString("regionNameZh");
	top = json.optString("c_question_top", "0");
	themeId = json.optString("n_question_theme_id", "1");
	// These flags default to "0" when absent, so they are never null after a parse.
	isSignUp = json.optString("c_question_is_sign_up", "0");
	isAlreadySignUp = json.optString("is_already_sign_up", "0");
	rulesId = json.optString("n_question_rules_id");
	themeTitle = json.optString("c_question_theme_title");
	startTime = json.optString("c_question_start_time");
	// an activity's place, which its details open on a map
	address = json.optString("c_question_address");
	stopTime = json.optString("c_question_stop_time");
	isOverdue = json.optString("c_question_is_overdue", "0");
	// A missing summary becomes "0", not an empty string, so getDescription returns "0" for a post
	// without one.
	summary = json.optString("c_question_summary", "0");
	relType = json.optString("c_rel_type", "0");
	questionType = json.optString("n_question_type", "0");
	// A missing video field becomes an empty string; videoExtra is not read here and keeps
	// whatever setVideoExtra gave.
	videoUrl = json.optString("c_question_video_url", "");
	videoSize = json.optString("c_question_video_size", "");
	videoDuration = json.optString("c_question_video_duration", "");

    }

	/**
	 * From isVideo to status, no field is read by fillFromJson; each stays null unless a setter
	 * assigns it. address, declared last, is the exception and comes from c_question_address.
	 */
	private String isVideo;
	private String videoCover;
	private String isVerified;
	private String siteName;
	private String siteAddress;
	private String privacy;
	private String diverType;
	private String newComment;
	private String newBest;
	private String unreadCount;
	private String questionOrder;
	private String friendState;
	private String status;
	private String address;

	public String getIsVideo() {
		return isVideo;
	}

	/**
	 * getVideoPath, getImages and getImageUrl return videoUrl and img, the same values as
	 * getVideoUrl and getImg.
	 */
	public String getVideoPath() {
		return videoUrl;
	}

	public String getImages() {
		return img;
	}

	public String getVideoCover() {
		return videoCover;
	}

	public String getPostText() {
		return questionContent;
	}

	public String getDescription() {
		return summary;
	}

	public String getIsVerified() {
		return isVerified;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getSiteAddress() {
		return siteAddress;
	}

	public String getPrivacy() {
		return privacy;
	}

	/**
	 * getViewCount, getPostType and getTopFlag are other names for visit, questionType and top.
	 */
	public int getViewCount() {
		return visit;
	}

	public String getPostType() {
		return questionType;
	}

	public String getTopFlag() {
		return top;
	}

	public String getDiverType() {
		return diverType;
	}

	public void setNewComment(String newComment) {
		this.newComment = newComment;
	}

	public void setNewBest(String newBest) {
		this.newBest = newBest;
	}

	public void setUnreadCount(String unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setQuestionOrder(String questionOrder) {
		this.questionOrder = questionOrder;
	}

	/**
	 * Returns userNo, the poster read from c_question_c_user_no.
	 */
	public String getUserId() {
		return userNo;
	}

	public void setFriendState(String friendState) {
		this.friendState = friendState;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * getActivityId and getId both return questionId.
	 */
	public String getActivityId() {
		return questionId;
	}

	public String getAddress() {
		return address;
	}

	public String getImageUrl() {
		return img;
	}

	/**
	 * Returns themeTitle, read from c_question_theme_title.
	 */
	public String getTitle() {
		return themeTitle;
	}

	public String getId() {
		return questionId;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
