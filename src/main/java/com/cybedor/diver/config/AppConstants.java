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

	/** Names of the photo being taken or cropped, set by the screens. */
	public static String clipImageName;
	public static String currentPhotoName;
	public static String imageName;
}
