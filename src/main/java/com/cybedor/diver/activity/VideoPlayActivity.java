/*
 * Plays one video from a path given in the launching intent and lets touch gestures control
 * volume, window brightness and seeking. initExtras reads videoPath and initViews binds the player
 * and overlay views. initListeners attaches the GestureDetector and the VideoView callbacks, shows
 * the loading overlay and starts loading the URI, and initData wires the overlay buttons. Touch
 * events go to the GestureDetector first; on release, unconsumed events reach handleTouchUp, which
 * reads and clears the scroll flags and delta fields. showLoading, hideIndicator and seekByGesture
 * post their work through one handler.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;

public class VideoPlayActivity extends BaseBroadcastActivity {
	/* 播放器控制层一些属性 */
	private ImageView playButton;
	ImageView fullscreenButton;
	private ImageView pauseButton;
	private ImageView muteButton;
	private ImageView closeButton;
	ImageView lockIcon;
	private ImageView indicatorIcon;             // 音量/亮度图标
	private ImageView indicatorBar;               // 音量/亮度进度条
	RelativeLayout controlPanel;							//播放控制器
	TextView currentTimeText;						// 当前时间
	TextView totalTimeText;						// 总耗时
	ImageView rewindIcon;
	ImageView forwardIcon;
	private ImageView seekIcon;     // 快进快退图标
	private View indicatorContainer;
	
	VideoView videoView;
	private String videoPath;
	private GestureDetector gestureDetector;    //手势，进行滑动的一些识别
	
	private AudioManager audioManager;    
	
	private int maxVolume;
	/**
	 * Stays -1 until adjustVolume first reads the stream volume.
	 */
	private int currentVolume = -1;
	
	
	int screenWidth;
	int screenHeight;
	long videoDuration;    //视频长度
	long seekPosition;    //视频进度
	
	/**
	 * Stays -1 until adjustBrightness first runs; each call reloads it from the window.
	 */
	private float originalBrightness = -1f;
	
	float downX = 0f;
	float downY = 0f;
	float moveX = 0f;
	float moveY = 0f;
	float deltaX = 0f;
	float deltaY = 0f;
	
	/**
	 * Counts adjustVolume calls; only every second call changes the level.
	 */
	private int volumeStepCounter = 0;
	boolean isControlVisible = true; 
	/**
	 * Each scroll flag is cleared on finger-up, and while any flag is set that release does not
	 * toggle the control panel.
	 */
	boolean isVolumeScrolling = false;
	boolean isBrightnessScrolling = false;
	boolean isSeekScrolling = false;
	boolean wasPlaying = false;
	
	ImageView coverView;
	ProgressBar loadingProgress = null;
	TextView loadingText = null;
	
	/**
	 * Created with the activity, so it posts to the looper of the main thread that constructed it.
	 */
	Handler handler = new Handler();
	
	/**
	 * seekByGesture posts this with no delay after every seek.
	 */
	Runnable hideTask = new VideoProgressUpdater(this);
	
	/** 根据当前播放时间长度格式化时间显示 */
	@SuppressLint("DefaultLocale")
	String formatTime(long duration) {
		long hour, minute, second;
		// Integer division truncates. For example, 3,725,000 ms gives 3725 s, then 62 min and 1 h,
		// which wraps to 01:02:05. Hours are not wrapped, so very long inputs print more than two
		// hour digits.
		second = duration / 1000;
		minute = second / 60;
		hour = minute / 60;
		second = second % 60;
		minute = minute % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/** 调整音量逻辑 */
	void adjustVolume(float deltaY) {
		volumeStepCounter++;
		// The level is re-read from the system on every call, so volume changes made elsewhere are
		// picked up.
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (currentVolume < 0) {
		    currentVolume = 0;
		}
		// Only even-numbered calls step the level, so two scroll events move it by one. A negative
		// deltaY lowers the level and a positive one raises it.
		if (deltaY < 0 && volumeStepCounter % 2 == 0) {
			currentVolume--;
		} else if (deltaY > 0 && volumeStepCounter % 2 == 0) {
			currentVolume++;
		}
		// The level is clamped to 0..maxVolume before it is applied.
		if (currentVolume > maxVolume) {
			currentVolume = maxVolume;
		} else if (currentVolume < 0) {
			currentVolume = 0;
		}
		
		indicatorIcon.setImageResource(R.drawable.gg_voice_icon);
		indicatorIcon.setVisibility(View.VISIBLE);
		indicatorContainer.setVisibility(View.VISIBLE);
		
		// Flag 0 sets the volume without showing the system volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
		ViewGroup.LayoutParams layoutParams = indicatorBar.getLayoutParams();
		// Multiplying before dividing keeps integer precision: with maxVolume 15 and level 6, the
		// bar is 6/15 of 100 dp, which is 40 dp in pixels.
		layoutParams.width = ScreenUtils.dpToPx(this, 100) * currentVolume / maxVolume;
		indicatorBar.setLayoutParams(layoutParams);
	}
	
	/** 根据手势进行快进快退 */
	final void seekByGesture(float deltaX) {
		// Any nonzero deltaX moves one second from the current position, whatever its size; zero
		// leaves the position unchanged.
		seekPosition = videoView.getCurrentPosition();
		if (deltaX > 0) {
			seekIcon.setVisibility(View.VISIBLE);
			seekIcon.setImageResource(R.drawable.gg_back_btn);
			seekPosition -= 1000; // 快退1秒
		} else if (deltaX < 0) {
			seekIcon.setVisibility(View.VISIBLE);
			seekIcon.setImageResource(R.drawable.gg_forward_btn);
			seekPosition += 1000; // 快进1秒
		}
		// The position is clamped to 0..videoDuration before seekTo.
		if (seekPosition >= videoDuration) {
			seekPosition = videoDuration;
		} else if (seekPosition <= 0) {
			seekPosition = 0;
		}
		videoView.seekTo((int)seekPosition);
		handler.postDelayed(hideTask, 0);
	}
	
	/**
	 * Changes only this window's brightness, not the system setting. While the window still
	 * follows the system value (-1), the current system brightness is used as the start.
	 */
	final void adjustBrightness(float deltaY) {

		WindowManager.LayoutParams attributes = getWindow()
				.getAttributes();
		// Read back from the window on each call, so deltaY is added to the brightness left by the
		// previous call.
		originalBrightness = attributes.screenBrightness;
		if (originalBrightness < 0) {
			// Falls back to 255 when the setting is missing; for example, a system value of 128
			// gives 128/255 ≈ 0.50.
			originalBrightness = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
		}
		
		indicatorIcon.setImageResource(R.drawable.gg_brightness_icon);
		indicatorIcon.setVisibility(View.VISIBLE);
		indicatorContainer.setVisibility(View.VISIBLE);
		// deltaY is a fraction of full brightness, so 0.50 plus 0.10 gives 0.60.
		attributes.screenBrightness = originalBrightness + deltaY;
		
		// The .01 floor keeps the window value positive, so it cannot return to the negative
		// follow-system state.
		if (attributes.screenBrightness > 1f) {
			attributes.screenBrightness = 1f;
		} else if (attributes.screenBrightness < .01f) {
			attributes.screenBrightness = .01f;
		}
		getWindow().setAttributes(attributes);
		
		ViewGroup.LayoutParams layoutParams = indicatorBar.getLayoutParams();
		float width = ScreenUtils.dpToPx(this, 100);
		// The bar shows the same fraction of 100 dp, so 0.60 gives 60 dp in pixels.
		layoutParams.width = (int) (attributes.screenBrightness * width);
		
		indicatorBar.setLayoutParams(layoutParams);
	}
	
	/** 手指抬起时切换控制栏显示并重置手势状态 */
	private void handleTouchUp() {
		// A release with no scroll flag set toggles the control panel.
		if (!isVolumeScrolling && !isBrightnessScrolling && !isSeekScrolling) {
			if (controlPanel.isShown()) {
				controlPanel.setVisibility(View.GONE);
			} else {
				controlPanel.setVisibility(View.VISIBLE);
			}
		}
		// State is reset on every release so the next gesture starts from zero deltas.
		isVolumeScrolling = false;
		isBrightnessScrolling = false;
		isSeekScrolling = false;
		deltaX = 0;
		deltaY = 0;
				
		indicatorIcon.setVisibility(View.GONE);
		seekIcon.setVisibility(View.GONE);
		indicatorContainer.setVisibility(View.GONE);
	}
	
	/** 恢复视图 */
	final void showLoading() {
		// Posted rather than run inline, so the overlay change happens on the handler's thread
		// after the current message.
		handler.post(new ShowVideoControlsTask(this));
	}
	
	/** 隐藏控制器 */
	final void hideIndicator() {
		// Also posted, so it runs after any earlier posts on the same handler.
		handler.post(new HideVideoControlsTask(this));
	}
	
	
	/** 停止播放操作 */
	final void pausePlayback() {
		// wasPlaying records the last request made through these two methods, not what VideoView
		// reports.
		if (videoView != null) {
		    wasPlaying = false;
		}
		videoView.pause();
	}

	/** 开始播放操作 */
	final void startPlayback() {
		if (videoView != null) {
			wasPlaying = true;
		}
		videoView.start();
	}
	
	/** 是否正在播放 */
	final boolean isVideoPlaying() {
		// Returns false rather than failing when videoView is absent.
		return videoView != null && videoView.isPlaying();
	}
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.video_activity_videoview_page;
	}

	@Override
	protected void initViews() {
		// Every lookup depends on ids in video_activity_videoview_page; an id missing from that
		// layout leaves its field null.
		playButton = (ImageView) findViewById(R.id.ibPlay);
		fullscreenButton = (ImageView) findViewById(R.id.ibFs);
		pauseButton = (ImageView) findViewById(R.id.ibPause);
		muteButton = (ImageView) findViewById(R.id.ibMute);
		closeButton = (ImageView) findViewById(R.id.video_img_voice);
		lockIcon = (ImageView) findViewById(R.id.ibLock);
		indicatorIcon = (ImageView) findViewById(R.id.imgContent);
		indicatorBar = (ImageView) findViewById(R.id.imgProgress);
		currentTimeText = (TextView) findViewById(R.id.tvElapsed);
		totalTimeText = (TextView) findViewById(R.id.tvDuration);
		rewindIcon = (ImageView) findViewById(R.id.ibRew);
		forwardIcon = (ImageView) findViewById(R.id.ibFf);
		seekIcon = (ImageView) findViewById(R.id.ibSeek);
		
		videoView = (VideoView) findViewById(R.id.surface);
		indicatorContainer = findViewById(R.id.iaIndicator);
		
		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
		
		controlPanel = (RelativeLayout) findViewById(R.id.controlPanel);
		
		loadingProgress = (ProgressBar) findViewById(R.id.pbLoading);
		loadingText = (TextView) findViewById(R.id.tvLoading);
		
		coverView = (ImageView) findViewById(R.id.ivCover);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initListeners() {
		// adjustVolume reads and sets the music stream; maxVolume caps the level and is the
		// divisor for the bar width.
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);   //获取音频管理对象 
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        
		gestureDetector = new GestureDetector(this, new VideoGestureListener(this));
		VideoPreparedListener preparedListener = new VideoPreparedListener(this);
		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnInfoListener(new VideoInfoListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		
		// The loading overlay is requested before loading starts, so it can show while the video
		// prepares.
		showLoading();
		
		// videoPath must already be set by initExtras, because Uri.parse needs a non-null string.
		videoView.setVideoURI(Uri.parse(videoPath));
		videoView.findFocus();
	}

	@Override
	protected void initData() {
		// Each listener receives this activity so it can call the activity's package-private
		// members.
		playButton.setOnClickListener(new SeekBackClickListener(this));
		pauseButton.setOnClickListener(new SeekForwardClickListener(this));
		fullscreenButton.setOnClickListener(new PlayPauseClickListener2(this));  
		muteButton.setOnClickListener(new FullscreenToggleClickListener(this));
		closeButton.setOnClickListener(new  VideoPlayEmptyClickListener(this));
	}

	@Override
    protected void initExtras() {
        // Without extras, videoPath stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoPath = extras.getString(getString(R.string.activity_extras_videopaths));
        }
        super.initExtras();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopPlayback releases the player when the activity is destroyed.
		if (videoView != null) {
		    videoView.stopPlayback();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here stops playback while the activity is not in front.
		if (videoView != null) {
		    videoView.pause();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
		    videoView.resume();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the detector consumes an event, the ACTION_UP handling below is skipped for that
		// event.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		// ACTION_MASK strips the pointer index bits so that multi-touch actions compare correctly.
		switch (event.getAction() & MotionEvent.ACTION_MASK) { 
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				handleTouchUp();
				break;
			default:
				break;
		} 
		return super.onTouchEvent(event);
	}
}
