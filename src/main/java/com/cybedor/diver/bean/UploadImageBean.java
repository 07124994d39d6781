package com.cybedor.diver.bean;

/**
 * Holds one image's local path, thumbnail path, remote url, a checked flag and whether it came
 * from a draft. Several setters and getters are second names for the same field, e.g. setPath,
 * setLocalPath and setImagePath all write imagePath, so whichever ran last wins.
 */
public class UploadImageBean {
	private String imagePath;
	private String thumPath;
	private String imageUrl;
	/**
	 * Starts false; setChecked and setSelected both change it.
	 */
	private boolean checked = false;
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getThumPath() {
		return thumPath;
	}
	/**
	 * setThumPath, setThumbnail and setThumbnailPath all write thumPath.
	 */
	public void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	@Override
	public String toString() {
		// checked and fromDraft are not part of this text.
		return "UploadImageBean [imagePath=" + imagePath + ", thumPath="
				+ thumPath + ", imageUrl=" + imageUrl + "]";
	}
	
	

	private boolean fromDraft;

	public boolean isChecked() {
		return checked;
	}

	public String getPath() {
		return imagePath;
	}

	public void setUrl(String url) {
		this.imageUrl = url;
	}

	/** The url setUrl gave, such as "add" for a photo grid's add tile. */
	public String getUrl() {
		return imageUrl;
	}

	/** The upload's id; PhotoItem keeps its own. */
	public String getId() {
		return null;
	}

	public void setPath(String path) {
		this.imagePath = path;
	}

	public void setThumbnail(String thumbnail) {
		this.thumPath = thumbnail;
	}

	public void setSelected(boolean selected) {
		this.checked = selected;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumPath = thumbnailPath;
	}

	public void setLocalPath(String localPath) {
		this.imagePath = localPath;
	}

	public void setFromDraft(boolean fromDraft) {
		this.fromDraft = fromDraft;
	}

	public String getLocalPath() {
		return imagePath;
	}
}
