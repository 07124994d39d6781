package com.cybedor.diver.config;

/**
 * The storage names as the certification, course, activity and trial screens call them. It
 * shares AppConfig's folders and photo names (the static fields are the same variables) and adds
 * the few those screens alone use.
 */
public class AppConstants extends AppConfig {
	public static final String CAMERA_PATH = CAMERA_DIR;
	public static final String THUMBNAIL_DIR = THUMB_DIR;
	public static String cameraDir = CAMERA_DIR;
	public static final String IMAGE_CLIP_DIR = SAVE_PATH;
	/** Where a picked image is kept before it is cropped. */
	public static String originalDir = tempDir + "original/";
	/** The local copies of a post's photos, beside photoDir. */
	public static String photoCacheDir = thumbnailDir;

	/** Names of the photo being taken or cropped, set by the screens. */
	public static String clipImageName;
	public static String currentPhotoName;
	public static String imageName;
}
