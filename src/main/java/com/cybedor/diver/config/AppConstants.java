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
	/** The picture the shop form's camera writes and its crop reads: a file, under the form's name. */
	public static String originalDir = tempDir + "original.jpg";
	/** The local copies of a post's photos, beside photoDir. */
	public static String photoCacheDir = thumbnailDir;

	/** Names of the photo being taken or cropped, set by the screens. */
	public static String clipImageName;
	public static String currentPhotoName;
	public static String imageName;
}
