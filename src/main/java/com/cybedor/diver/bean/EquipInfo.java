package com.cybedor.diver.bean;

public class EquipInfo {
	private String imagePath;
	private String name;
	private String description;
	private String title;
	private String price;
	private String address;
	private String phone;
	private String validPeriod;
	private String rent;
	private String languageIds;

	public String getImagePath() {
		return imagePath;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getValidPeriod() {
		return validPeriod;
	}

	public String getRent() {
		return rent;
	}

	public String getLanguageIds() {
		return languageIds;
	}
}
