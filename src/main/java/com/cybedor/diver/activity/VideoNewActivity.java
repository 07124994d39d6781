/*
 * Records a video as a series of short segments from the device camera, previewed on a
 * SurfaceView. onStart opens the back camera and applies profile and preference settings; onResume
 * starts the preview if the camera is missing, and onPause or surfaceDestroyed release it again.
 * startRecording unlocks the open camera and hands it to a MediaRecorder that writes a new mp4
 * file, and stopRecording appends that file as an ItemBean to segments, deleting it again when
 * fewer than 3000 ms were recorded. The segment list lives on in an ItemListBean saved under
 * "parent_bean" across recreation. prefs and profile must be set in initListeners before
 * openCamera runs, because applyCameraParams reads both.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ItemBean;
import com.cybedor.diver.bean.ItemListBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录制视频新方法
 */
public class VideoNewActivity extends BaseBroadcastActivity implements SurfaceHolder.Callback {

	private ImageView galleryButton;

	/**
	 * Bound to the view with id start_direct_flip_cam; switchCamera resets its icon to the off
	 * state when it turns the torch off.
	 */
	ImageView flashButton;

	private SurfaceView surfaceView;

	private ImageView switchButton;

	ImageView deleteButton;

	ImageView undoButton;

	private ImageButton recordButton;

	ImageView doneButton;

	/**
	 * Bound to the view with id start_direct_flash; discardLastSegment shows it again once no
	 * segments remain.
	 */
	ImageView pickButton;

	ImageView backButton;

	private SurfaceHolder surfaceHolder;

	private CamcorderProfile profile;

	private SharedPreferences prefs;

	boolean recording = false;

	boolean minDurationReached = false;

	Camera camera;

	// 1: 正在使用后置摄像头, 0: 正在使用前置摄像头
	int cameraFacing = 1;

	/**
	 * Parameters read by the last applyCameraParams call; switchCamera uses them to turn the torch
	 * off before leaving the back camera.
	 */
	Camera.Parameters cameraParams;

	Handler handler = new Handler();

	/**
	 * Posted with no delay from initListeners.
	 */
	Runnable tickRunnable = new VideoProgressRunnable(this);

	RecordCountDownTimer recordState;

	private MediaRecorder recorder;

	private String currentPath;

	/**
	 * Created by each startRecording call and appended to segments by stopRecording.
	 */
	private ItemBean currentSegment;

	LinearLayout dividerContainer;

	/**
	 * Recorded segments in order: each ItemBean holds the file path as its name, a width as its
	 * count and the cameraFacing value as its index.
	 */
	ArrayList<ItemBean> segments;

	private ItemListBean segmentHolder;

	/**
	 * stopRecording gives a new segment a count of maxWidth minus the previous segment's count.
	 */
	int maxWidth;

	int segmentCount;

	/**
	 * Reset to 0 in initListeners; stopRecording drops the newest segment while this is below
	 * 3000.
	 */
	int elapsedMillis;

	String outputPath;

	int screenWidth;

	// 打开相机
	private Camera getCameraInstance() {
		// Camera.open() with no id opens the first back-facing camera; any exception leaves null,
		// which openCamera checks.
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {

		}
		return c;
	}

