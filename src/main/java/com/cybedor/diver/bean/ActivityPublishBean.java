package com.cybedor.diver.bean;

public class ActivityPublishBean {
	private String title;
	private String category;
	private String peopleCount;
	private String address;
	private String time;
	private String price;
	private String type;
	private String contact;
	private String phone;
	private String plans;
	private String images;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setPeopleCount(String peopleCount) {
		this.peopleCount = peopleCount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPlans(String plans) {
		this.plans = plans;
	}

	public void setImages(String images) {
		this.images = images;
	}

	private String token;

	public void setToken(String token) {
		this.token = token;
	}

	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
