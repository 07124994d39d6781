package com.cybedor.diver.config;

/**
 * Folders and values of the post editor and the full-screen player.
 */
public class Constants {
	/** Picked and taken images of a post, and their thumbnails. */
	public static final String DIR_PIC = AppConfig.rootDir + "pic/";
	public static final String DIR_THUM = DIR_PIC + "thumb/";
	/** Address an uploaded thumbnail's local folder maps to. */
	public static final String PT = AppConfig.remoteImageUrl;
	/** Post type of a post without images. */
	public static final String POST_TEXT = "0";
	/** Name of the image being taken for a post, set by the editor. */
	public static String UPLOAD_IMG_NAME;
	public static final String VIDEO_CACHE_DIR = AppConfig.rootDir + "videocache/";
}
