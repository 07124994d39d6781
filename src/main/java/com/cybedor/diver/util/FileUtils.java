/*
 * Sets up the app's storage folders at the paths held in AppConfig and offers small file helpers.
 * initStorageDirs creates the shared folders first. Only when a current user with a non-empty id
 * is set does it point the per-user AppConfig path fields at a folder derived from that id and
 * create them. createNoMediaDir pairs each folder with a .nomedia marker.
 */
package com.cybedor.diver.util;

import android.text.TextUtils;

import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	public static void initStorageDirs(){
		createNoMediaDir(AppConfig.rootDir);
		createNoMediaDir(AppConfig.tempDir);
		createNoMediaDir(AppConfig.dataDir);
		createNoMediaDir(AppConfig.logDir);
		createNoMediaDir(AppConfig.cacheDir);
		createNoMediaDir(AppConfig.downloadDir);
		// the video and voice recorders, the video cut screen, the image clips and the pictures saved to the gallery write into these
		new File(AppConfig.VIDEO_DIR).mkdirs();
		new File(AppConfig.VOICE_DIR).mkdirs();
		new File(AppConfig.IMAGE_DIR).mkdirs();
		new File(AppConfig.IMAGE_SAVE_DIR).mkdirs();
		
		File exportDir=new File(AppConfig.exportDir);
		exportDir.mkdirs();
		
		if(TApplication.currentUser!=null)
			CrashReporter.logTrace("++++++++++++++++++++++++++>"+TApplication.currentUser.getUserId());
		
		// Per-user paths are rewritten here, so this must run after the current user is known;
		// with no user or an empty id these fields keep their earlier values.
		if(TApplication.currentUser!=null && !TextUtils.isEmpty(TApplication.currentUser.getUserId())){
			// The folder name comes from CryptoUtils.md5 of the user id rather than the id itself.
			AppConfig.userDir=AppConfig.rootDir+com.cybedor.diver.util.CryptoUtils.md5(TApplication.currentUser.getUserId())+"/";
			AppConfig.audioDir=AppConfig.userDir+"audio/";
			AppConfig.imageDir=AppConfig.userDir+"image/";
			AppConfig.thumbnailDir=AppConfig.userDir+"thumbnail/";
			// Clip paths reuse the image and thumbnail folders instead of getting folders of their
			// own.
			AppConfig.clipImageDir=AppConfig.imageDir;
			AppConfig.clipThumbDir=AppConfig.thumbnailDir;
			// the names the certification screens read a crop and its thumbnail under
			AppConfig.photoDir=AppConfig.imageDir;
			AppConfig.thumbDir=AppConfig.thumbnailDir;
			AppConfig.videoDir=AppConfig.userDir+"video/";
			AppConfig.favoritesDir=AppConfig.userDir+"favorites/";
			AppConfig.faceDir=AppConfig.userDir+"face/";
			CrashReporter.logTrace("path is ready!!!    =》 "+ AppConfig.imageDir);
			createNoMediaDir(AppConfig.userDir);
			createNoMediaDir(AppConfig.imageDir);
			createNoMediaDir(AppConfig.thumbnailDir);
			createNoMediaDir(AppConfig.videoDir);
			createNoMediaDir(AppConfig.audioDir);
			createNoMediaDir(AppConfig.favoritesDir);
			createNoMediaDir(AppConfig.faceDir);
		}
	}
	
	// Creates the directory and a .nomedia marker so media scanners skip it
	public static void createNoMediaDir(String path) {
		File dir = new File(path);
		dir.mkdirs();
		try {
			// createNewFile returns false without error when the marker already exists, so repeat
			// calls are harmless; any failure is only printed.
			new File(path + "/.nomedia").createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean copyFile(File src, File dst) {

		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		byte[] buffer = new byte[4096];
		int l;
		boolean isSuccess = false;
		try {
			// Any failure after this point deletes dst, so a partial copy is not left behind, and
			// the method returns false.
			dst.createNewFile();
			inputStream = new FileInputStream(src);
			outputStream = new FileOutputStream(dst);
			// Copies in 4096-byte chunks; read returns -1 at end of input, and only the l bytes
			// actually read are written.
			while ((l = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, l);
			}
			isSuccess = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			dst.delete();
			isSuccess = false;
		} catch (IOException e) {
			e.printStackTrace();
			dst.delete();
			isSuccess = false;
		} finally {
			try {
				buffer = null; 
				
				if (outputStream != null)
					outputStream.close();
				if (inputStream != null)
					inputStream.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}

		return isSuccess;
	}
	
	/**
	 * Returns false instead of throwing when path is null or the check fails.
	 */
	public static boolean fileExists(String path){
		boolean result=false;
		try{
			File file=new File(path);
			result=file.exists();
		}catch(Exception e){
			
		}
		return result;
	}
	
	
}
