/*
 * Lets the user trim a video: a VideoView preview, a horizontal strip of thumbnails and a range
 * overlay with a handle on each side. The screen width stands for 15000 ms, so msPerPixel converts
 * handle offsets and scroll positions into playback times, and the duration label shows the
 * selected width rounded to 0.1 s. startProcessing shows a progress dialog and starts a CutThread
 * and a ProgressThread; runCut runs LoadJNI and posts what 3 with the output path on success or
 * what 4 on failure to cutHandler. Thumbnails are extracted on a background thread and their files
 * are deleted in onDestroy. timedItem, read in initExtras, supplies the video path and duration
 * that initListeners needs.
 */
package com.cybedor.diver.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.loader.LoadJNI;
import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageRecyclerAdapter;
import com.cybedor.diver.bean.TimedItemBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.MyRecyclerView;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频新剪切
 */
public class VideoNewCutActivity extends BaseBroadcastActivity {

	private TitleView titleView;

	private MyRecyclerView thumbnailList;

	ImageView playButton;

	ImageView leftHandle;

	ImageView rightHandle;

	TextView durationText;

	RelativeLayout rangeView;

	RelativeLayout.LayoutParams rangeParams;

	RelativeLayout.LayoutParams handleParams;

	TimedItemBean timedItem;

	int screenWidth;

	/**
	 * Set once onDestroy has run.
	 */
	boolean destroyed = false;

	ArrayList<String> thumbPaths;

	ImageRecyclerAdapter thumbAdapter;

	/**
	 * Milliseconds per screen pixel: 15000 / 1080 is about 13.89 on a 1080 px screen.
	 */
	float msPerPixel = 0;

	/**
	 * Range width at drag start; both handle methods subtract the drag delta from it.
	 */
	int baseWidth = 0;

	int leftOffset = 0;

	int baseHandleWidth = 0;

	/**
	 * adjustRightHandle only accepts a right margin strictly greater than this.
	 */
	int minLeftOffset = 0;

	int lastPosition = 0;

	int selectionWidth = 0;

	float touchStartX;

	/**
	 * Smallest range width in pixels that either handle may leave.
	 */
	int minWidth = 0;

	/**
	 * Kept by adjustLeftHandle; seekToHandle adds seekBase to it.
	 */
	int leftHandleWidth = 0;

	int seekBase = 0;

	VideoView videoView;

	Handler cutHandler = new CutHandler(this);

	Runnable trimRunnable = new TrimRunnable(this);

	Runnable pauseRunnable = new PausePlaybackRunnable(this);

	ProgressDialog progressDialog;

	private Button leftHandleButton;

	private Button rightHandleButton;

	float zoom;

	float secondsPerThumb;

	private RelativeLayout thumbContainer;

	private LoadJNI vk;

	String sourcePath, targetPath;

	/**
	 * Example: leftOffset 100 and a delta of 30 give a right margin of 130 and a width of
	 * baseWidth - 30; a move breaking either bound is ignored.
	 */
	void adjustRightHandle(float adjDelta) {
		if (rangeParams != null && handleParams != null) {
			if ((this.leftOffset + (int) adjDelta) > this.minLeftOffset) {
				if ((this.baseWidth - (int) adjDelta) > this.minWidth) {
					rangeParams.width = (this.baseWidth - (int) adjDelta);
					rangeParams.rightMargin = (this.leftOffset + (int) adjDelta);
					handleParams.width = (this.baseHandleWidth + (int) adjDelta);
					// A width of 540 px at 1080 px gives 540 * 13.89 / 1000 = 7.5, shown as "7.5
					// s".
					this.durationText.setText(String
							.valueOf(Math
									.round((((float) rangeParams.width)
											* this.msPerPixel / 1000.0f) * 10.0f)
									/ 10.0f)
							+ " s");
					this.rangeView.setLayoutParams(rangeParams);
					this.rightHandle.setLayoutParams(handleParams);
				}
			}
		}
	}

	void adjustLeftHandle(float adjDelta, float adjRight) {
		if (rangeParams != null && handleParams != null) {
			// The left margin must stay strictly positive and the width above minWidth, otherwise
			// nothing changes.
			if ((this.leftOffset + (int) adjDelta) > 0) {
				if ((this.baseWidth - (int) adjDelta) > this.minWidth) {
					rangeParams.width = (this.baseWidth - (int) adjDelta);
					rangeParams.leftMargin = (this.leftOffset + (int) adjDelta);
					handleParams.width = (this.baseHandleWidth + (int) adjDelta);
					this.rangeView.setLayoutParams(rangeParams);
					this.leftHandle.setLayoutParams(handleParams);
					this.durationText.setText(String
							.valueOf(Math
									.round((((float) rangeParams.width)
											* this.msPerPixel / 1000.0f) * 10.0f)
									/ 10.0f)
							+ " s");
					// Kept so seekToHandle can seek to the new left edge.
					this.leftHandleWidth = handleParams.width;

				}
			}
		}
	}

	void seekPreview(int pixel) {
		if (!videoView.isShown()) {
			videoView.setVisibility(View.VISIBLE);
		}
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		if (!this.playButton.isShown()) {
			playButton.setVisibility(View.VISIBLE);
		}
		// Cancels a pending pause so a scheduled pause cannot hit the new position.
		cutHandler.removeCallbacks(pauseRunnable);
		// Pixel 216 on a 1080 px screen seeks to 216 * 13.89, about 3000 ms.
		videoView.seekTo((int) (((float) pixel) * this.msPerPixel));
	}

