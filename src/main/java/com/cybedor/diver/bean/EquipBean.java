package com.cybedor.diver.bean;

import java.util.List;

import java.io.Serializable;

public class EquipBean implements Serializable {
	private String payStatus;
	private String reportStatus;
	private String userNo;
	private String reportId;
	private String equipId;
	private String name;
	private String deadline;
	private String price;
	private String trialType;
	private String brand;
	private String quantity;
	private String signupStart;
	private String signupEnd;
	private String status;
	private String applyFlag;
	private String applyStatus;
	private List<TrialImage> images;
	private String details;
	private String type;
	private String id;

	public String getPayStatus() {
		return payStatus;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getReportId() {
		return reportId;
	}

	public String getEquipId() {
		return equipId;
	}

	public String getName() {
		return name;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getPrice() {
		return price;
	}

	public String getTrialType() {
		return trialType;
	}

	public String getBrand() {
		return brand;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSignupStart() {
		return signupStart;
	}

	public String getSignupEnd() {
		return signupEnd;
	}

	public String getStatus() {
		return status;
	}

	public String getApplyFlag() {
		return applyFlag;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public List<TrialImage> getImages() {
		return images;
	}

	public String getDetails() {
		return details;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}
}
