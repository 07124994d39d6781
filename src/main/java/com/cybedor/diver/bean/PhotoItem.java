package com.cybedor.diver.bean;

public class PhotoItem {
	private String url;
	private boolean checked;
	private String path;
	private String id;
	private String thumbPath;
	private String uploadPath;
	private boolean local;
	private String description;
	private String localPath;
	private String displayPath;
	private String key;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setDisplayPath(String displayPath) {
		this.displayPath = displayPath;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
