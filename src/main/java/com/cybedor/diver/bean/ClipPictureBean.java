package com.cybedor.diver.bean;

import com.cybedor.diver.config.AppConfig;

import java.io.Serializable;

/**
 * 激活裁剪功能要有的参数
 * 
 */
public class ClipPictureBean implements Serializable {

	/**
	 * 输出的宽度
	 */
	private int outputX = 200;

	/**
	 * 输出的高度
	 */
	private int outputY = 200;

	/**
	 * x方向的比例
	 */
	private int aspectX = 1;

	/**
	 * y方向的比例
	 */
	private int aspectY = 1;

	/**
	 * 待裁剪的图片路径
	 */
	private String srcPath;

	/*
	 * 保存文件目录
	 */
	private String savePath = AppConfig.SAVE_PATH;

	/**
	 * @return the outputX
	 */
	public int getOutputX() {
		return outputX;
	}

	/**
	 * @param outputX
	 *            the outputX to set
	 */
	public void setOutputX(int outputX) {
		this.outputX = outputX;
	}

	/**
	 * @param srcPath
	 *            the srcPath to set
	 */
	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	/**
	 * @return the outputY
	 */
	public int getOutputY() {
		return outputY;
	}

	/**
	 * @param outputY
	 *            the outputY to set
	 */
	public void setOutputY(int outputY) {
		this.outputY = outputY;
	}

	/**
	 * @return the aspectX
	 */
	public int getAspectX() {
		return aspectX;
	}

	/**
	 * @param aspectX
	 *            the aspectX to set
	 */
	public void setAspectX(int aspectX) {
		// With aspectX and aspectY both at their default of 1, the crop ratio is 1:1. outputX
		// and outputY default to 200.
		this.aspectX = aspectX;
	}

	/**
	 * @return the aspectY
	 */
	public int getAspectY() {
		return aspectY;
	}

	/**
	 * @param aspectY
	 *            the aspectY to set
	 */
	public void setAspectY(int aspectY) {
		this.aspectY = aspectY;
	}

	/**
	 * @return the srcPath
	 */
	public String getSrcPath() {
		return srcPath;
	}

	@Override
	public String toString() {
		// savePath is fixed from AppConfig.SAVE_PATH when the bean is created; this class gives no
		// setter for it.
		return "ClipPictureBean [outputX=" + outputX + ", outputY=" + outputY
				+ ", aspectX=" + aspectX + ", aspectY=" + aspectY + ", srcPath="
				+ srcPath + ", savePath=" + savePath
				+ "]";
	}

	public String getImagePath() {
		return srcPath;
	}
}
