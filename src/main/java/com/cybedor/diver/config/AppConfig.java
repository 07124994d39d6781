package com.cybedor.diver.config;

import android.os.Environment;

/**
 * Where the app keeps its files. Everything lies under rootDir on external storage. The lower-case
 * directories are variables: FileUtils.initStorageDirs creates them and moves the per-user ones
 * under userDir once a user is signed in; the screens also keep the name of the photo they are
 * taking here. The upper-case names are the fixed folders and files of single features.
 */
public class AppConfig {
	/** The app's folder on external storage, without and with the trailing separator. */
	public static String rootPath = Environment.getExternalStorageDirectory().getPath() + "/Diver";
	public static String rootDir = rootPath + "/";

	public static String tempDir = rootDir + "temp/";
	public static String dataDir = rootDir + "data/";
	public static String logDir = rootDir + "log/";
	public static String cacheDir = rootDir + "cache/";
	public static String downloadDir = rootDir + "download/";
	public static String exportDir = rootDir + "export/";
	public static String fileDir = rootDir + "file/";
	public static String fileCopyDir = rootDir + "copy/";
	public static String gifDir = rootDir + "gif/";

	/** Per-user folders; initStorageDirs puts them under the signed-in user's folder. */
	public static String userDir = rootDir + "user/";
	public static String audioDir = userDir + "audio/";
	public static String imageDir = userDir + "image/";
	public static String thumbnailDir = userDir + "thumbnail/";
	public static String videoDir = userDir + "video/";
	public static String favoritesDir = userDir + "favorites/";
	public static String faceDir = userDir + "face/";

	public static String voiceDir = audioDir;
	public static String photoDir = imageDir;
	public static String thumbDir = thumbnailDir;
	public static String imagePath = imageDir;
	public static String localImageDir = imageDir;
	/** Where the crop screen leaves its image and thumbnail: the image folders (moved with them). */
	public static String clipImageDir = imageDir;
	public static String clipThumbDir = thumbnailDir;

	/** Address that an uploaded image's local path maps to. */
	public static String remoteImageUrl = System.getProperty("diver.file.url", "http://file.imagehost.example") + "/";

	/** Files that the camera and the crop screens write. */
	public static String cameraImagePath = tempDir + "camera.jpg";
	public static String cameraPhotoPath = tempDir + "photo.jpg";
	public static String tempImagePath = tempDir + "temp.jpg";
	/** The avatar the camera takes: the file the profile crops (TEMP_PORTRAIT_PATH). */
	public static String photoPath = tempImagePath;

	/** Names of the photo being taken or picked, set by the screens. */
	public static String photoName;
	public static String photoFileName;
	public static String imageFileName;
	public static String currentImageName;

	public static final String IMAGE_DIR = rootDir + "image/";
	public static final String IMAGE_PATH = IMAGE_DIR;
	public static final String THUMB_DIR = rootDir + "thumbnail/";
	public static final String THUMB_PATH = THUMB_DIR;
	public static final String CAMERA_DIR = rootDir + "camera/";
	/** The camera's picture: the file the crop screens' openers crop (cameraImagePath). */
	public static final String CAMERA_IMAGE_PATH = rootDir + "temp/camera.jpg";
	/** The avatar the profile crops and uploads: the crop screen's temp image (tempImagePath). */
	public static final String TEMP_PORTRAIT_PATH = rootDir + "temp/temp.jpg";
	public static final String SAVE_PATH = rootDir + "clip/";
	public static final String AUDIO_DIR = rootDir + "audio/";
	public static final String VOICE_DIR = rootDir + "voice/";
	public static final String VOICE_PATH = VOICE_DIR;
	public static final String VIDEO_DIR = rootDir + "video/";
	public static final String DOWNLOAD_DIR = rootDir + "download/";
	public static final String LOG_DIR = rootDir + "log/";
	/** Gallery folder for images the user saves. */
	public static final String IMAGE_SAVE_DIR = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Diver/";

	/** A photo's address and its thumbnail's differ in this part of the path. */
	public static final String PHOTO_PATH_SOURCE = "/image/";
	public static final String PHOTO_PATH_TARGET = "/thumbnail/";
	public static final String URL_PREFIX_FROM = PHOTO_PATH_SOURCE;
	public static final String URL_PREFIX_TO = PHOTO_PATH_TARGET;
}
