/*
 * Builds a video player panel. init inflates the layout from getContentViewId and then runs
 * findViews, bindListeners and setupVideo in that order, so overridden hooks see views already
 * found. setupVideo shows a cover and sizes the thumbnail. It then plays the cached file for
 * videoUrl if it exists, downloads the video when the network is up, or falls back to localPath.
 * Playback state lives in protected fields shared with the listener, handler and download helper
 * classes. The host forwards lifecycle changes through onHostPause, onHostResume and release.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;

public class VideoPlayerBase extends RelativeLayout {
    protected VideoView videoView;
    protected RelativeLayout videoContainer;
    protected ImageView playButton;
    protected ProgressBar progressBar = null;
    protected TextView progressText = null;
    protected TextView statusText = null;
    protected FrameLayout overlayLayout = null;
    protected ImageView thumbnailView;
    /**
     * Set by the error listener when playback fails.
     */
    protected boolean errorOccurred = false;
    protected boolean prepared = false;
    /**
     * Set by playRemote. While it is true, onHostResume leaves the player alone.
     */
    protected boolean downloading = false;
    protected Context context;
    protected long duration;
    /**
     * savedPosition copies position when the host pauses, and a paused player seeks there once
     * prepared. Completion resets both to 0.
     */
    protected long position;
    protected long savedPosition;

    protected String videoUrl;
    protected String localPath;
    protected String thumbnailUrl;

    protected View contentView;
    /**
     * Set by onHostPause. The prepared listener checks it to decide between starting playback and
     * seeking to savedPosition while staying paused.
     */
    protected boolean paused = false;
    /**
     * Cache location built from cacheDir and videoUrl, or null when there is no videoUrl. The
     * error listener uses this to choose between downloading again and showing the error dialog.
     */
    protected File cacheFile;

    protected ImageView replayIcon;
    protected ImageView startIcon;
    protected String coverUrl;
    /**
     * Displayed video width in pixels. It is computed when the video is prepared and reused for
     * the overlay and the start icon.
     */
    protected int videoWidth;
    /**
     * Upper limit on the displayed video height. When it would be exceeded, the prepared listener
     * shrinks the width to keep the aspect ratio.
     */
    protected int maxHeight;

    /**
     * The URLs and paths are stored before init because setupVideo reads them. init runs from this
     * constructor, so a subclass's own field initializers have not run yet when its overridden
     * hooks are called.
     */
    public VideoPlayerBase(Context context, String videoUrl, String coverUrl, String localPath, String thumbnailUrl, int maxHeight) {
        super(context);
        this.videoUrl = videoUrl;
        this.localPath = localPath;
        this.coverUrl = coverUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.maxHeight = maxHeight;
        init(context);
    }

    /**
     * 绑定监听器
     */
    protected void bindListeners() {
        // Subclasses replace this to bind their own prepared, error and completion listeners, as
        // VideoPlayerView does.
        playButton.setOnClickListener(clickListener);
        videoView.setOnPreparedListener(new VideoPreparedListener2(this));
        videoView.setOnErrorListener(new VideoErrorListener2(this));
        videoView.setOnCompletionListener(new VideoCompletionListener2(this));
    }

    /**
     * 初始化
     * 
     * @param context
     */
    protected void init(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout_ attributes of the layout's root. addView
        // then gives it default layout params.
        contentView = LayoutInflater.from(this.context).inflate(
                getContentViewId(), null);
        addView(contentView);
        // findViews must come first because bindListeners and setupVideo use the views it finds.
        findViews();
        bindListeners();
        setupVideo();

    }

    /**
     * 视频播放出错的提示框
     * 
     * @param message
     */
    protected void showErrorDialog(String message) {

        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(TApplication.appContext.getString(R.string.error));
        dialog.setMessage(message);
        dialog.setDialogListener(new DismissDialogListener(this));
        dialog.show();
    }

    /**
     * 点击监听器
     */
    public OnClickListener clickListener = new VideoClickListener(this);

    protected void findViews() {
        thumbnailView = (ImageView) contentView
                .findViewById(R.id.video_thumbnail);
        startIcon = (ImageView) contentView.findViewById(R.id.start_icon);
        replayIcon = (ImageView) contentView.findViewById(R.id.replay_icon);
        videoView = (VideoView) contentView.findViewById(R.id.video_view);
        videoContainer = (RelativeLayout) contentView
                .findViewById(R.id.video_container);
        playButton = (ImageView) contentView.findViewById(R.id.button_play);
        progressBar = (ProgressBar) contentView
                .findViewById(R.id.progressbar_loading);
        progressText = (TextView) contentView
                .findViewById(R.id.textview_progress);
        statusText = (TextView) contentView
                .findViewById(R.id.textview_playback);
        overlayLayout = (FrameLayout) contentView
                .findViewById(R.id.overlay_container);

        // The video container starts hidden while the thumbnail is shown.
        videoContainer.setVisibility(View.GONE);
    }

    /**
     * Field initializers run before the constructor body, so this task, clickListener, handler and
     * messageHandler all exist when init runs. The prepared listener posts this task, and release
     * removes it.
     */
    public Runnable hideControlsTask = new ProgressUpdater(this);

    /**
     * new Handler() binds to the looper of the thread that builds this view, normally the UI
     * thread.
     */
    protected Handler handler = new Handler();

    protected void playRemote(String url) {
        // The download runs on a new thread so the UI thread is not blocked. Each call starts
        // another thread.
        downloading = true;
        showLoading();
        statusText.setVisibility(VISIBLE);
        new Thread(new DownloadTask(this, url)).start();
    }

    protected Handler messageHandler = new PlaybackHandler(this);

    protected void setupVideo() {
        thumbnailView.setVisibility(View.VISIBLE);
        // A cover URL takes priority over a local path for the thumbnail.
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageDisplay.displayWithSizeView(thumbnailView, 0, coverUrl,
                    ImageView.ScaleType.FIT_CENTER, "3", null);
        
        } else if (!TextUtils.isEmpty(localPath)) {
            ImageDisplay.displayPath(thumbnailView, localPath, 0);
        }

        RelativeLayout.LayoutParams lp = (LayoutParams) thumbnailView
                .getLayoutParams();
        // The thumbnail is the screen width less 30 dp wide, and its height adds the status bar
        // height to that width. Example: a 1080 px screen, 90 px for the 30 dp and a 72 px status
        // bar give 990 by 1062.
        lp.width = ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dpToPx(context, 30.0F);
        lp.height = lp.width + ScreenUtils.getStatusBarHeight(context);
        thumbnailView.setLayoutParams(lp);

        // A remote videoUrl wins over localPath.
        if (!TextUtils.isEmpty(videoUrl)) {
            String path = DateUtils.buildCachePath(AppConfig.cacheDir, videoUrl);
            cacheFile = new File(path);
            // A cached file plays directly. The spinner stays until the prepared listener calls
            // playVideo or pauseVideo, both of which hide it.
            if (cacheFile.exists()) {
                showLoading();
                videoView.setVideoPath(path);
                videoView.findFocus();
            
            } else {
                // With no cached copy and no network, only the play button is shown and nothing is
                // loaded.
                if (LocaleUtil.isNetworkAvailable()) {
                    playRemote(System.getProperty("diver.file.url", "http://file.media.example") + videoUrl);
                
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            }
        
        } else if (!TextUtils.isEmpty(localPath)) {
            // Unlike the cached branch, a local path loads without showing the spinner.
            videoView.setVideoPath(localPath);
            videoView.findFocus();
        }
    }

    public void pauseVideo() {
        // Called by onHostPause, by onHostResume and by the prepared listener when paused is set.
        // It shows the play button again and hides any spinner and status text.
        if (videoView != null) {
            videoView.pause();
            playButton.setVisibility(View.VISIBLE);
            if (progressBar != null && progressBar.isShown()) {
                hideLoading();
            }
            statusText.setVisibility(GONE);
        }
    }

    public void playVideo() {
        // Called by the prepared listener when not paused. It hides the thumbnail, play button and
        // spinner before starting.
        if (videoView != null) {
            statusText.setVisibility(GONE);
            thumbnailView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            if (progressBar != null && progressBar.isShown()) {
                hideLoading();
            }
            videoView.start();
        }
    }

    public void showLoading() {
        // Does nothing unless all three views were found.
        if (progressBar != null && progressText != null
                && playButton != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        if (progressBar != null && progressText != null
                && playButton != null) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            // Unlike showLoading, this also hides statusText and leaves the play button as it is.
            // Callers that need the button show it themselves.
            statusText.setVisibility(GONE);
        }
    }

    /**
     * A subclass may return another layout, which must contain every id that findViews looks up.
     */
    protected int getContentViewId() {
        return R.layout.video_player_layout;
    }

    public void onHostPause() {
        if (videoView != null) {
            paused = true;
            // position is copied so that a later preparation with paused set seeks back to it.
            savedPosition = position;
            if (videoView.isPlaying()) {
                pauseVideo();
            }
        }
    }

    public void onHostResume() {
        // Skipped while a download is running. VideoView.getDuration returns -1 until the media is
        // prepared, so an unprepared video shows the spinner and a prepared one is held paused.
        if (!downloading && videoView != null) {
            if (videoView.getDuration() != -1) {
                pauseVideo();
            
            } else {
                showLoading();
            }
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            // Removes the posted task so it does not run after playback stops.
            handler.removeCallbacks(hideControlsTask);
        }
    }
}
