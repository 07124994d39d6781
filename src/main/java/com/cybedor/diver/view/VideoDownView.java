/*
 * Square video tile that shows a thumbnail, downloads its video through DownloadManager and plays
 * the downloaded file in a VideoView. A screen calls setData to load the thumbnail and attach the
 * download listener, and setDownBean to pick up any stored task and its state. A tap then pauses
 * the video, plays the local file, or starts or resumes the download in startPlayback. Download
 * events are filtered by downId and sent as messages through progressHandler to the OnListener,
 * and a finished download starts playback. While the video plays, ProgressTicker stores the
 * position every 500 ms so the next prepare resumes from it.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.constant.AppConstants;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DownloadManager;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.LogUtil;
import com.cybedor.diver.util.ParseUtils;
import com.cybedor.diver.util.ToastUtil;

import java.io.File;
import java.util.HashMap;

public class VideoDownView extends RelativeLayout {

	private View layout;
	RelativeLayout container;
	ImageView thumbnail;
	VideoView videoView;
	public boolean readyFlag = true;
	ImageView playIcon;
	DownloadManager downloadManager;
	ProgressBar progressBar;
	protected ImageView coverImage;
	private com.golshadi.majid.d.a.a_2 downloadListener;
	OnListener listener;
	DownloadBean downBean;
	/**
	 * Task id of this video's download; 0 or less means there is no task yet, and startPlayback
	 * then creates one.
	 */
	int downId = 0;
	/**
	 * Download state set by the listener: 1 started, 2 paused, 3 connection lost, 5 completed.
	 * setDownBean may instead copy it from the stored task, and 0 is the initial value.
	 */
	int downState = 0;
	/**
	 * Playback position in ms kept by ProgressTicker; the prepared listener seeks to it when it is
	 * above 0, and completion resets it.
	 */
	long savedPosition = 0;
	long savedDuration = 0;
	boolean isPrepared = false;
	public boolean isPlaying = false;
	protected FrameLayout loadingLayer = null;
	boolean completed = false;
	boolean autoRestart = true;
	Context context;

	public VideoDownView(Context context) {
		super(context);
		this.context = context;
		initView();
		initListeners();
	}

	public VideoDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		initListeners();
	}

	public VideoDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
		initListeners();
	}

	/** A video counts as valid when its duration, width and height can all be read */
	final boolean isValidVideo(String localPath, String webUrl, HashMap<String, String> headers) {
		boolean isValid = false;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			// A web URL takes precedence over the local path; when no headers are given, a map
			// with only a User-Agent entry is sent.
			if (webUrl != null) {
				if (headers == null) {
					headers = new HashMap<String, String>();
					headers.put("User-Agent",
							"Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
				}
				mmr.setDataSource(webUrl, headers);
			} else {
				mmr.setDataSource(localPath);
			}
			LogUtil.d(mmr.toString());
			String duration = mmr.extractMetadata(9);
			String width = mmr.extractMetadata(18);
			String height = mmr.extractMetadata(19);
			LogUtil.d("width/height:" + ParseUtils.parseInt(height) / ParseUtils.parseInt(width));
			// Valid only when all three metadata strings are non-empty. Any exception on the way
			// returns false, and the retriever is released in the finally block either way.
			if (!TextUtils.isEmpty(duration) && !TextUtils.isEmpty(width) && !TextUtils.isEmpty(height))
				isValid = true;
		} catch (Exception e) {
			LogUtil.d(e);
			return isValid;
		} finally {
			// release() declares IOException on newer SDKs.
			try {
				mmr.release();
			} catch (java.io.IOException e) {
				LogUtil.d(e);
			}
		}
		return isValid;
	}

	private void initView() {
		// Inflated without a parent, so the XML root's own layout attributes are ignored and
		// addView below gives it default params.
		layout = LayoutInflater.from(context).inflate(R.layout.video_down_view, null);
		container = (RelativeLayout) layout.findViewById(R.id.container);
		thumbnail = (ImageView) layout.findViewById(R.id.thumbnail);
		videoView = (VideoView) layout.findViewById(R.id.videoView);
		playIcon = (ImageView) layout.findViewById(R.id.playIcon);
		loadingLayer = (FrameLayout) layout.findViewById(R.id.loading_layer);
		progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
		coverImage = (ImageView) layout.findViewById(R.id.cover_image);
		isPlaying = false;
		addView(layout);
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		// The container's height equals the screen width in pixels, for example 1080 px tall on a
		// 1080 px wide screen, so the tile is square when it spans the width.
		params.height = getResources().getDisplayMetrics().widthPixels;
		container.setLayoutParams(params);
	}

	private void initListeners() {
		container.setOnClickListener(new VideoClickListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		// The listener is created once here but attached only in setData.
		downloadListener = new VideoDownloadListener(this);
	}

	public void stopVideo() {
		if (videoView != null) {
			videoView.stopPlayback();
			isPlaying = false;
			thumbnail.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.VISIBLE);
		}
	}

	public void pauseVideo() {
		if (videoView != null) {
			videoView.pause();
			// Stopping the ticker freezes savedPosition at its last tick, at most 500 ms behind,
			// so the next prepare resumes close to the pause. isPlaying is not cleared here; the
			// click listener clears it first.
			progressHandler.removeCallbacks(progressTicker);
			if (playIcon != null)
				playIcon.setVisibility(View.VISIBLE);
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}
	}

	public void releaseVideo() {
		if (videoView != null)
			videoView.stopPlayback();
	}

	public void startPlayback() {
		// With no task, a new one is created. States 0, 1 and 2 resume the task, and a lost
		// connection (3) starts it again. A completed task (5) is downloaded again only when its
		// file is gone; when the file is present, nothing happens here.
		if (downId <= 0) {
			// Needs downloadManager, which is set by setData, or by setDownBean when a stored task
			// exists.
			if (downBean != null) {
				downId = downloadManager.addTask(downBean);
				// The record is saved with the new id before the task starts, so a later
				// setDownBean finds the task.
				saveRecord();
				downloadManager.startTask(downId);
			}
		} else if (downState == 0 || downState == 1 || downState == 2) {
			downloadManager.resumeTask(downId);
		} else if (downState == 3) {
			downloadManager.startTask(downId);
		} else if (downState == 5 && downBean != null) {
			File file = new File(DateUtils.getFilePath(AppConstants.DOWNLOAD_DIR, downBean.getUrl()));
			if (!file.exists()) {
				ToastUtil.show(context, context.getString(R.string.exception_video_delete));
				if (downBean != null) {
					downId = downloadManager.addTask(downBean);
					saveRecord();
					downloadManager.startTask(downId);
				}
			}
		}
	}

	/** Keeps the video's download record with its task, for the download list and the next visit. */
	final void saveRecord() {
		// Needs a non-null downBean; both callers check for it first.
		downBean.setDownloadId(downId);
		new BlogApi().saveDownload(downBean);
	}

	public void detachDownloadListener() {
		progressHandler.removeCallbacks(progressTicker);
		if (downloadManager != null)
			downloadManager.setDownloadListener((com.golshadi.majid.d.a.a_2) null);
	}

	public OnListener getListenner() {
		return listener;
	}

	public void setData(String url) {
		ImageLoader.display(thumbnail, 0, url, ImageView.ScaleType.CENTER_CROP);
		readyFlag = true;
		downloadManager = DownloadManager.getInstance(context);
		downloadManager.setDownloadListener(downloadListener);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
		params.width = 0;
		coverImage.setLayoutParams(params);
	}

	public void setDownBean(DownloadBean bean) {
		downBean = bean;
		if (downBean != null) {
			// Looks up the stored record by the bean's id; without a record, downId and downState
			// keep their previous values.
			DownloadBean video = new BlogApi().queryDownload(downBean.getId());
			if (video != null) {
				downId = video.getDownloadId();
				if (downId > 0) {
					if (downloadManager == null)
						downloadManager = DownloadManager.getInstance(context);
					com.golshadi.majid.d.a_2 downTask = downloadManager.getTask(downId);
					if (downTask != null) {
						// downState is copied from the task's c field. A stored id with no task
						// behind it resets both values, so startPlayback creates a new task.
						downState = downTask.c;
					} else {
						downId = 0;
						downState = 0;
					}
				}
			}
		}
	}

	/** Shifts the view right by a negative margin while the screen is pulled. */
	public void setMarginRight(int margin) {
		// Only applies when the parent gave MarginLayoutParams; otherwise the call does nothing.
		if (getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
			params.rightMargin = margin;
			setLayoutParams(params);
		}
	}

	public void setListenner(final OnListener flag) {
		listener = flag;
	}


	/**
	 * Field initializers run before the constructor bodies, so the handler exists when
	 * initListeners builds the listeners. It is created on the constructing thread and delivers
	 * its messages there.
	 */
	Handler progressHandler = new VideoDownHandler(this);
	Runnable progressTicker = new ProgressTicker(this);


	/**
	 * Download progress for the screen: msgType 0 with percent while loading, 1 when the
	 * download has just finished, 2 when the video was already downloaded, 3 when it stopped.
	 */
	public interface OnListener {
		void handler(int percent, int msgType);
	}

	/** Plays the downloaded file, or starts the download when there is none yet. */
	final void playLocal() {
		// The downloaded file's path is derived from the download folder and the video URL;
		// without a bean there is no file to play.
		File file = downBean == null ? null
				: new File(DateUtils.getFilePath(AppConstants.DOWNLOAD_DIR, downBean.getUrl()));
		if (file != null && file.exists()) {
			// The loading layer stays visible until the prepared or error listener hides it.
			loadingLayer.setVisibility(View.VISIBLE);
			videoView.setVideoPath(file.getPath());
			videoView.start();
			playIcon.setVisibility(View.GONE);
		} else {
			startPlayback();
		}
	}

	/** Tap: pauses a playing video, else plays it (downloading it first when needed). */
	class VideoClickListener implements View.OnClickListener {
		VideoClickListener(VideoDownView view) {
		}

		@Override
		public void onClick(View v) {
			if (isPlaying) {
				isPlaying = false;
				pauseVideo();
			} else {
				playLocal();
			}
		}
	}

	/** A file that cannot play: back to the cover with the play icon. */
	class VideoErrorListener implements MediaPlayer.OnErrorListener {
		VideoErrorListener(VideoDownView view) {
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			isPlaying = false;
			isPrepared = false;
			loadingLayer.setVisibility(View.GONE);
			thumbnail.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.VISIBLE);
			// Returning true marks the error as handled, so the completion listener is not called
			// for it; savedPosition is kept for the next attempt.
			return true;
		}
	}

	/** Ready: continues where it was paused and hides the cover. */
	class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
		VideoPreparedListener(VideoDownView view) {
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			isPrepared = true;
			savedDuration = mp.getDuration();
			if (savedPosition > 0) {
				// Resumes from the last ticked position, for example 12000 ms after a pause at
				// about 12 s.
				videoView.seekTo((int) savedPosition);
			}
			videoView.start();
			isPlaying = true;
			completed = false;
			thumbnail.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
			loadingLayer.setVisibility(View.GONE);
			progressHandler.post(progressTicker);
		}
	}

	/** At the end it plays again from the start while autoRestart is set, else shows the play icon. */
	class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
		VideoCompletionListener(VideoDownView view) {
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			completed = true;
			savedPosition = 0;
			if (autoRestart) {
				videoView.seekTo(0);
				videoView.start();
			} else {
				isPlaying = false;
				playIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/** Download events, from the download's thread, handed to the UI thread. */
	class VideoDownloadListener implements com.golshadi.majid.d.a.a_2 {
		VideoDownloadListener(VideoDownView view) {
		}

		private void post(int percent, int msgType) {
			// Message what is 0, arg1 is the percent and arg2 is the message type; handleMessage
			// reads only the two args.
			progressHandler.obtainMessage(0, percent, msgType).sendToTarget();
		}

		@Override
		public void onDownloadStarted(int taskId) {
			// Events for the manager's other tasks are ignored by comparing the task id with
			// downId.
			if (taskId == downId) {
				downState = 1;
				post(0, 0);
			}
		}

		@Override
		public void onDownloadProcess(int taskId, double percent, long downloadedLength) {
			if (taskId == downId) {
				post((int) percent, 0);
			}
		}

		@Override
		public void onDownloadPaused(int taskId) {
			if (taskId == downId) {
				downState = 2;
				post(0, 3);
			}
		}

		@Override
		public void onDownloadCompleted(int taskId) {
			if (taskId == downId) {
				downState = 5;
				post(100, 1);
			}
		}

		@Override
		public void connectionLost(int taskId) {
			if (taskId == downId) {
				downState = 3;
				post(0, 3);
			}
		}
	}

	/** On the UI thread: tells the screen; a finished download starts playing. */
	class VideoDownHandler extends Handler {
		VideoDownHandler(VideoDownView view) {
		}

		@Override
		public void handleMessage(Message msg) {
			if (listener != null) {
				listener.handler(msg.arg1, msg.arg2);
			}
			// Type 1, a download that has just finished, goes on to playLocal after the screen is
			// told; playLocal plays the file when it exists.
			if (msg.arg2 == 1) {
				playLocal();
			}
		}
	}

	/** While playing, keeps the current position so a pause or error can resume from it. */
	class ProgressTicker implements Runnable {
		ProgressTicker(VideoDownView view) {
		}

		@Override
		public void run() {
			// Reschedules itself only while the video plays, so the chain of ticks ends on its own
			// after a pause or stop.
			if (videoView.isPlaying()) {
				savedPosition = videoView.getCurrentPosition();
				progressHandler.postDelayed(this, 500);
			}
		}
	}
}
