/*
 * Plays one video full screen, from a locally cached file when one exists, and otherwise starts a
 * download and shows a loading bar. The video comes from an intent extra that is one of two bean
 * types, which sets the source type to 1 or 2. A repeating Handler message refreshes the time
 * labels and the seek bar once a second; it starts when the player is prepared and is removed on
 * completion (type 1) or on destroy. Touch scrolls pick one mode per gesture: seek, music volume
 * on the right half, or window brightness on the left half. The mode is cleared when the finger
 * lifts. On back, the result carries the download id for type 1 or the playback position for type
 * 2.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cybedor.diver.R;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FullScreenPlayActivity extends BaseActivity {
    @Override
	protected int getLayoutId() {
		return R.layout.activity_full_screen_play;
	}
    /**
     * 视频信息
     */
    com.cybedor.diver.bean.VideoInfoBean videoInfo;
    ProgressBar loadingBar;

    /**
     * Derives localPath from the cache directory and the video URL. If the database has a record
     * and the cached file exists and is non-empty, it restores the download id and progress, then
     * plays. Otherwise it queues a download and marks the activity as downloading. The else branch
     * uses downloadManager as it stands, so setupPlayerListeners must have run first; initData
     * calls it before any call to setVideoInfo.
     */
    public void setVideoInfo(com.cybedor.diver.bean.VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
        if (videoInfo != null) {
            localPath  = com.cybedor.diver.util.FileUtil.getFilePath(com.cybedor.diver.config.Constants.VIDEO_CACHE_DIR, videoInfo.getVideoUrl());
            com.cybedor.diver.db.VideoDbManager videoManager = new com.cybedor.diver.db.VideoDbManager();
            com.cybedor.diver.bean.VideoInfoBean localInfo = videoManager.queryVideo(videoInfo.getVideoId());


            // 如果 本地缓存信息 不为空,且本地缓存文件存在,则直接播放
            if(localInfo != null && new File(localPath).exists() && new File(localPath).length() > 0) {
                downloadId = localInfo.getDownloadId();
                // A stored id of 0 or less means no download task to ask about, so the progress
                // stays at its current value.
                if(downloadId>0) {
                    if(downloadManager==null) {
                        downloadManager = com.cybedor.diver.util.DownloadHelper.getInstance(this);
                    }
                    com.golshadi.majid.d.a_2 task = downloadManager.getTaskReport(downloadId);
                    if(task!=null) {
                        // The refresh handler reads this as a percentage; 100 shows the whole
                        // duration as buffered.
                        downloadProgress = (int) task.i;
                    } else {
                        // The task is gone, so both values are cleared and the seek bar shows no
                        // buffered portion.
                        downloadId = 0;
                        downloadProgress = 0;
                    }
                }
                // Runs the play button's click listener, so the first play goes through the same
                // path-setting and resume-seek code as a user tap.
                playButton.performClick();
            } else if(videoInfo!=null){
                // 启动下载
                downloadId = downloadManager.addTask(videoInfo);
                downloadManager.startDownload(downloadId);
                loadingBar.setVisibility(View.VISIBLE);
                downloading = true;
            }

        }
    }

    /**
     * Becomes true once localPath has been given to the VideoView. The error listener resets it,
     * and so does completion for type 1, so the next play sets the path again.
     */
    boolean isLocalFile = false;

    /**
     * 读取视频元数据，时长与宽高都存在时返回 true
     */
    final boolean checkVideoMetadata(String path, String url, HashMap<String, String> headers) {
        boolean available = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url != null) {
                if (headers == null) {
                    headers = new HashMap<>();
                    headers.put("User-Agent",
                            "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                retriever.setDataSource(url, headers);
            } else {
                retriever.setDataSource(path);
            }
            com.cybedor.diver.util.LogUtil.log(retriever.toString());
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            com.cybedor.diver.util.LogUtil.log("width/height:" + com.cybedor.diver.util.NumberUtil.parse(heightText) / com.cybedor.diver.util.NumberUtil.parse(widthText));
            if (!TextUtils.isEmpty(durationText) && !TextUtils.isEmpty(widthText) && !TextUtils.isEmpty(heightText)) {
                available = true;
            }
        } catch (Exception e) {
            com.cybedor.diver.util.LogUtil.printException(e);
            return available;
        } finally {
            // release() declares IOException on newer SDKs.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                com.cybedor.diver.util.LogUtil.printException(e);
            }
        }
        return available;
    }

    /**
     * 头部条
     */
    private ImageView topBarView;
    /**
     * 播放按钮
     */
    ImageView playButton;
    /**
     * 锁定按钮
     */
    private ImageView lockButton;
    /**
     * 下一个按钮
     */
    private ImageView nextButton;
    /**
     * 全屏按钮
     */
    private ImageView fullScreenIcon;
    /**
     * 上一个按钮
     */
    ImageView prevButton;

    private ImageView overlayIcon;
    private ImageView overlayProgress;

    TextView currentTimeView;
    TextView totalTimeView;

    /**
     * 0 means no download task is known; sent back as the result for source type 1.
     */
    int downloadId = 0;

    @Override
	protected void findViews() {
        topBarView = (ImageView) findViewById(R.id.topBar);
        playButton = (ImageView) findViewById(R.id.play);
        lockButton = (ImageView) findViewById(R.id.lock);
        nextButton = (ImageView) findViewById(R.id.next);
        prevButton = (ImageView) findViewById(R.id.previous);

        overlayIcon = (ImageView) findViewById(R.id.overlay);
        overlayProgress = (ImageView) findViewById(R.id.overlayProgress);
        currentTimeView = (TextView) findViewById(R.id.current_time);
        totalTimeView = (TextView) findViewById(R.id.total_time);
        fullScreenIcon = (ImageView) findViewById(R.id.fullScreenIcon);
        seekBar = (SeekBar) findViewById(R.id.playlist);
        speedIcon = (ImageView) findViewById(R.id.speed);
        seekIcon = (ImageView) findViewById(R.id.seekIcon);
        videoView = (VideoView) findViewById(R.id.surface);
        overlayView = findViewById(R.id.overlayView);
        // Width is used to split volume and brightness gestures by screen half; height scales
        // brightness changes.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        controlLayout = (RelativeLayout) findViewById(R.id.controlsLayout);
    }

    /**
     * Makes the window full screen and reads the music stream's maximum volume before any volume
     * gesture can use it. setupPlayerListeners runs before setVideoInfo because that method relies
     * on downloadManager. A CourseVideoBean becomes source type 1 and also starts loadVideoInfo. A
     * VideoItemBean becomes source type 2 with an empty description and author.
     */
    @Override
	protected void initData() {
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(this, new VideoGestureDetector());
        setupPlayerListeners();

        Bundle extras = getIntent().getExtras(); // 从前台页面获取参数
        Serializable serializable = extras.getSerializable(getString(R.string.extra_param_video_login));
        if (serializable instanceof com.cybedor.diver.bean.CourseVideoBean) {
            com.cybedor.diver.bean.CourseVideoBean videoItem = (com.cybedor.diver.bean.CourseVideoBean) serializable;
            com.cybedor.diver.bean.VideoInfoBean videoEntry = new com.cybedor.diver.bean.VideoInfoBean();
            videoEntry.setVideoId(videoItem.getVideoId());
            videoEntry.setVideoUrl(videoItem.getVideoUrl());
            videoEntry.setTitle(videoItem.getTitle());
            videoEntry.setDescription(videoItem.getDescription());
            videoEntry.setAuthor(videoItem.getAuthor());
            videoEntry.setImageUrl(videoItem.getImageUrl());
            videoEntry.setCategory(videoItem.getCategory());
            videoEntry.setPublishTime(videoItem.getPublishTime());
            // Duration is stored as a string by concatenation.
            videoEntry.setDuration("" + videoItem.getDuration());
            videoEntry.setSourceType(1);
            setVideoInfo(videoEntry);

            loadVideoInfo();
        } else if(serializable instanceof com.cybedor.diver.bean.VideoItemBean){
            com.cybedor.diver.bean.VideoItemBean videoItem = (com.cybedor.diver.bean.VideoItemBean) serializable;
            com.cybedor.diver.bean.VideoInfoBean videoEntry = new com.cybedor.diver.bean.VideoInfoBean();
            videoEntry.setVideoId(videoItem.getVideoId());
            videoEntry.setVideoUrl(videoItem.getVideoUrl());
            videoEntry.setTitle(videoItem.getTitle());
            videoEntry.setDescription("");
            videoEntry.setAuthor("");
            videoEntry.setImageUrl(videoItem.getImageUrl());
            videoEntry.setCategory(videoItem.getCategory());
            videoEntry.setPublishTime(videoItem.getPublishTime());
            videoEntry.setDuration("" + videoItem.getDuration());
            videoEntry.setSourceType(2);
            // The resume position must be set before setVideoInfo, because a cached file plays at
            // once and the play listener seeks to this value. The long extra is narrowed to int
            // milliseconds.
            resumePosition = (int) getIntent().getLongExtra(getString(R.string.extra_param_video_resume_position), 0);
            setVideoInfo(videoEntry);
        }
    }

    /**
     * 刷新播放时间与进度条
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int totalDuration = videoView.getDuration();
            int playPosition = videoView.getCurrentPosition();
            String elapsed = formatTime(playPosition);
            String total = formatTime(totalDuration);
            currentTimeView.setText(elapsed);
            totalTimeView.setText(total);
            int loaded = 0;
            if (downloadProgress == 100) {
                loaded = totalDuration;
            } else if (downloadProgress > 0) {
                // Example: progress 40 and duration 300000 ms give a secondary progress of 120000.
                loaded = (int) (1.0f * downloadProgress / 100 * totalDuration);
            }
            seekBar.setMax(totalDuration);
            seekBar.setSecondaryProgress(loaded);
            seekBar.setProgress(playPosition);
            this.sendEmptyMessageDelayed(2000, 1000); // 循环调用定时显示播放进度
        }
    };


	/**
	 * The play button pauses when the player is ready and playing, and saves the position.
	 * Otherwise it starts playback. The first start sets the local path, and a pending resume
	 * position is applied once and then cleared.
	 */
	@Override
	public void initListeners() {

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an error playerReady is false, so a tap goes to the start branch and
                // resets the path, because isLocalFile was cleared too.
                if (playerReady && videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.button_pause);
                    currentPosition = videoView.getCurrentPosition();
                } else {
                    if (!isLocalFile) {
                        videoView.setVideoPath(localPath);
                        isLocalFile = true;
                    }
                    playButton.setImageResource(R.drawable.button_play);
                    videoView.start();
                    if (resumePosition > 0) {
                        videoView.seekTo(resumePosition);
                        resumePosition = 0;
                    }
                }
            }
        });
        // Seeking happens only when the drag ends, to the last progress the user set. Before any
        // user change in this listener's life that value is 0.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                videoView.seekTo((int) (pendingDuration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            long pendingDuration = 0;

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only changes made by the user are recorded; progress set by the refresh handler
                // is ignored.
                if (seekEnabled && fromUser)
                    pendingDuration = progress;
            }
        });
    }

    private ImageView speedIcon;

    /**
     * 播放进度条
     */
    SeekBar seekBar;

    private ImageView seekIcon;

    private View overlayView;

    /**
     * 控制层
     */
    private RelativeLayout controlLayout;


    /**
     * Milliseconds to seek to on the next start from the play button; it is consumed once.
     */
    int resumePosition ;
    /**
     * 加载视频信息
     */
    public void loadVideoInfo() {
        com.cybedor.diver.task.TaskExecutor.execute(new LoadVideoInfoTask(this));
    }



    /**
     * Starts true, is cleared by the error listener and set again when the player is prepared.
     */
    public boolean playerReady = true;

    boolean pendingSeek = false;

    /**
     * 播放控件
     */
    VideoView videoView;

    /**
     * When false, user drags on the seek bar are not recorded.
     */
    boolean seekEnabled = true;

    private com.golshadi.majid.d.a.a_2 downloadListener;

    /**
     * Type 1 returns the download id; any other type returns the last known position as a long,
     * the same form initData reads with getLongExtra.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        if(videoInfo.getSourceType()==1) {
            backIntent.putExtra(getString(R.string.extra_param_video_download_id),downloadId);
            setResult(Activity.RESULT_OK, backIntent);
        } else {
            backIntent.putExtra(getString(R.string.extra_param_video_resume_position),currentPosition);
            setResult(Activity.RESULT_OK, backIntent);
        }
        super.onBackPressed();
    }

    // 视频总时长
    long duration;
    // 当前播放进度
    long currentPosition;


    /**
     * 0 to 100.
     */
    int downloadProgress = 0;
    public boolean downloading = false;
    private GestureDetector gestureDetector; // 触摸监听事件
    private AudioManager audioManager;
    double brightnessScale = 100d;
    // 亮度
    private float screenBrightness = -1f;

	/*
     * 手势监听
	 */
    private class VideoGestureDetector extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean result = false;
            // Double tap toggles playback only while the controls were visible; the first tap's
            // release has already toggled the control layer, so it is hidden here.
            if (videoView != null && !controlLayout.isShown()) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.button_pause);
                } else {
                    videoView.start();
                    playButton.setImageResource(R.drawable.button_play);
                }
                result = true;
            }
            return result;
        }

        /**
         * Distances add up until the first event where no mode is set. The larger total picks seek
         * (horizontal) or a vertical mode. The chosen mode holds until hideOverlays clears it.
         * GestureDetector reports distance as the previous point minus the current one, so a
         * positive distanceY means the finger moved up.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            totalScrollX += distanceX;
            totalScrollY += distanceY;
            // 首次滑动时决定调节进度、音量还是亮度
            if (!scrollingVolume && !scrollingBrightness && !scrollingSeek) {
                if (Math.abs(totalScrollX) > Math.abs(totalScrollY)) {
                    scrollingSeek = true;
                } else if (e1.getX() > screenWidth / 2) {
                    scrollingVolume = true;
                } else {
                    scrollingBrightness = true;
                }
            }
            if (scrollingSeek) {
                adjustPlayPosition(distanceX);
            } else if (scrollingVolume) {
                adjustVolume(distanceY);
            } else {
                // Example: moving up 192 px on a 1920 px screen adds 0.1 to the brightness.
                adjustBrightness(distanceY / screenHeight);
            }
            return true;
        }

    }


    /**
     * Error stops playback and forces the path to be set again on the next play. Prepare records
     * the duration and restarts the refresh loop. Completion either resets for replay (type 1) or
     * closes the screen. The download listener is also attached here.
     */
    private void setupPlayerListeners() {
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playerReady = false;
                videoView.stopPlayback();
                isLocalFile = false;
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playerReady = true;
                duration = mp.getDuration();
                // Removing before sending keeps only one refresh loop running, even if prepare
                // fires again.
                handler.removeMessages(2000);
                handler.sendEmptyMessage(2000);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Course videos stay open and can be replayed from the start; others end the
                // activity.
                if(videoInfo.getSourceType()==1) {
                    videoView.stopPlayback();
                    isLocalFile = false;
                    playButton.setImageResource(R.drawable.button_play);
                    currentPosition = 0;
                    handler.removeMessages(2000);
                } else {
                    // 播放完毕
                    finish();
                }
            }
        });

        downloadListener = new VideoDownloadListener(this);

        downloadManager = com.cybedor.diver.util.DownloadHelper.getInstance(this);
        downloadManager.setDownloadListener(downloadListener);
    }

    com.cybedor.diver.util.DownloadHelper downloadManager;

    /**
     * Reads the system volume on every call. The counter rises on every call, but a level changes
     * only on even counts, so two scroll events make one step. The result is clamped to
     * 0..maxVolume. Example for the bar: 300 px for 100 dp, volume 5 of 15, gives 300*5/15 = 100
     * px.
     */
    private void adjustVolume(float distanceY) {
        volumeStepCounter++;
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume < 0) {
            currentVolume = 0;
        }
        // 每两次滑动调节一级音量
        if (distanceY < 0) {
            if (volumeStepCounter % 2 == 0) {
                currentVolume--;
            }
        } else if (distanceY > 0) {
            if (volumeStepCounter % 2 == 0) {
                currentVolume++;
            }
        }
        if (currentVolume > maxVolume) {
            currentVolume = maxVolume;
        } else if (currentVolume < 0) {
            currentVolume = 0;
        }
        // 显示音量图标
        overlayIcon.setImageResource(R.drawable.volume_interface);
        overlayIcon.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                0);
        ViewGroup.LayoutParams overlayProgressParams = overlayProgress
                .getLayoutParams();
        overlayProgressParams.width = com.cybedor.diver.util.DensityUtil.dip2px(this, 100f) * currentVolume
                / maxVolume;
        overlayProgress.setLayoutParams(overlayProgressParams);
    }

    /**
     * -1 until the first volume gesture overwrites it from the system.
     */
    private int currentVolume = -1;
    private int maxVolume;
    int screenWidth;
    int screenHeight;


    float touchStartX = 0f;
    float touchStartY = 0f;
    float touchLastX = 0f;
    float touchLastY = 0f;
    float totalScrollX = 0f;
    float totalScrollY = 0f;
    /**
     * Not reset by hideOverlays, so its parity carries over from one gesture to the next.
     */
    private int volumeStepCounter = 0;

    private boolean controlsShown = true;
    boolean scrollingVolume = false;
    boolean scrollingBrightness = false;
    boolean scrollingSeek = false;

    /**
     * Runs on a finger lift that the gesture detector did not consume. With no scroll mode set,
     * the lift counts as a tap and toggles the control layer; after a scroll the controls stay as
     * they are. In both cases the mode flags and scroll totals are reset for the next gesture.
     */
    private void hideOverlays() {
        if (scrollingSeek || scrollingBrightness || scrollingVolume) {

        } else {
            if (controlLayout.isShown()) {
                controlLayout.setVisibility(View.GONE);
            } else {
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
        scrollingVolume = false;
        scrollingBrightness = false;
        scrollingSeek = false;
        totalScrollX = 0f;
        totalScrollY = 0f;
        overlayIcon.setVisibility(View.GONE);
        seekIcon.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }

    boolean touchHandled = false;

    /**
     * The gesture detector sees every event first; only events it does not consume reach the
     * ACTION_UP handling and the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    hideOverlays();
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * With no window override, it reads the system brightness (0..255, default 255) and scales it
     * to 0..1. It adds the given fraction and clamps the result to 0.01..1. The overlay bar is 100
     * dp times that value.
     */
    final void adjustBrightness(float distanceY) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        screenBrightness = layoutParams.screenBrightness;
        if (screenBrightness < 0) {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        // 显示亮度图标
        overlayIcon.setImageResource(R.drawable.brightness_interface);
        overlayIcon.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        layoutParams.screenBrightness = screenBrightness + distanceY;
        if(layoutParams.screenBrightness>1f) {
            layoutParams.screenBrightness = 1f;
        } else if(layoutParams.screenBrightness<0.01f){
            layoutParams.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(layoutParams);
        ViewGroup.LayoutParams overlayProgressParams = overlayProgress
                .getLayoutParams();
        float width = com.cybedor.diver.util.DensityUtil.dip2px(this, 100f);
        overlayProgressParams.width = (int)  (width*layoutParams.screenBrightness);
        overlayProgress.setLayoutParams(overlayProgressParams);
    }


    /**
     * Each scroll event moves by one second, whatever the distance. The result is clamped to
     * 0..duration from onPrepared.
     */
    final void adjustPlayPosition(float distanceX) {
        currentPosition = videoView.getCurrentPosition();
        if(distanceX>0) {
            seekIcon.setVisibility(View.VISIBLE);
            seekIcon.setImageResource(R.drawable.backward_interface);
            currentPosition -= 1000;
        } else if(distanceX < 0) {
            seekIcon.setVisibility(View.VISIBLE);
            seekIcon.setImageResource(R.drawable.forward_interface);
            currentPosition += 1000;
        }
        if(currentPosition >= duration) {
            currentPosition = duration;
        } else if(currentPosition <= 0){
            currentPosition = 0;
        }
        videoView.seekTo((int) (currentPosition));
    }


    /**
     * Example: 3725000 ms is 3725 s, giving 01:02:05. Hours are not wrapped, so 100 hours shows as
     * 100.
     */
    @SuppressLint("DefaultLocale")
    private String formatTime(long duration) {
        // 输入的是毫秒,转成秒
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long modifyDuration = timeUnit.toSeconds(duration);
        long hours = TimeUnit.SECONDS.toHours(modifyDuration);
        long minutes = TimeUnit.SECONDS.toMinutes(modifyDuration);
        long seconds = TimeUnit.SECONDS.toSeconds(modifyDuration);
        minutes = minutes % 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Removes the repeating refresh message so it does not keep touching the views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(2000);
    }


    /**
     * 隐藏提示控件延迟
     */
    public final int hideDelayMs = 2000;

    /**
     * 本地文件地址
     */
    String localPath = "";


    /**
     * Restores the position into both fields, so the next start from the play button seeks back to
     * it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        currentPosition = savedInstanceState.getLong("current_play_position", 0);
        resumePosition = (int) currentPosition;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("current_play_position", currentPosition);
        super.onSaveInstanceState(outState);
    }

}