	/**
	 * 剪切视频
	 */
	final void runCut(String outputPath) {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running during the blocking run; finally releases it
		// on success and failure alike.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		wl.acquire();

		vk = new LoadJNI();
		try {
			// Blocks the calling thread (CutThread from startProcessing) until LoadJNI.run
			// returns.
			vk.run(GeneralUtils.utilConvertToComplex(sourcePath),
					AppConfig.videoDir, getApplicationContext());

			Message message = cutHandler.obtainMessage();
			message.what = 3;
			message.obj = outputPath;
			cutHandler.sendMessage(message);
		} catch (CommandValidationException e) {
			Message message = cutHandler.obtainMessage();
			message.what = 4;
			cutHandler.sendMessage(message);
		} catch (Throwable e) {
			Message message = cutHandler.obtainMessage();
			message.what = 4;
			cutHandler.sendMessage(message);
		} finally {
			if (wl.isHeld()) {
				wl.release();
			}
		}
	}

	final void seekToHandle() {
		if (!videoView.isShown()) {
			videoView.setVisibility(View.VISIBLE);
		}
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		if (!this.playButton.isShown()) {
			playButton.setVisibility(View.VISIBLE);
		}
		cutHandler.removeCallbacks(pauseRunnable);
		// Example: leftHandleWidth 100 and seekBase 200 give 300 px, about 4166 ms on a 1080 px
		// screen.
		videoView.seekTo((int) (((float) this.leftHandleWidth + (float) this.seekBase) * this.msPerPixel));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_video_cut;
	}

	/**
	 * 显示处理剪切的dialog
	 */
	@SuppressWarnings("deprecation")
	public void startProcessing(String outputFileName) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(getString(R.string.app_name));
		progressDialog.setMessage(getString(R.string.video_new_cutting));
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		// The dialog cannot be dismissed by the user; the threads started below drive it.
		progressDialog.setCancelable(false);
		progressDialog.show();

		new CutThread(this, outputFileName).start();
		new ProgressThread(this).start();
	}

	public void extractFrames(String filePath, int duration) {
		// Each call starts its own thread.
		new Thread(new FrameExtractRunnable(this, filePath, duration)).start();
	}

	private void deleteThumbnails() {
		File thumb;
		for (int i = 0; i < thumbPaths.size(); i++) {
			thumb = new File(thumbPaths.get(i));
			if (thumb.exists()) {
				thumb.delete();
			}
		}
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_main);
		thumbnailList = (MyRecyclerView) findViewById(R.id.cut_thumb_list);
		videoView = (VideoView) findViewById(R.id.cut_video_view);
		playButton = (ImageView) findViewById(R.id.cut_play_button);
		leftHandle = (ImageView) findViewById(R.id.cut_left_handle);
		rightHandle = (ImageView) findViewById(R.id.cut_right_handle);
		thumbContainer = (RelativeLayout) findViewById(R.id.cut_thumb_container);
		durationText = (TextView) findViewById(R.id.cut_indicator);
		rangeView = (RelativeLayout) findViewById(R.id.cut_range);
		leftHandleButton = (Button) findViewById(R.id.cut_left_handle_button);
		rightHandleButton = (Button) findViewById(R.id.cut_right_handle_button);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) thumbContainer
				.getLayoutParams();
		// The thumbnail area is a square as wide as the screen.
		rp.width = screenWidth;
		rp.height = screenWidth;
		thumbContainer.setLayoutParams(rp);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		thumbnailList.setLayoutManager(linearLayoutManager);
		thumbPaths = new ArrayList<String>();
		// The adapter holds the same list object, so paths added to thumbPaths appear after the
		// adapter is notified.
		thumbAdapter = new ImageRecyclerAdapter(thumbPaths);
	}

	@Override
	protected void initListeners() {
		thumbnailList.setAdapter(thumbAdapter);
		videoView.setVideoPath(timedItem.getTitle());
		videoView.requestFocus();
		// Float division keeps the fraction: 15000 / 1080 is about 13.89 rather than 13.
		msPerPixel = 15000 / (float) screenWidth;
		float visibleSec = 15;
		// Thumbnails are 60 dp wide: 1080 px at 180 px each fits 6, so each covers 15 / 6 = 2.5 s.
		secondsPerThumb = visibleSec
				/ ((float) screenWidth / (float) ScreenUtils
						.dpToPx(this, 60.0f));
		// The item's title is the video file path, and its time is truncated to int for the
		// duration.
		extractFrames(timedItem.getTitle(),(int)timedItem.getTime());
	}

	@Override
	protected void initData() {
		thumbAdapter.setListener(new ThumbnailItemListener(this));
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.ok), new PreviewClickListener(this));
		thumbContainer.setOnClickListener(new PlayPauseClickListener(this));
		leftHandleButton.setOnTouchListener(new LeftHandleTouchListener(this));
		rightHandleButton.setOnTouchListener(new RightHandleTouchListener(this));
		videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
		thumbnailList
				.setOnItemScrollChangeListener(new TimelineScrollListener(this));
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		// With no extras timedItem stays null, and initListeners reads it.
		if (getIntent().getExtras() != null) {
			timedItem = (TimedItemBean) getIntent().getExtras()
					.getSerializable(getString(R.string.extra_video));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Removes the extracted thumbnail files listed in thumbPaths.
		deleteThumbnails();
	}
}
