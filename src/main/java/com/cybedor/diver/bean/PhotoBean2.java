/*
 * Serializable holder for one photo: an int id, its file path and a check flag that starts false.
 * The no-argument constructor sets the id to 0 and leaves the path null. The two-argument
 * constructor sets both and leaves the flag false.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

public class PhotoBean2 implements Serializable{
	private int photoId;
	private boolean isCheck = false;
	private String photoPath;

	public PhotoBean2() {
		photoId = 0;
	}
	
	public PhotoBean2(int photoId,String photoPath) {
		this.photoId = photoId;
		this.photoPath = photoPath;
	}

	public int getPhotoId() {
		return photoId;
	}
	
	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}
	
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	
	/**
	 * Toggled by callers to mark the photo as picked; isCheck reads it back.
	 */
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	public boolean isCheck() {
		return isCheck;
	}
	
	public String getPhotoPath() {
		return photoPath;
	}

	@Override
	public String toString() {
		// The path is left out of this text.
		return "PhotoBean [photoId=" + photoId + ", isCheck=" + isCheck + "]";
	}

}
