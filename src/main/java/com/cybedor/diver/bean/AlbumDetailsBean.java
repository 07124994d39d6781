/*
 * Plain holder for one album image: setters store a date, thumbnail path, image path, position
 * text and a PostBean, and only the image path and the post can be read back. getDetail, getPost
 * and getBean all return the same field, so one setBean call changes what all three yield.
 */
package com.cybedor.diver.bean;

public class AlbumDetailsBean implements CircleImageItem {
	private String date;
	private String thumPath;
	private String imgPath;
	private String position;
	private PostBean bean;

	public String getImgPath() {
		return imgPath;
	}

	public void setBean(PostBean bean) {
		this.bean = bean;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** The post that this image belongs to, as the browse and detail screens read it. */
	public PostBean getDetail() {
		return bean;
	}

	public PostBean getPost() {
		return bean;
	}

	public PostBean getBean() {
		return bean;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}

	@Override
	public String toString() {
		// toString is the only place that reads date, thumPath and position.
		return "AlbumDetailsBean [date=" + date + ", thumPath=" + thumPath
				+ ", imgPath=" + imgPath + ", position=" + position + ", bean="
				+ bean + "]";
	}

}
