/*
 * Records one video clip from the back camera into AppConfig.VIDEO_DIR and returns its path to the
 * caller. initListeners builds a CamcorderProfile, then opens and configures the camera and adds a
 * preview view. onResume repeats that, but initCamera does nothing while isCameraLocked is set.
 * startRecord posts recordTimer one second ahead and hands the unlocked camera to a MediaRecorder;
 * stopRecord and releaseMediaRecorder undo that and relock the camera. onStop stops recording and
 * releases the camera, and onRestart finishes, so returning to the screen after it was stopped
 * closes it.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.CameraPreviewView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 视频录制
 */
public class VideoRecodeActivity extends BaseBroadcastActivity implements
		MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

	/**
	 * Non-null only from prepareVideoRecorder until releaseMediaRecorder.
	 */
	private MediaRecorder mediaRecorder;

	/**
	 * Held from initCamera until releaseCamera in onStop.
	 */
	private Camera camera;

	private Camera.Parameters cameraParameters;

	private CamcorderProfile camcorderProfile;

	private SharedPreferences preferences;

	private TitleView titleView;

	TextView timerText;

	TextView hintText;

	private Button recordButton;

	private Button cancelButton;

	private Button finishButton;

	private CameraPreviewView cameraPreview;

	boolean isRecording = false;

	/**
	 * Set once initCamera has opened, locked and shown the camera; it blocks repeat setup and
	 * tells the release code to relock.
	 */
	boolean isCameraLocked = false;

	private int previewWidth = 320; // 默认相机预览的宽度

	public int previewHeight = 480; // 默认相机预览的高度

	/**
	 * Path of the latest recording; prepareVideoRecorder assigns a new one on each start.
	 */
	String outputPath = "";

	/**
	 * 是否处于分辨率较高的状态
	 */
	public static boolean isHighQuality(String videoQuality) {
		return "youtube".equals(videoQuality) || "high".equals(videoQuality);
	}

	/**
	 * 参数是否包含在给定值中，用来在相机硬件中选择参数的可用值
	 */
	private static boolean isSupported(String value, List<String> supported) {
		// A null list, which Camera.Parameters returns for features the hardware lacks, counts as
		// not supported.
		return supported != null && supported.indexOf(value) >= 0;
	}

	/**
	 * 应用相机参数设置
	 */
	private void applyCameraParameters() {
		// Needs camera and camcorderProfile to be set, so initCamera must run after initProfile.
		cameraParameters = camera.getParameters();
		// Rotation 90 matches the 90-degree display orientation set in openCamera.
		cameraParameters.setRotation(90);
		// Preview size and frame rate follow the recording profile, so the preview uses the same
		// frame size as the recording.
		cameraParameters.setPreviewSize(camcorderProfile.videoFrameWidth,
				camcorderProfile.videoFrameHeight);
		cameraParameters.setPreviewFrameRate(camcorderProfile.videoFrameRate);
		String flashMode = preferences.getString(
				"pref_camera_video_flashmode_key", getString(R.string.camera_flash_mode_default));
		// Each saved preference is applied only if the hardware lists it; otherwise the camera
		// keeps its current value.
		if (isSupported(flashMode, cameraParameters.getSupportedFlashModes())) {
			cameraParameters.setFlashMode(flashMode);
		} else {
			flashMode = cameraParameters.getFlashMode();
			if (flashMode == null) {
				flashMode = getString(R.string.camera_flash_mode_no_flash);
			}
		}
		String whiteBalance = preferences.getString(
				"pref_camera_whitebalance_key", getString(R.string.camera_white_balance_default));
		if (isSupported(whiteBalance, cameraParameters.getSupportedWhiteBalance())) {
			cameraParameters.setWhiteBalance(whiteBalance);
		} else {
			whiteBalance = cameraParameters.getWhiteBalance();
			if (whiteBalance == null) {
			}
		}
		String colorEffect = preferences.getString(
				"pref_camera_coloreffect_key", getString(R.string.camera_color_effect_default));
		if (isSupported(colorEffect, cameraParameters.getSupportedColorEffects())) {
			cameraParameters.setColorEffect(colorEffect);
		}
		try {
			// If the device rejects the combined parameters, the recorder is released and the
			// error dialog is shown.
			camera.setParameters(cameraParameters);
		} catch (Exception e) {
			e.printStackTrace();
			// 相机参数集在手机上无法实现
			releaseMediaRecorder();
			showRecordError();
		}
	}

	/**
	 * 按屏幕宽度计算预览尺寸
	 */
	private void computePreviewSize() {
		previewWidth = ScreenUtils
				.getScreenWidth(this) * 2 / 3;
		previewHeight = previewWidth * 4 / 3;

	}

	/**
	 * 打开摄像机，如果打开失败返回null
	 */
	private Camera openCamera() {
		Camera camera = null;
		try {
			// Camera.open() returns null when there is no back-facing camera. The resulting
			// NullPointerException is caught like any other open failure, so callers only see
			// null.
			camera = Camera.open();
			camera.setDisplayOrientation(90);
		} catch (Exception e) {
		}
		return camera;
	}

	/**
	 * 准备视频录制
	 */
	private boolean prepareVideoRecorder() {
		CrashReporter.logTrace("prepareVideoRecorder==================>");
		// 隐藏完成和返回按钮
		finishButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		
		
		try {
			// 解锁相机供MediaRecorder使用
			camera.unlock();
			// The MediaRecorder calls below follow the order it requires: camera and sources, then
			// profile, output file and preview surface, then prepare and start. Calling them out
			// of order throws IllegalStateException.
			mediaRecorder = new MediaRecorder();

			mediaRecorder.setCamera(camera);
			// 音频和视频输入源
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);// 视频
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 音频
			mediaRecorder.setProfile(camcorderProfile); // 应用相机方案
			// 120000 ms is two minutes; MediaRecorder reports reaching it to onInfo.
			mediaRecorder.setMaxDuration(120000); // 最长录制时间
			// 输出文件
			outputPath = AppConfig.VIDEO_DIR
					+ System.currentTimeMillis() + ".t";
			// Files are named by the current time in milliseconds.
			File videoFile = new File(outputPath);
			mediaRecorder.setOutputFile(videoFile.getPath());
			mediaRecorder.setPreviewDisplay(cameraPreview.getHolder()
					.getSurface());
			// 录制时屏幕方向调整
			if (Build.VERSION.SDK_INT >= 9) {
				// setOrientationHint exists from API 9, hence the version check; 90 degrees
				// matches the portrait preview.
				mediaRecorder.setOrientationHint(90);
			}
			// 监听info和error
			mediaRecorder.setOnInfoListener(this);
			mediaRecorder.setOnErrorListener(this);

			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IllegalStateException e) {
			// IllegalStateException is caught before its superclass RuntimeException, as Java
			// requires. All three paths release the recorder, show the error dialog and return
			// false.
			CrashReporter.logTrace("IllegalStateException====================>");
			e.printStackTrace();
			releaseMediaRecorder();
			showRecordError();
			return false;
		} catch (IOException e) {
			CrashReporter.logTrace("IOException====================>");
			e.printStackTrace();
			releaseMediaRecorder();
			showRecordError();
			return false;
		} catch (RuntimeException e) {
			CrashReporter.logTrace("RuntimeException====================>");
			e.printStackTrace();
			releaseMediaRecorder();
			showRecordError();
			return false;
		}
		return true;
	}

	/**
	 * 释放多媒体记录
	 */
	private void releaseMediaRecorder() {
		CrashReporter.logTrace("releaseMediaRecorder==================>");
		// The buttons hidden during recording come back whether or not a recorder existed.
		finishButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		// reset then release frees the recorder. The camera is relocked only if initCamera set it
		// up, which gives it back to this activity.
		if (mediaRecorder != null) {
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
			if (isCameraLocked) {
				camera.lock();
			}
		}
	}

	/**
	 * 显示录制过程中的错误提示
	 */
	private void showRecordError() {
		// Removing the timer here also covers a failed start, because startRecord posts the timer
		// before preparing.
		handler.removeCallbacks(recordTimer);
		Dialogs.showMessageDialog(this, getString(R.string.title),
				getString(R.string.record_error),
				new DeleteAndFinishConfirmListener(this));
	}

	/**
	 * 释放相机
	 */
	private void releaseCamera() {
		CrashReporter.logTrace("releaseCamera==================>");
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	/**
	 * 开始录制
	 */
	final void startRecord() {
		CrashReporter.logTrace("startRecord==================>");
		recordSeconds = 0;
		// The timer is posted before preparing; on failure, showRecordError removes it again.
		handler.postDelayed(recordTimer, 1000);
		// On failure, the button text and isRecording stay unchanged.
		if (!prepareVideoRecorder()) {
			return;
		}
		recordButton.setText(R.string.video_record_stop);
		isRecording = true;
	}

	/**
	 * 结束视频录制
	 */
	final void stopRecord() {
		CrashReporter.logTrace("stopRecord==================>");
		// Does nothing without a recorder, which lets onStop call it whether or not recording is
		// under way.
		if (mediaRecorder != null) {
			// Listeners are detached first so that errors raised while stopping do not open the
			// error dialog.
			mediaRecorder.setOnErrorListener(null);
			mediaRecorder.setOnInfoListener(null);
			try {
				recordButton.setText(R.string.video_record_start);
				handler.removeCallbacks(recordTimer);
				isRecording = false;
				// stop() throws a RuntimeException when no valid data was recorded, for example
				// when stopped right after start. The catch below still releases the recorder.
				mediaRecorder.stop();
				releaseMediaRecorder();
				if (isCameraLocked) {
					camera.lock();
				}
			} catch (Exception e) {
				releaseMediaRecorder();
			}
		}
	}

	/**
	 * 返回结果
	 */
	final void finishWithResult() {
		// 设置输出路径并销毁activity
		Intent intent = new Intent();
		// The caller (the chat, request 13) reads the output path under filePath.
		intent.putExtra(getString(R.string.filePath), outputPath);
		setResult(RESULT_OK, intent);
		finish();
	}

	final void confirmExit() {
		File videoFile = new File(outputPath);
		// When no file exists at outputPath, the activity closes without asking; otherwise a
		// confirmation dialog decides.
		if (!videoFile.exists()) {
			finish();
			return;
		}
		Dialogs.showConfirmDialog(this, "",
				getString(R.string.video_record_abort),
				new FinishActivityConfirmListener(this));
	}

	/**
	 * 初始化录制方案
	 */
	private void initProfile() {
		String videoQuality = preferences.getString(
				"pref_video_quality_key",
				"high");
		isHighQuality(videoQuality);
		Intent intent = getIntent();
		if (intent.hasExtra(MediaStore.EXTRA_VIDEO_QUALITY)
				&& intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0) > 0) {
		}
		// Starts from the device's low-quality profile and doubles its frame size, so a 176 x 144
		// profile becomes 352 x 288. The compound assignment casts the float product back to int.
		camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);

		camcorderProfile.videoFrameWidth *= 2.0f;
		camcorderProfile.videoFrameHeight *= 2.0f;
		// The bit rate is fixed at 768000 bits per second regardless of frame size.
		camcorderProfile.videoBitRate = 768000;

		// 编码方式取自高质量方案
		CamcorderProfile recordProfile = CamcorderProfile.get(
				CamcorderProfile.QUALITY_HIGH);
		// Codecs are copied from the high-quality profile, while size and bit rate stay as set
		// above.
		camcorderProfile.videoCodec = recordProfile.videoCodec;
		camcorderProfile.audioCodec = recordProfile.audioCodec;

		camcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
	}

	/**
	 * 初始化保存的相机资源，如果没有录像则打开摄像头
	 */
	private void initCamera() {
		// Skipped while isCameraLocked is set, so a repeated call, such as from onResume, does not
		// set the camera up twice.
		if (!isCameraLocked) {
			if (camera == null) {
				camera = openCamera();
			}
			// If openCamera failed, nothing is set up and isCameraLocked stays false.
			if (camera != null) {
				camera.lock();
				applyCameraParameters();
				// The preview fills rl_video_layout, and prepareVideoRecorder later records onto
				// its surface.
				cameraPreview = new CameraPreviewView(this, camera);
				RelativeLayout preLayout = (RelativeLayout) findViewById(R.id.rl_video_layout);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				cameraPreview.setLayoutParams(layoutParams);
				preLayout.addView(cameraPreview);
				isCameraLocked = true;
			}
		}
	}

	final void keepScreenOn() {
		// Keeps the display on until allowScreenOff clears the flag in onStop.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 允许息屏
	 */
	private void allowScreenOff() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_theclock_recordvideofragment;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_video_record);
		recordButton = (Button) findViewById(R.id.btnRecord);
		cancelButton = (Button) findViewById(R.id.btnReturn);
		finishButton = (Button) findViewById(R.id.btnFinish);
		timerText = (TextView) findViewById(R.id.textTimer);
		hintText = (TextView) findViewById(R.id.textHint);

	}

	@Override
	protected void initListeners() {
		computePreviewSize();
		// Preferences must be loaded before initProfile and applyCameraParameters read them.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		initProfile();
		initCamera();
	}

	@Override
	protected void initData() {
		RecordControlClickListener recordControlClickListener = new RecordControlClickListener(
				this);
		recordButton.setOnClickListener(recordControlClickListener);
		cancelButton.setOnClickListener(recordControlClickListener);
		finishButton.setOnClickListener(recordControlClickListener);
		titleView.setBackBtn(new RecordStopClickListener(this));
	}

	Handler handler = new Handler();

	/**
	 * Reset to 0 by each startRecord.
	 */
	int recordSeconds = 0;

	Runnable recordTimer = new RecordTimerTask(this);

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		// Any recorder error shows the error dialog, which also stops the timer.
		CrashReporter.logTrace("onError==================> " + "type::"
				+ what + "   " + "cod::" + extra);
		showRecordError();
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// Info events, including the max-duration notice, are only logged.
		CrashReporter.logTrace("onInfo==================>");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Finishing on restart closes a stopped screen instead of rebuilding it with a fresh
		// camera.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is rebuilt on every resume; the camera part runs only while isCameraLocked
		// is false.
		initProfile();
		initCamera();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Order matters: recording stops first, then the camera is relocked, its preview stopped
		// and the camera released, and the flag is cleared so that a later initCamera opens it
		// again.
		stopRecord();
		if (camera != null) {
			camera.lock();
			camera.stopPreview();
		}
		releaseCamera();
		isCameraLocked = false;
		allowScreenOff();
	}

}
