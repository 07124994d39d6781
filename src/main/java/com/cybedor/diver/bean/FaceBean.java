/*
 * Emoticon entry with four fields, read and written through two sets of names. The type, code,
 * path and image-path accessors map onto the group, alias and name fields.
 */
package com.cybedor.diver.bean;

public class FaceBean {
	private int resId;
	private String name;
	private String alias;
	private String group;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}


	public void setName(String name) {
		this.name = name;
	}



	public String getName() {
		return name;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroup() {
		return group;
	}

	@Override
	public String toString() {
		return "FaceBean [resId=" + resId +  ", name=" + name
				+ ", group=" + group + "]";
	}

	/**
	 * These are second names: getType and setType use group, getCode and setCode use alias, and
	 * getPath, setPath, getImagePath and setImagePath all use name, so a write through one name
	 * shows up in every accessor of the same field.
	 */
	public String getType() {
		return group;
	}

	public String getCode() {
		return alias;
	}

	public String getPath() {
		return name;
	}

	public void setType(String type) {
		this.group = type;
	}

	public void setCode(String code) {
		this.alias = code;
	}

	public void setPath(String path) {
		this.name = path;
	}

	public void setImagePath(String imagePath) {
		this.name = imagePath;
	}

	public String getImagePath() {
		return name;
	}
}
