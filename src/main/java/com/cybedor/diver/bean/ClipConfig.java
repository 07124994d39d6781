package com.cybedor.diver.bean;

import java.io.Serializable;

public class ClipConfig implements Serializable {
	private int width;
	private int height;
	private int thumbWidth;
	private int thumbHeight;
	private String imagePath;
	private int maxWidth;
	private int maxHeight;
	private int clipWidth;
	private int clipHeight;
	private int aspectX;
	private int aspectY;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setThumbWidth(int thumbWidth) {
		this.thumbWidth = thumbWidth;
	}

	public void setThumbHeight(int thumbHeight) {
		this.thumbHeight = thumbHeight;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setClipWidth(int clipWidth) {
		this.clipWidth = clipWidth;
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}

	public void setAspectX(int aspectX) {
		this.aspectX = aspectX;
	}

	public void setAspectY(int aspectY) {
		this.aspectY = aspectY;
	}
}
