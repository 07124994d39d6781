package com.cybedor.diver.bean;

public class Shop {
	private String name;
	private String cover;
	private String coverTitle;
	private String level;
	private String tags;
	private String detail;
	private String price;
	private String phone;
	private String address;
	private String description;
	private String aptitude;
	private String logo;
	private String id;

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	public String getCoverTitle() {
		return coverTitle;
	}

	public String getLevel() {
		return level;
	}

	public String getTags() {
		return tags;
	}

	public String getDetail() {
		return detail;
	}

	public String getPrice() {
		return price;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getAptitude() {
		return aptitude;
	}

	public String getLogo() {
		return logo;
	}

	public String getId() {
		return id;
	}
}
