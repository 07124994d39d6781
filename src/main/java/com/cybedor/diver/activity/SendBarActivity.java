/*
 * Screen for composing a post of text with inline emoji plus photos or one video, in a mode chosen
 * by the opening intent. initExtras reads the mode, draft photos and text from whichever of
 * several extra names the caller used. onActivityResult handles the video, camera, preview and
 * draft returns, and updateMediaVisibility then chooses between the photo grid, the video
 * container and the attach buttons. photosView.photos is the shared photo list; initData puts the
 * add placeholder in it and new photos go in front of it. A static instance exposes the live
 * screen, the video player follows the activity's pause, resume and destroy, and posting runs in
 * background tasks.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.VideoPlayerView;

import java.io.File;
import java.util.ArrayList;

public class SendBarActivity extends BaseActivity {
	private static SendBarActivity instance;
	RelativeLayout rootLayout;
	TitleView titleView;
	EditText contentInput;
	ImageButton emojiButton;
	FaceView faceView;
	GetPhotosView photosView;
	CheckBox publicCheckBox;
	CheckBox secretCheckBox;
	/**
	 * 第二种模式下显示的分享状态选择
	 */
	private View secondModeView;
	/**
	 * 第一种模式下显示的推荐
	 */
	private View firstModeView;
	/**
	 * 返回照片数量的TextView
	 */
	private TextView photoCountView;
	/**
	 * 剩余字数上限TextView
	 */
	TextView maxLengthView;

	/**
	 * 照片列表
	 */
	ArrayList<UploadImageBean> photoList;
	SharedPreferences preferences;
	String shareText;

	/**
	 * 添加按钮占位对象
	 */
	UploadImageBean addPlaceholderItem;

	/**
	 * 照片区域的标题TextView
	 */
	TextView photoHeaderView;
	private ScrollView scrollView;
	LinearLayout attachLayout;
	private ImageView attachPhotoButton;
	private ImageView attachCameraButton;
	RelativeLayout mediaContainer;
	private RelativeLayout mediaClickArea;
	private ImageView removeMediaButton;
	String draft = "";
	/**
	 * 1 shows the recommend view with the bar title and hint, 2 shows the share status choice; set
	 * in initExtras.
	 */
	public int mode = 1;
	String photoNames = "";
	/** MD5 of the pending item, sent with the post so the server can tell repeats apart. */
	String photoString = "";
	final int maxLength = 3000;
	/**
	 * Set when a picked video file exists; updateMediaVisibility shows the video container only
	 * when this is true and mediaPath is non-empty.
	 */
	boolean hasMedia;
	String mediaPath = "";
	VideoPlayerView mediaView;
	/**
	 * Height passed to the player view and used by setMediaWidth; a Java int field, so 0 until
	 * assigned.
	 */
	int mediaHeight;

	@Override
	protected int getLayoutResId() {
		return R.layout.sendbaractivity;
	}

	/**
	 * Keeps the stored mediaHeight and applies the given width to the video container.
	 */
	public void setMediaWidth(int width) {
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
		para.height = mediaHeight;
		para.width = width;
		mediaContainer.setLayoutParams(para);
	}

	@Override
	protected void initViews() {
		// Set on every initViews and cleared when that screen is destroyed. getInstance returns
		// the most recently created screen while it exists.
		instance = this;
		titleView = (TitleView) findViewById(R.id.title_view);
		contentInput = (EditText) findViewById(R.id.holdsay_input);
		maxLengthView = (TextView) findViewById(R.id.max_length);
		emojiButton = (ImageButton) findViewById(R.id.getphotos);
		secondModeView = findViewById(R.id.select_share_status);
		firstModeView = findViewById(R.id.bar_recommend);
		publicCheckBox = (CheckBox) findViewById(R.id.public_rb);
		secretCheckBox = (CheckBox) findViewById(R.id.secret_rb);
		photoCountView = (TextView) findViewById(R.id.photos_count);
		faceView = (FaceView) findViewById(R.id.face_view);
		photosView = (GetPhotosView) findViewById(R.id.pick_photos);
		photoHeaderView = (TextView) findViewById(R.id.postyourphoto);
		scrollView = (ScrollView) findViewById(R.id.sendappointment_sv);
		attachLayout = (LinearLayout) findViewById(R.id.bar_attach_layout);
		attachPhotoButton = (ImageView) findViewById(R.id.attach_photo);
		attachCameraButton = (ImageView) findViewById(R.id.attach_camera);
		mediaContainer = (RelativeLayout) findViewById(R.id.media_container);
		mediaClickArea = (RelativeLayout) findViewById(R.id.media_click_area);
		removeMediaButton = (ImageView) findViewById(R.id.remove_media);
		rootLayout = (RelativeLayout) findViewById(R.id.rootview);
		// Queued on the root view's message queue, so it runs after initViews returns rather than
		// during it.
		rootLayout.post(new SendBarLayoutRunnable(this));
		faceView.setSelectEnable(false);
	}

	@Override
	protected void initData() {
		// Starts with the public box unchecked and the share status choice hidden.
		publicCheckBox.setChecked(false);
		secondModeView.setVisibility(View.GONE);
		photoList = new ArrayList<UploadImageBean>();
		addPlaceholderItem = new UploadImageBean();
		addPlaceholderItem.setThumbnailPath("add");
		photosView.photos.add(addPlaceholderItem);
		photosView.refreshLayout();
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		scrollView.setOnTouchListener(new SendBarTouchListener(this));
		titleView.setRightButton(getString(R.string.send), new SendBarSendListener(this));
		contentInput.setOnClickListener(new SendBarCloseListener(this));
		attachPhotoButton.setOnClickListener(new SendBarPhotoListener(this));
		attachCameraButton.setOnClickListener(new SendBarVideoListener(this));
		removeMediaButton.setOnClickListener(new SendBarDeleteMediaListener(
				this));
		emojiButton.setOnClickListener(new SendBarToggleEmojiListener(this));
		faceView.setOnItemClickListener(new SendBarFaceClickListener(this));
		faceView.setOnItemLongClickListener(new SendBarMediaListener(this));
		faceView.setOnDeleteListener(new SendBarBackspaceListener(this));
		photosView.setOnDeleteListener(new SendBarRemoveListener(this));
		photosView.gridView.setOnItemClickListener(new SendBarItemClickListener(this));
		initLengthCounter();
	}

	public static SendBarActivity getInstance() {
		return instance;
	}

	/**
	 * 手动隐藏键盘
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Matches both the down and up events of the back key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 检测底部键盘是否出现 如果出现手动隐藏
			InputMethodManager imm = (InputMethodManager) getSystemService(SendBarActivity.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				titleView.setSoftInputVisible(false);
			}
		}
		// Always passed on, so back still closes the screen after the keyboard is hidden.
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns the value of the first key present, or null when none is; a present key holding null
	 * also gives null without trying later keys.
	 */
	private String firstString(Bundle bundle, int... keys) {
		for (int key : keys) {
			if (bundle.containsKey(getString(key))) {
				return bundle.getString(getString(key));
			}
		}
		return null;
	}

	/**
	 * 初始化参数
	 */
	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Defaults to 1. A value other than 1 or 2 shows neither mode view and sets no title.
			// The screens that open this one name the mode, the photos and the text differently;
			// the first name present is used.
			for (int key : new int[] { R.string.bar_mode, R.string.tag_type, R.string.limit, R.string.label_bundle_flag,
					R.string.extra_data, R.string.key_type, R.string.send_type }) {
				if (bundle.containsKey(getString(key))) {
					// Bundle.getInt falls back to 1 when the stored value is not an int.
					mode = bundle.getInt(getString(key), 1);
					break;
				}
			}
			// Several callers use different names; for example, with photo_paths absent and
			// bundle_share_image present, the latter is used.
			String photos = firstString(bundle, R.string.photo_paths, R.string.bundle_share_image, R.string.key_img_url);
			String txt = firstString(bundle, R.string.draft, R.string.bundle_share_text, R.string.key_notice);
			if (!TextUtils.isEmpty(photos)) {
				loadDraft(photos, txt);
			}
		}
		switch (mode) {
		case 1:
			firstModeView.setVisibility(View.VISIBLE);
			titleView.setTitle(R.string.cybedor_bar);
			contentInput.setHint(getString(R.string.hold_say_bar_hint));
			break;
		case 2:
			secondModeView.setVisibility(View.VISIBLE);
			titleView.setTitle(R.string.ride_dynamic);
			break;
		}
		super.initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle;
		// 选择视频返回
		if (requestCode == 81 && resultCode == RESULT_OK) {
			// Shows the video only when the returned path names an existing file, otherwise a
			// toast.
			if (data != null && data.getExtras() != null) {
				mediaPath = firstString(data.getExtras(), R.string.image_path,
						R.string.extra_path, R.string.intent_path);
				if (new File(mediaPath).exists()) {
					hasMedia = true;
					attachLayout.setVisibility(View.GONE);
					mediaContainer.setVisibility(View.VISIBLE);
					// A new player is made for each pick, sized by mediaHeight, and its click
					// listener is wired to the click area.
					mediaView = new VideoPlayerView(this, "", "", mediaPath,
							"", mediaHeight);
					mediaClickArea.setOnClickListener(mediaView.clickListener);
					// Old children are removed so only the latest player sits in the click area.
					mediaClickArea.removeAllViews();
					mediaClickArea.addView(mediaView);
				} else {
					ToastUtil.show(this, getString(R.string.video_not_exist));
				}
			}
		// 获取照片返回，进入图片预览
		} else if (requestCode == 10
				&& resultCode == RESULT_OK) {
			bundle = new Bundle();
			AppConfig.imageFileName = System.currentTimeMillis() + ".jpg";
			// The preview shows the camera's file and keeps it under this name; the request-15
			// result checks the kept file.
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.cameraImagePath);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.imageFileName);
			ActivityNavigator.startActivityForResultWithExtras(this,
					ImagePreviewActivity.class, bundle, 15);
		// 草稿返回
		} else if (requestCode == 29
				&& resultCode == RESULT_OK) {
			if (data != null) {
				// The picker returns the photos and the search text under its own names.
				loadDraft(firstString(data.getExtras(), R.string.photo_uri, R.string.photo_image_result_key,
						R.string.extra_url), firstString(data.getExtras(), R.string.draft, R.string.photo_result_find_key));
				// Recomputes which attach area shows now that photos may have been added.
				updateMediaVisibility();
			}
		// 图片预览返回
		} else if (requestCode == 15
				&& resultCode == RESULT_OK) {
			if (data != null) {
				String path = data.getExtras().getString(
						getString(R.string.pamars_key_objectid));
				String uri = data.getExtras()
						.getString(getString(R.string.pamars_key_objecttype));
				UploadImageBean bean = null;
				File file = new File(path);
				if (file.exists()) {
					bean = new UploadImageBean();
					bean.setLocalPath(path);
					bean.setThumbnailPath(uri);
					bean.setImagePath(uri);
					// 最多10张照片
					if (photosView.photos != null
							&& photosView.photos.size() < 10) {
						photosView.photos.add(0, bean);
					}
					photosView.refreshLayout();
					updatePhotoCount();
					updateMediaVisibility();
				} else {
					// Every branch, including a missing file or no data, refreshes the visibility.
					updateMediaVisibility();
					ToastUtil.show(this, getString(R.string.sdcard_not_collected));
				}
			} else {
				updateMediaVisibility();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Works like loadDraft in SendAppointmentActivity: comma-separated paths, thumbnail paths from
	 * swapping image and thumbnail directories, duplicates by image path skipped, each inserted at
	 * the front until ten slots including the placeholder are used.
	 */
	private void loadDraft(String photos, String text) {
		try {
			if (!TextUtils.isEmpty(text)) {
				contentInput.setText(text);
			}
			String[] path = photos.split(",");
			for (int i = 0; i < path.length; i++) {
				UploadImageBean bean = new UploadImageBean();
				bean.setLocalPath(path[i]);
				bean.setThumbnailPath(path[i].replace(AppConfig.imageDir, AppConfig.thumbnailDir));
				bean.setImagePath(path[i].replace(AppConfig.imageDir, AppConfig.thumbnailDir));
				bean.setFromDraft(true);
				boolean flag = true;
				for (int j = 0; j < photosView.photos.size(); j++) {
					if (bean.getImagePath().equals(photosView.photos.get(j).getImagePath())) {
						flag = false;
						break;
					}
				}
				// 最多10张照片
				if (photosView.photos != null
						&& photosView.photos.size() < 10) {
					if (flag) {
						photosView.photos.add(0, bean);
					}
				} else {
					break;
				}
			}
			photosView.refreshLayout();
			updatePhotoCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, so destroying an older screen does not wipe a
		// newer one's reference.
		if (instance == this) {
			instance = null;
		}
		if (mediaView != null) {
			// The player is released after the activity's own teardown.
			mediaView.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaView != null) {
			// The player is told about pause and resume so it follows the screen's lifecycle.
			mediaView.onHostPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mediaView != null) {
			mediaView.onHostResume();
		}
	}

	private void initLengthCounter() {
		maxLengthView.setText("3000");
		contentInput.addTextChangedListener(new BarContentTextWatcher(this));
	}

	void insertEmoji(int resId, String text) {
		// Scales the emoji image to 20 dp square; an alias found in EmojiTable.aliasToEmoji is
		// swapped for its emoji text, and the image span covers that whole text, so the field
		// shows the image but keeps the text.
		Bitmap image = BitmapFactory.decodeResource(getResources(), resId);
		image = Bitmap.createScaledBitmap(image, ScreenUtils.dpToPx(this, 20),
				ScreenUtils.dpToPx(this, 20), true);
		ImageSpan span = new ImageSpan(this, image);
		String key = text;
		if (EmojiTable.aliasToEmoji.get(text) != null) {
			key = EmojiTable.aliasToEmoji.get(text);
		}
		SpannableString s = new SpannableString(key);
		s.setSpan(span, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentInput.append(s);
	}

	/**
	 * Uploads the video at videoPath first, then posts the text with it.
	 */
	final void uploadVideoAndSubmit(final String videoPath, final String content,
			final String shareType) {
		TaskExecutor.execute(new SendAppointmentTask(this, content,
				videoPath, shareType));
	}

	/**
	 * Posts the text with its share type, and the uploaded video's image, url, size and duration
	 * when there is one.
	 */
	final void submitQuestion(final String userNo,
			final String content, final String shareType,
			final String imageUrl, final String questionType,
			final String videoUrl, final String videoSize,
			final String videoDuration) {
		// Arguments are passed to SendBarTask in a different order from this method's parameters;
		// keep that mapping when changing either signature.
		TaskExecutor.execute(new SendBarTask(this, imageUrl, content,
				questionType, videoUrl, videoSize, videoDuration, userNo,
				shareType));
	}

	final void updatePhotoCount() {
		// the pictures, without the add tile
		int count = photosView.photos.size() - (photosView.photos.contains(addPlaceholderItem) ? 1 : 0);
		if (count <= 0) {
			photoCountView.setVisibility(View.GONE);
		} else {
			photoCountView.setVisibility(View.VISIBLE);
			photoCountView.setText(count + "");
		}
	}

	final void updateMediaVisibility() {
		// More than one item means at least one photo besides the placeholder; photos then take
		// priority over the video and the attach buttons.
		if (photosView.photos != null && photosView.photos.size() > 1) {
			attachLayout.setVisibility(View.GONE);
			photosView.setVisibility(View.VISIBLE);
			photoHeaderView.setVisibility(View.VISIBLE);
		} else {
			// Without photos the video container shows if a video was picked, otherwise the attach
			// buttons do; the grid and its header hide either way.
			if (hasMedia && !TextUtils.isEmpty(mediaPath)) {
				mediaContainer.setVisibility(View.VISIBLE);
			} else {
				attachLayout.setVisibility(View.VISIBLE);
			}
			photosView.setVisibility(View.GONE);
			photoHeaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * 把图片列表转换为拼接下来的字串
	 */
	void buildPhotoString(ArrayList<UploadImageBean> showList) {
		// Uploads each item on the calling thread, keeps only the successful ones in the caller's
		// list with their server paths, and joins those paths with commas into photoNames.
		this.photoNames = "";
		FriendCircleService service = new FriendCircleService();
		ArrayList<UploadImageBean> beans = new ArrayList<UploadImageBean>();
		for (int i = 0; i < showList.size(); i++) {
			ResponseBean r = service.uploadFile(showList.get(i).getLocalPath());
			if (r.getCode().equals(ApiClient.RESPONSE_SUCCESS)) {
				showList.get(i).setImagePath((String)r.getData());
				beans.add(showList.get(i));
			}
		}
		showList.clear();
		showList.addAll(beans);
		for (int i = 0; i < showList.size(); i++) {
			if (!showList.get(i).getLocalPath().equals("add")) {
				// Only index 0 goes in without a leading comma, e.g. two uploads p1 and p2 give
				// "p1,p2".
				if (i == 0) {
					photoNames += showList.get(i).getImagePath();
				} else {
					photoNames += "," + showList.get(i).getImagePath();
				}
			}
		}
	}
}
