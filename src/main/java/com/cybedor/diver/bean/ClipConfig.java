package com.cybedor.diver.bean;

/**
 * The crop screen's parameters as the certification and shop screens set them: a ClipPictureBean
 * whose width and height (also named max or clip size) are the output size, whose thumbnail size
 * gives the frame's aspect, and whose image path is the picture to crop.
 */
public class ClipConfig extends ClipPictureBean {
	public void setWidth(int width) {
		setOutputX(width);
	}
	public void setHeight(int height) {
		setOutputY(height);
	}
	public void setThumbWidth(int thumbWidth) {
		setAspectX(thumbWidth);
	}
	public void setThumbHeight(int thumbHeight) {
		setAspectY(thumbHeight);
	}
	public void setImagePath(String imagePath) {
		setSrcPath(imagePath);
	}
	public void setMaxWidth(int maxWidth) {
		setOutputX(maxWidth);
	}
	public void setMaxHeight(int maxHeight) {
		setOutputY(maxHeight);
	}
	public void setClipWidth(int clipWidth) {
		setOutputX(clipWidth);
	}
	public void setClipHeight(int clipHeight) {
		setOutputY(clipHeight);
	}
}
