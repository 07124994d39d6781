/*
 * Holds one block of a blog, its text content and a background image, through plain accessors.
 */
package com.cybedor.diver.bean;

public class BlogItem {
	private String content;
	private String bgImage;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBgImage() {
		return bgImage;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}
}
