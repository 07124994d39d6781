package com.cybedor.diver.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybedor.diver.bean.VideoInfoBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

/**
 * The videos the full-screen player has cached, each kept under its video id with the id of the
 * download that fetches it.
 */
public class VideoDbManager {

	private SharedPreferences store() {
		return TApplication.appContext.getSharedPreferences("video_cache", Context.MODE_PRIVATE);
	}

	/** Keeps the video; a video kept before under the same id is replaced. */
	public void saveVideo(VideoInfoBean video) {
		CacheStore.saveObject(store(), video.getVideoId(), video);
	}

	/** The video kept under this id, or null. */
	public VideoInfoBean queryVideo(String videoId) {
		Object video = CacheStore.readObject(store(), String.valueOf(videoId));
		return video instanceof VideoInfoBean ? (VideoInfoBean) video : null;
	}
}
