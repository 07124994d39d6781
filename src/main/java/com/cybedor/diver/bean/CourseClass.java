/*
 * Holds one course class, built from JSON in two shapes. fromJson reads a user's sign-up entry:
 * class_id, class_name, dates and course_id. fillFromJson reads the course API's fuller entry,
 * which adds remark, description, group and state. Both paths copy the class name into name and
 * className, and the dates into dates and classDates, so either getter pair gives the same text
 * whichever path built the object. Setters let callers set the description, name, begin date,
 * remark and course id by hand.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

import org.json.JSONObject;

import org.json.JSONObject;

public class CourseClass extends BaseBean implements Serializable {
	private String classDescription;
	private String className;
	private String beginDate;
	private String remark;
	private String name;
	private String dates;
	private String groupId;
	private String groupName;
	private int state;
	private String classDates;
	private String classId;

	public void setClassDescription(String classDescription) {
		this.classDescription = classDescription;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public String getDates() {
		return dates;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getState() {
		return state;
	}

	public String getClassDates() {
		return classDates;
	}

	public String getClassId() {
		return classId;
	}

	private String courseId;

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	/** A class sign-up as the user's list sends it: the class's id, name and dates, and its course; its details read the same name and dates. */
	public static CourseClass fromJson(JSONObject json) {
		CourseClass item = new CourseClass();
		item.classId = json.optString("class_id");
		item.name = json.optString("class_name");
		// Mirrors the name so that getName and getClassName agree. Fields this shape does not
		// read, such as remark, group and state, keep their defaults of null or 0.
		item.className = item.name;
		item.dates = json.optString("dates");
		// Mirrors the dates so that getDates and getClassDates return the same text.
		item.classDates = item.dates;
		item.courseId = json.optString("course_id");
		return item;
	}

	public String getClassDescription() {
		return classDescription;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getRemark() {
		return remark;
	}

	public String getCourseId() {
		return courseId;
	}

	/** A class as the course API lists it; its dates show in the list and on its details. */
	@Override
	protected void fillFromJson(JSONObject json) {
		classId = json.optString("class_id");
		courseId = json.optString("course_id");
		className = json.optString("class_name");
		name = className;
		classDates = json.optString("class_dates");
		dates = classDates;
		// beginDate is fed by the same class_dates text; no other key sets it.
		beginDate = classDates;
		remark = json.optString("remark");
		classDescription = json.optString("class_description");
		groupId = json.optString("group_id");
		// A missing group_name falls back to the class name. For example, {"class_name":"Open
		// Water"} gives groupName "Open Water".
		groupName = json.optString("group_name", className);
		// state is 0 when the key is absent or its value cannot be read as a number.
		state = json.optInt("state", 0);
	}
}
