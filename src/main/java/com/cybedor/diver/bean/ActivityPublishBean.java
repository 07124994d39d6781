/*
 * Gathers the fields of an activity that the user is publishing and copies them into a request
 * parameter map. Callers fill it through the setters, including the login token and user id, then
 * call putInto once the form is complete. The class has no getters, so putInto is the only way its
 * values leave it.
 */
package com.cybedor.diver.bean;

import java.util.HashMap;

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
	private String fee;
	private String age;
	private String hours;
	private String remark;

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

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Set apart from the form fields; putInto sends it under the same name, token.
	 */
	private String token;

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Sent by putInto under the key n_user_id, not userId.
	 */
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** The activity's fields under the names the publish request sends them. */
	public void putInto(HashMap<String, String> params) {
		// Each put replaces any value the map already holds under that key. A field that was never
		// set is put as a null value, which HashMap accepts, so all seventeen keys are present
		// afterwards.
		params.put("n_user_id", userId);
		params.put("token", token);
		params.put("title", title);
		params.put("category", category);
		params.put("people_count", peopleCount);
		params.put("address", address);
		params.put("time", time);
		params.put("price", price);
		params.put("type", type);
		params.put("contact", contact);
		params.put("phone", phone);
		params.put("plans", plans);
		params.put("images", images);
		params.put("fee", fee);
		params.put("age", age);
		params.put("hours", hours);
		params.put("remark", remark);
	}
}