	// ----- surface callbacks -----
	/**
	 * 开始预览
	 */
	private void startPreview(SurfaceHolder holder) {
		// With no camera this does nothing, and an IOException from setPreviewDisplay only leaves
		// the preview stopped.
		try {
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}

		} catch (IOException exception) {
		}
	}

	/**
	 * 分辨率
	 */
	public static boolean isSupportedQuality(String quality) {
		// Exact, case-sensitive match on two values; null gives false.
		return "youtube".equals(quality) || "high".equals(quality);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If the camera is not open yet this is a no-op, and onResume starts the preview later.
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Frees the camera with the surface; onResume opens it again when it finds camera null.
		releaseCamera();
	}

	private static boolean containsValue(String value, List<String> list) {
		// Camera getters return null for an unsupported feature, so a null list yields false and
		// the setter is skipped.
		return list != null && list.indexOf(value) >= 0;
	}

	/**
	 * 添加重录的 警告弹框 放弃视频
	 */
	final void showDiscardConfirm() {
		Dialogs.showConfirmDialog(this, getString(R.string.app_name),
				getString(R.string.video_new_discard_msg),
				new VideoDiscardListener(this));
	}

	/**
	 * 转换相机
	 */
	final void switchCamera() {
		// Scans camera ids for the first one facing the other way; if none matches, the loop ends
		// with the current camera and cameraFacing unchanged.
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraFacing == 1) {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// Leaving the back camera with the torch on: the torch is switched off and its
					// icon updated before release.
					if (cameraParams != null) {
						if (cameraParams.getFlashMode() != null
								&& cameraParams.getFlashMode().equals(
										Camera.Parameters.FLASH_MODE_TORCH)) {
							cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
							flashButton.setImageResource(R.drawable.ic_camera_setting_light_off);
						}
						if (camera != null) {
							camera.setParameters(cameraParams);
						}
					}
					// The old camera must be released before the new id is opened; the new camera
					// keeps its default parameters because applyCameraParams is not called here.
					releaseCamera();
					camera = Camera.open(i);
					camera.setDisplayOrientation(90);
					camera.lock();
					startPreview(surfaceHolder);
					cameraFacing = 0;
					return;
				}
			} else {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					releaseCamera();
					camera = Camera.open(i);
					camera.setDisplayOrientation(90);
					camera.lock();
					startPreview(surfaceHolder);
					cameraFacing = 1;
					return;
				}
			}
		}
	}

	/**
	 * 相机参数
	 */
	private void applyCameraParams() {
		// Preview size and frame rate come from the profile built in initProfile, so
		// applyCameraParams needs initProfile to have run.
		cameraParams = camera.getParameters();
		cameraParams.setPreviewSize(profile.videoFrameWidth,
				profile.videoFrameHeight);
		cameraParams.setPreviewFrameRate(profile.videoFrameRate);
		cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		// White balance and colour effect come from preferences, falling back to string resources,
		// and are applied only when the camera lists the value as supported.
		String val = prefs.getString("pref_camera_whitebalance_key",
				getString(R.string.pref_camera_whitebalance_default));
		if (containsValue(val, cameraParams.getSupportedWhiteBalance())) {
			cameraParams.setWhiteBalance(val);
		}
		val = prefs.getString("pref_camera_coloreffect_key",
				getString(R.string.pref_camera_coloreffect_default));
		if (containsValue(val, cameraParams.getSupportedColorEffects())) {
			cameraParams.setColorEffect(val);
		}
		// setParameters throws on settings the camera rejects; the trace is printed and the camera
		// keeps its previous parameters.
		try {
			camera.setParameters(cameraParams);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * 录像
	 */
	@SuppressLint("NewApi")
	final void startRecording() {
		try {
			currentSegment = new ItemBean();
			// Each segment gets its own file named by the current time in milliseconds, for
			// example videoDir + "<millis>.mp4".
			currentPath = AppConfig.videoDir + System.currentTimeMillis()
					+ ".mp4";

			currentSegment.setName(currentPath);

			// The camera must be unlocked before MediaRecorder.setCamera; releaseRecorder locks it
			// again afterwards.
			camera.unlock();
			recorder = new MediaRecorder();
			recorder.setCamera(camera);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// setProfile sets the output format, size, frame rate and codecs, and must follow the
			// source calls; the bit rate set next overrides the profile's 768000 with 1048576.
			recorder.setProfile(profile);
			recorder.setVideoEncodingBitRate(1024 * 1024);
			// Recording is capped at 35 seconds; the info listener receives the max-duration
			// event.
			recorder.setMaxDuration(35 * 1000);
			recorder.setOutputFile(currentPath);
			recorder.setPreviewDisplay(surfaceHolder.getSurface());
			// Orientation hint 90 for the back camera and 270 for the front one, so players rotate
			// the file upright to match the portrait preview.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				if (cameraFacing == 1)
					recorder.setOrientationHint(90);
				else if (cameraFacing == 0)
					recorder.setOrientationHint(270);
			}
			recorder.setOnInfoListener(new VideoRecorderInfoListener(this));
			recorder.setOnErrorListener(new VideoRecorderErrorListener(this));
			recorder.prepare();
			recorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
			showRecordError();
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
			showRecordError();
		} catch (RuntimeException e) {
			e.printStackTrace();
			releaseRecorder();
			showRecordError();
		}
	}

	/**
	 * reset then release frees the recorder; relocking the camera hands it back to this activity
	 * for preview.
	 */
	private void releaseRecorder() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			camera.lock();
		}
	}

	final void showRecordError() {
		Dialogs.showMessageDialog(this, getString(R.string.video_new_broken),
				getString(R.string.video_new_unable_to_initiate),
				new VideoExitListener(this));
	}

	final void stopRecording() {
		if (currentSegment != null) {
			if (segments.size() > 0) {
				// Example: maxWidth 600 and a previous count of 200 give the new segment a count
				// of 400; the first segment gets all of maxWidth.
				currentSegment.setCount(maxWidth
						- segments.get(segments.size() - 1).getCount());
			} else {
				currentSegment.setCount(maxWidth);
			}
			currentSegment.setIndex(cameraFacing);
			segments.add(currentSegment);
		}
		if (recorder != null) {
			try {
				// Listeners are cleared first so stopping does not deliver further info or error
				// callbacks.
				recorder.setOnErrorListener(null);
				recorder.setOnInfoListener(null);
				// MediaRecorder.stop throws a RuntimeException when no valid data was recorded;
				// the catch then frees the recorder and drops the segment.
				recorder.stop();
				recorder.reset();
				recorder.release();
				recorder = null;
				if (elapsedMillis < 3000)
					discardLastSegment();
			} catch (Exception e) {
				releaseRecorder();
				discardLastSegment();
			}
		}
	}

	private void discardLastSegment() {
		ToastUtil.show(this, getString(R.string.record_too_short));
		// Removes the two newest children of the divider strip, only when it holds more than one.
		if (dividerContainer.getChildCount() > 1) {
			dividerContainer.removeViewAt(dividerContainer.getChildCount() - 1);
			dividerContainer.removeViewAt(dividerContainer.getChildCount() - 1);
		}
		if (segments.size() > 0) {
			for (int i = 0; i < segments.size(); i++) {
				// Each pass targets the last segment's file, so only that file is deleted.
				File file = new File(segments.get(segments.size() - 1)
						.getName());
				if (file.exists()) {
					file.delete();
				}
			}
			segments.remove(segments.size() - 1);
			// With no segments left, the buttons go back to their state before any recording.
			if (segments.size() <= 0) {
				undoButton.setVisibility(View.GONE);
				doneButton.setVisibility(View.GONE);
				backButton.setVisibility(View.VISIBLE);
				pickButton.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initProfile() {
		isSupportedQuality(prefs.getString("pref_video_quality_key", "high"));
		Intent launchingIntent = getIntent();
		if (launchingIntent.hasExtra(MediaStore.EXTRA_VIDEO_QUALITY)
				&& launchingIntent.getIntExtra(
						MediaStore.EXTRA_VIDEO_QUALITY, 0) > 0) {
		}
		// The profile is always built from QUALITY_LOW with doubled frame size, for example
		// 320x240 becomes 640x480.
		profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
		profile.videoFrameWidth *= 2;
		profile.videoFrameHeight *= 2;
		profile.videoBitRate = 768000;
		CamcorderProfile newProfile = CamcorderProfile
				.get(CamcorderProfile.QUALITY_HIGH);
		// Codecs are taken from the high-quality profile and the container is forced to MPEG-4,
		// matching the .mp4 file names.
		profile.videoCodec = newProfile.videoCodec;
		profile.audioCodec = newProfile.audioCodec;
		profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
	}

	/**
	 * A 1 dp divider in the divider_light colour, appended at the end of the strip.
	 */
	final void addLightDivider() {
		ImageView dividerView = new ImageView(this);
		dividerView.setBackgroundColor(getResources().getColor(
				R.color.divider_light));
		dividerView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils
				.dpToPx(this, 1), LinearLayout.LayoutParams.MATCH_PARENT));
		dividerContainer.addView(dividerView);
	}

	/**
	 * A 2 dp black divider, appended at the end of the strip.
	 */
	final void addDarkDivider() {
		ImageView dividerView = new ImageView(this);
		dividerView.setBackgroundColor(Color.BLACK);
		dividerView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils
				.dpToPx(this, 2), LinearLayout.LayoutParams.MATCH_PARENT));
		dividerContainer.addView(dividerView);
	}

	final void releaseCamera() {
		if (camera != null) {
			// The preview callback is cleared before stopping; the field is nulled so onResume and
			// onStart reopen the camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_video;
	}

	@Override
	protected void initViews() {
		pickButton = (ImageView) findViewById(R.id.start_direct_flash);
		flashButton = (ImageView) findViewById(R.id.start_direct_flip_cam);
		surfaceView = (SurfaceView) findViewById(R.id.start_direct_content);
		switchButton = (ImageView) findViewById(R.id.start_direct_switch);
		deleteButton = (ImageView) findViewById(R.id.start_delete_image);
		undoButton = (ImageView) findViewById(R.id.start_undo_image);
		recordButton = (ImageButton) findViewById(R.id.start_direct_rec_image);
		doneButton = (ImageView) findViewById(R.id.start_done_image);
		galleryButton = (ImageView) findViewById(R.id.start_direct_folder_image);
		backButton = (ImageView) findViewById(R.id.start_back_image);
		dividerContainer = (LinearLayout) findViewById(R.id.start_direct_container);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) surfaceView
				.getLayoutParams();
		// Sizes the preview at 4:3 in portrait with integer division: width 1080 gives height
		// 1440.
		rl.height = screenWidth / 3 * 4;
		// Shifts the surface up by its overflow past a square plus 44 dp: with width 1080 and 44
		// dp = 132 px, topMargin is -(1440 - 1080 - 132) = -228.
		rl.topMargin = -(screenWidth / 3 * 4 - screenWidth - ScreenUtils
				.dpToPx(this, 44));
		surfaceView.setLayoutParams(rl);

		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) switchButton
				.getLayoutParams();
		// Places the switch button a third of the way across: 1080 / 15 * 5 = 360.
		rp.leftMargin = screenWidth / 15 * 5;
		switchButton.setLayoutParams(rp);
	}

	@Override
	protected void initListeners() {
		handler.postDelayed(tickRunnable, 0L);
		segmentCount = 0;
		elapsedMillis = 0;
		segments = new ArrayList<ItemBean>();
		segmentHolder = new ItemListBean();
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push-buffer surfaces are needed for camera preview on older Android versions and are
		// ignored on newer ones.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		initProfile();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		recordButton.setOnTouchListener(new VideoRecordTouchListener(this));

		undoButton.setOnClickListener(new UndoSegmentListener(this));

		flashButton.setOnClickListener(new FlashToggleListener(this));

		pickButton.setOnClickListener(new RecordClickListener(this));

		doneButton.setOnClickListener(new ConfirmClickListener(this));

		backButton.setOnClickListener(new SelectVideoClickListener(this));

		galleryButton.setOnClickListener(new BackClickListener(this));

		surfaceView.setOnClickListener(new FocusAutoClickListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled;
		// Every back key event is consumed; only the first ACTION_DOWN acts, asking for
		// confirmation when segments exist and otherwise releasing the camera and finishing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				if (segments.size() > 0) {
					showDiscardConfirm();
				} else {
					releaseCamera();
					finish();
				}
			}
			handled = true;

		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 82:
			// Forwards the path returned under request 82 to this activity's caller under the same
			// key and closes; other codes fall through to super only.
			if (resultCode == RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					String path = data.getExtras().getString(getString(R.string.intent_path));
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.intent_path), path);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The recorder is released first so the camera is relocked before it is released.
		if (recorder != null) {
			releaseRecorder();
		}
		releaseCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After onStart the camera is already open and this is skipped; preview then starts from
		// surfaceCreated.
		if (camera == null) {
			openCamera();
			if (camera != null) {
				startPreview(surfaceHolder);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads back the ItemListBean that onSaveInstanceState stores under "parent_bean".
		segmentHolder = (ItemListBean) savedInstanceState
				.getSerializable("parent_bean");
		segments = segmentHolder.getItems();
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		segmentHolder.setItems(segments);
		outState.putSerializable("parent_bean", segmentHolder);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		openCamera();
	}

	private void openCamera() {
		// getCameraInstance opens the back camera, so cameraFacing is reset to 1 on every open.
		camera = getCameraInstance();
		if (camera != null) {
			cameraFacing = 1;
			camera.setDisplayOrientation(90);
			camera.lock();
			applyCameraParams();
		}
	}
}
