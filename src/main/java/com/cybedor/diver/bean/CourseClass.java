package com.cybedor.diver.bean;

import java.io.Serializable;

public class CourseClass implements Serializable {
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
}
