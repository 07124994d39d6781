package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.bean.VideoInfoBean;
import com.cybedor.diver.config.Constants;
import com.cybedor.diver.db.VideoDbManager;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.d.a_2;

/**
 * The full-screen player's downloads: each video is fetched into the video cache folder under its
 * address's name, where the player looks for it, and kept in the video table with its task.
 */
public class DownloadHelper {

	private static DownloadHelper instance;

	private final DownloadManagerPro manager;

	private DownloadHelper(Context context) {
		manager = new DownloadManagerPro(context, Constants.VIDEO_CACHE_DIR);
	}

	public static synchronized DownloadHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadHelper(context);
		}
		return instance;
	}

	public void setDownloadListener(com.golshadi.majid.d.a.a_2 listener) {
		manager.setListener(listener);
	}

	/** Adds a task for the video's address and keeps the video with it; returns the task id. */
	public int addTask(VideoInfoBean video) {
		int taskId = manager.addTask(FileUtil.getFileName(video.getVideoUrl()), video.getVideoUrl());
		video.setDownloadId(taskId);
		new VideoDbManager().saveVideo(video);
		return taskId;
	}

	public void startDownload(int taskId) {
		manager.startDownload(taskId);
	}

	/** The task's report, null for an unknown id. */
	public a_2 getTaskReport(int taskId) {
		return manager.singleDownloadStatus(taskId);
	}
}
