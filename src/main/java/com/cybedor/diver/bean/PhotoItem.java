package com.cybedor.diver.bean;

/**
 * A photo of a post or report in the photo grid: an UploadImageBean (its path, local path,
 * address and check state) with the upload's id, key and the paths shown and uploaded.
 */
public class PhotoItem extends UploadImageBean {
	private String id;
	private String thumbPath;
	private String uploadPath;
	private boolean local;
	private String description;
	private String key;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** Also the thumbnail the photo grid shows (getThumPath), such as "add" for its add tile. */
	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
		setThumPath(thumbPath);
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

	/** The path the photo grid shows, its thumb path ("add" for the add item). */
	public void setDisplayPath(String displayPath) {
		setThumPath(displayPath);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
