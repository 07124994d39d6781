/*
 * Holds one course's or activity's details as a serializable bean that fromJson builds from a
 * server JSON object, with getters and a few setters for the edit screens. fromJson gives absent
 * text fields "" and absent numbers 0. Where a field is missing, fromJson falls back to a related
 * one: courseId to id, dateText and time to date, address to destinationName. Plans are read into
 * two lists: planList takes an array or its JSON text through ActivityPlanBean.fromJson, and plans
 * takes only the publish form's text of c_plan_name and c_plan_content. memberList starts empty
 * and is filled afterwards through setMemberList.
 */
package com.cybedor.diver.bean;

import java.util.List;

import java.io.Serializable;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityDetailBean implements Serializable {
	private String name;
	private String description;
	private int count;
	private String fee;
	private String type;
	private String notes;
	private String cityId;
	private String cityName;
	private String destinationId;
	private String destinationName;
	/**
	 * plans stays null unless fromJson finds the publish form's text, so any reader must allow for
	 * null.
	 */
	private ArrayList<ActivityPlanBean> plans;
	private int state;
	private int collectStatus;
	private String userId;
	private String title;
	private String dateText;
	private String address;
	private String subTag;
	private String tag;
	/**
	 * After fromJson, planList is not null, because it is created empty before any plan is read.
	 */
	private ArrayList<ActivityPlanBean> planList;
	private List<ActivityImageBean> imageList;
	private ArrayList<CourseClass> memberList;
	private int role;
	private int favorite;
	private String id;
	private int joinCount;
	private String date;
	private String courseId;
	private String categoryName;
	/**
	 * fromJson leaves images unset; a course's pictures go into imageList instead.
	 */
	private List<ActivityImageBean> images;
	private String creatorId;
	private String enrolledClassId;
	private String courseName;
	private String chargeType;
	private String time;
	private String memberCount;
	private String contact;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCount() {
		return count;
	}

	/** The count as the course editor's text field gives it. */
	public void setCount(String count) {
		// Integer.parseInt throws NumberFormatException on "", "3.5" or null, and count keeps its
		// old value; "12" sets 12.
		this.count = Integer.parseInt(count);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDestinationId() {
		return destinationId;
	}

	public void setDestinationId(String destinationId) {
		this.destinationId = destinationId;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public ArrayList<ActivityPlanBean> getPlans() {
		return plans;
	}

	public void setPlans(ArrayList<ActivityPlanBean> plans) {
		this.plans = plans;
	}

	public int getState() {
		return state;
	}

	public int getCollectStatus() {
		return collectStatus;
	}

	public String getUserId() {
		return userId;
	}

	public String getTitle() {
		return title;
	}

	public String getDateText() {
		return dateText;
	}

	public String getAddress() {
		return address;
	}

	public String getSubTag() {
		return subTag;
	}

	public String getTag() {
		return tag;
	}

	public ArrayList<ActivityPlanBean> getPlanList() {
		return planList;
	}

	public List<ActivityImageBean> getImageList() {
		return imageList;
	}

	public ArrayList<CourseClass> getMemberList() {
		return memberList;
	}

	public int getRole() {
		return role;
	}

	public int getFavorite() {
		return favorite;
	}

	public String getId() {
		return id;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public String getDate() {
		return date;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public List<ActivityImageBean> getImages() {
		return images;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getEnrolledClassId() {
		return enrolledClassId;
	}

	public String getCourseName() {
		// A course's name is its name; nothing sets courseName apart from it.
		return courseName != null ? courseName : name;
	}

	public String getChargeType() {
		return chargeType;
	}

	public String getTime() {
		return time;
	}

	public String getMemberCount() {
		return memberCount;
	}

	public String getContact() {
		return contact;
	}

	/**
	 * fromJson does not read categoryId, so it gets a value only through setCategoryId.
	 */
	private String categoryId;

	public void setState(int state) {
		this.state = state;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** A course as the course list sends it: each field under its own name. */
	public static ActivityDetailBean fromJson(JSONObject json) {
		ActivityDetailBean bean = new ActivityDetailBean();
		bean.id = json.optString("id");
		// A course without its own courseId takes its id, so {"id":"7"} gives courseId "7".
		bean.courseId = json.optString("courseId", bean.id);
		bean.title = json.optString("title");
		bean.name = json.optString("name");
		bean.type = json.optString("type");
		bean.fee = json.optString("fee");
		bean.date = json.optString("date");
		bean.dateText = json.optString("dateText", bean.date);
		// a course's place: its destination, as the release form sends it
		bean.address = json.optString("address", json.optString("destinationName"));
		bean.description = json.optString("description");
		bean.userId = json.optString("userId");
		bean.count = json.optInt("count");
		bean.joinCount = json.optInt("joinCount");
		bean.state = json.optInt("state");
		bean.role = json.optInt("role");
		// what an activity's details show besides
		bean.chargeType = json.optString("chargeType");
		bean.time = json.optString("time", bean.date);
		bean.memberCount = json.optString("memberCount");
		bean.contact = json.optString("contact");
		// a course's creator and the class the user signed up for, which its classes' details compare
		bean.creatorId = json.optString("creatorId");
		bean.enrolledClassId = json.optString("enrolledClassId");
		// what a course's details show besides: tags, favourite, day plans and images
		bean.tag = json.optString("tag");
		// With null as the fallback, an absent subTag stays null rather than "", so callers can
		// tell a missing tag from an empty one.
		bean.subTag = json.optString("subTag", null);
		bean.favorite = json.optInt("favorite");
		bean.planList = new ArrayList<ActivityPlanBean>();
		org.json.JSONArray plans = array(json, "plans");
		// array returns null for unreadable text, and the null check then leaves planList empty.
		for (int i = 0; plans != null && i < plans.length(); i++) {
			bean.planList.add(ActivityPlanBean.fromJson(plans.optJSONObject(i)));
		}
		// an activity's plans (its required items), as its publish form sends them: JSON text of
		// c_plan_name and c_plan_content
		if (json.optJSONArray("plans") == null && json.optString("plans").contains("c_plan_name")) {
			bean.plans = new ArrayList<ActivityPlanBean>();
			try {
				// When plans is this text, both lists are filled from the same rows, because
				// array() has already parsed the same text into planList.
				org.json.JSONArray rows = new org.json.JSONArray(json.optString("plans"));
				for (int i = 0; i < rows.length(); i++) {
					ActivityPlanBean plan = new ActivityPlanBean();
					plan.setName(rows.getJSONObject(i).optString("c_plan_name"));
					plan.setContent(rows.getJSONObject(i).optString("c_plan_content"));
					bean.plans.add(plan);
				}
			} catch (org.json.JSONException e) {
				// A row that is not an object stops the loop, and plans keeps the rows read before
				// it, since the list was created before parsing.
				e.printStackTrace();
			}
		}
		bean.imageList = new ArrayList<ActivityImageBean>();
		org.json.JSONArray images = array(json, "images");
		for (int i = 0; images != null && i < images.length(); i++) {
			bean.imageList.add(ActivityImageBean.fromJson(images.optJSONObject(i)));
		}
		// memberList starts empty, so getMemberList does not return null before setMemberList
		// supplies the classes.
		bean.memberList = new ArrayList<CourseClass>();
		return bean;
	}

	/** An array of the answer, or one that the release form sent as JSON text and the server kept so. */
	private static org.json.JSONArray array(JSONObject json, String name) {
		try {
			// optJSONArray returns the value only when it is an actual array; otherwise the
			// value's text is parsed, and an absent key parses "[]" into an empty array. Text that
			// is not a JSON array, such as "abc", throws and gives null, which fromJson's loops
			// treat as no items.
			return json.optJSONArray(name) != null ? json.optJSONArray(name) : new org.json.JSONArray(json.optString(name, "[]"));
		} catch (org.json.JSONException e) {
			return null;
		}
	}

	/** The course's classes, which come with a list of their own. */
	public void setMemberList(ArrayList<CourseClass> memberList) {
		this.memberList = memberList;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
}
