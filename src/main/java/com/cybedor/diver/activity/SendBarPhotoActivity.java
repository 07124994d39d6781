/*
 * Builds a post for a bar from text, emoji and photos, adds the device location, uploads the
 * photos and submits the post. initViews places the "add" tile in the photo grid and watches
 * layout changes to track the soft keyboard. initData asks for location updates with a 10-second
 * cutoff and starts a background thread that runs uploadRunnable. initExtras may restore a draft
 * and open the photo picker. Photos arrive from the camera through a preview screen or from the
 * picker and share photosView.photos, where an item whose url is "add" stands for the add tile.
 * uploadPhotos stores the ids of successful uploads in uploadedIds. buildPostInfo assembles the
 * post and saves its hash as a sign in per-user preferences, and submitPost hands the post data to
 * a task.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ApiResponse;
import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.bean.PostInfo;
import com.cybedor.diver.net.ResponseParser;
import com.cybedor.diver.constant.AppConstants;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.EmojiMap;
import com.cybedor.diver.util.HashUtils;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.PreferenceUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 发布酒吧图片页
 * 
 */
public class SendBarPhotoActivity extends BaseActivity {

	/**
	 * The word counter starts by showing this full limit.
	 */
	final int maxWordCount = 3000;

	/**
	 * A null manager means no location request is active; initData only starts one when this is
	 * null, and releaseLocation sets it back to null.
	 */
	LocationManagerProxy locationManager = null;
	boolean locating = false;
	String locationName = "";
	double latitude = 0.0;
	double longitude = 0.0;

	/**
	 * Points at the live activity; it is set in initViews and cleared in onDestroy only if it
	 * still points at this object, so destroying an older instance does not clear a newer one.
	 */
	private static SendBarPhotoActivity instance;

	private View rootView;
	GetPhotosView photosView; // 导入图片控件
	PhotoItem addItem; // 显示添加图片按钮item
	private ScrollView scrollView;
	TextView wordCountView; // 字数统计控件
	EditText contentEdit; // 讨论内容编辑控件
	CheckBox shareCheckBox; // 图片是否分享 checkbox

	private ImageButton faceToggleButton; // 添加表情按钮
	FaceView faceView; // 表情视图
	/**
	 * When set, the next layout pass that does not open the keyboard shows the emoji panel instead
	 * of hiding it, then resets the flag.
	 */
	boolean faceShowPending = false;

	/**
	 * Largest hidden screen height seen so far while the keyboard is open; onLayoutChanged treats
	 * a hidden height at least this large as the keyboard being up.
	 */
	private int keyboardHeight;
	/**
	 * One-shot flag: when set, onLayoutChanged leaves the emoji panel unchanged once and clears
	 * the flag.
	 */
	boolean skipNextLayout = false; // 是否过滤事件

	ArrayList<PhotoItem> photos; // 导入的图片列表
	HashMap<Integer, String> selectedFaces;// 选择的表情列表

	SharedPreferences preferences; // 标签信息缓存
	String sign; // 讨论的标签
	String type = "2"; // 讨论类型

	View faceLayout;
	TextView locationView; // 定位地址显示控件
	private RelativeLayout locationContainer; // 位置栏
	ImageView locateButton; // 重新定位
	TitleView titleView; // 标题栏

	boolean countEnabled = true;

	/**
	 * Set by uploadPhotos to the comma-joined server ids of the photos that uploaded successfully;
	 * "" before any upload or when none succeed.
	 */
	String uploadedIds = ""; // 已上传图片id
	String cachedPath;

	/**
	 * Set when the activity opens straight into the picker; if the picker then returns RESULT_OK
	 * without data, the activity closes.
	 */
	private boolean finishOnCancel = false;

	Handler handler = new SendBarPhotoHandler(this);

	/**
	 * Runs on its own thread, started from initData.
	 */
	Runnable uploadRunnable = new UploadRunnable(this);

	AMapLocationListener locationListener = new SendBarLocationListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_bar_photo;
	}

	@Override
	protected void initViews() {
		instance = this;
		titleView = (TitleView) findViewById(R.id.titleView);
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		wordCountView = (TextView) findViewById(R.id.wordCountView);
		shareCheckBox = (CheckBox) findViewById(R.id.checkBox);

		faceToggleButton = (ImageButton) findViewById(R.id.faceToggleButton);
		faceView = (FaceView) findViewById(R.id.faceView);

		photosView = (GetPhotosView) findViewById(R.id.getPhotosView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);

		locationContainer = (RelativeLayout) findViewById(R.id.locationLayout);
		locationView = (TextView) findViewById(R.id.locationView);

		locateButton = (ImageView) findViewById(R.id.locateButton);

		rootView = findViewById(R.id.rootView);

		faceLayout = findViewById(R.id.faceLayout);

		faceView.setSelectEnable(false);
		// 监听软件盘状态
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

		// 获取标签本地缓存
		preferences = getSharedPreferences(TApplication.instance.getString(R.string.preferences_file_name_tag_label)
				+ TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE);

		// Made here, before initExtras restores a draft into the grid.
		addItem = new PhotoItem();
		// The "add" url is the marker that buildPostInfo and uploadPhotos skip, and restorePhotos
		// also ignores paths equal to "add".
		addItem.setUrl("add");
		// The photo grid shows the add tile by its thumb path.
		addItem.setThumbPath("add");

		// 添加图片按钮
		photosView.photos.add(addItem);
		// After this the grid holds only the add tile, unless a draft restore replaces the list.
		photosView.refreshLayout();
	}

	@Override
	protected void initData() {
		photos = new ArrayList<PhotoItem>();

		// 开启定位
		if (locationManager == null) {
			// Following the usual provider, minimum time and minimum distance argument order,
			// updates are requested about every 2000 ms and for moves of 10 metres.
			locationManager = LocationManagerProxy.getInstance(this);
			// 每隔2000ms发起一次定位请求
			locationManager.requestLocationData("lbs", 2000L, 10.0F, locationListener);

			// 10秒之后停止定位
			handler.postDelayed(locationTimeout, 10000L);
		}

		// 开启图片上传线程
		new Thread(uploadRunnable).start();
	}

	@Override
	protected void initListeners() {
		// 标记地址
		locationContainer.setOnClickListener(new ChooseLocationClickListener(this));

		// 重新定位
		locateButton.setOnClickListener(new RelocateClickListener(this));

		titleView.setLeftBtn(getString(R.string.he_say_title), new SendBarBackClickListener(this));

		// 触摸图片列表
		scrollView.setOnTouchListener(new PhotoListTouchListener(this));

		// 输入框获取焦点
		contentEdit.setOnClickListener(new SendBarPhotoContentListener(this));
		contentEdit.setOnTouchListener(new ContentTouchListener(this));

		// 发布
		titleView.setRightBtn(getString(R.string.label_save), new SendClickListener(this));

		// 启动/关闭表情选择框
		faceToggleButton.setOnClickListener(new FaceToggleClickListener(this));

		// 是否分享图片
		shareCheckBox.setOnCheckedChangeListener(new ShareCheckedListener(this));

		// 表情列表子项点击事件
		faceView.setOnItemClickListener(new FaceItemClickListener(this));

		// 表情列表子项长按事件
		faceView.setOnItemLongClickListener(new FaceItemLongClickListener(this));
		// 删除事件
		faceView.setOnDeleteListener(new FaceDeleteListener(this));

		// 图片列表删除事件
		photosView.setOnDeleteListener(new PhotoDeleteListener(this));

		// 图片列表子项点击事件
		photosView.gridView.setOnItemClickListener(new SendBarPhotoItemListener(this));

		// The counter is set up last, once the other listeners are attached.
		initWordCounter();

	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// pickPhoto defaults to false, so the picker opens only when it is asked for
			// explicitly.
			boolean pickPhoto = extras.getBoolean(getString(R.string.param_pick_photo), false);
			String photoPaths = extras.getString(getString(R.string.param_photo_paths));
			String content = extras.getString(getString(R.string.param_content));
			// A draft is restored only when photo paths are present; text content alone does not
			// trigger a restore.
			if (!TextUtils.isEmpty(photoPaths)) {
				// 还原之前保存的数据
				restorePhotos(photoPaths, content);
			}
			if (pickPhoto) {
				finishOnCancel = true;
				// The picker's result comes back as request 29 in onActivityResult.
				IntentUtil.startActivityForResult(this, SelectPhotoActivity.class, 29);
			}
		}

		// The title is set whether or not extras were present.
		titleView.setTitle(R.string.send_photo_title);

		super.initExtras();
	}

	/**
	 * 拼装讨论实体并保存到本地缓存
	 * 
	 * @param content
	 * @param photoIds
	 * @param location
	 * @param latitude
	 * @param longitude
	 * @param cost
	 * @return
	 */
	final PostInfo buildPostInfo(String content, String photoIds,

	String location, String latitude, String longitude, String cost) {
		// Joins the ids of all grid items except the add tile. Example: a grid [A, B, add] gives
		// "A,B", with a comma added before every item after index 0.
		String images = "";
		for (int j = 0; j < photosView.photos.size(); j++) {
			if (!photosView.photos.get(j).getUrl().equals("add")) {
				if (j == 0) {
					images += photosView.photos.get(j).getId();
				} else {
					images += "," + photosView.photos.get(j).getId();
				}
			}
		}

		// 生成讨论实体
		PostInfo mPostInfo = new PostInfo();

		mPostInfo.setType(getString(R.string.bar_type)); // 类型
		mPostInfo.setUserId(TApplication.getUserInfo().getUserId()); // 用户id
		mPostInfo.setNickname(TApplication.getUserInfo().getNickname()); // 用户昵称
		mPostInfo.setAvatar(TApplication.getUserInfo().getAvatar()); // 用户头像
		mPostInfo.setContent(content); // 讨论内容
		mPostInfo.setImages(images); // 图片
		mPostInfo.setCommentCount(0);
		mPostInfo.setPraiseCount(0);
		mPostInfo.setStatus("1");
		mPostInfo.setShareCount(0);
		// Uses the device clock, so the creation time is local time at the moment the post is
		// built.
		mPostInfo.setCreateTime(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		mPostInfo.setUserGrade(TApplication.getUserInfo().getGrade());
		mPostInfo.setPublicFlag("1");
		mPostInfo.setUserSex(TApplication.getUserInfo().getSex());
		mPostInfo.setUserAge(TApplication.getUserInfo().getAge());
		mPostInfo.setUserCity(TApplication.getUserInfo().getCity());
		mPostInfo.setCollectCount(0);
		mPostInfo.setReadCount(0);
		mPostInfo.setLocation(location);
		mPostInfo.setLatitudeText(latitude);
		mPostInfo.setLongitudeText(longitude);
		mPostInfo.setCost(cost);
		mPostInfo.setTopFlag("0");
		mPostInfo.setClientId(TApplication.getUserInfo().getClientId());
		mPostInfo.setPostState("1");
		try {
			mPostInfo.setAddress(locationName);
			mPostInfo.setLatitude(this.latitude);
			mPostInfo.setLongitude(this.longitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPostInfo.setPhotoIds(photoIds);
		// The hash is taken after every field except the sign is set, so the sign is not part of
		// its own input. Saving it under the same key overwrites the previous post's sign.
		sign = HashUtils.getHash(mPostInfo.toString());

		mPostInfo.setSign(sign); // 记录本次讨论的标签
		// 保存标签到本地缓存
		PreferenceUtils.putString(preferences, getString(R.string.label_sharepreference_sign), sign);

		return mPostInfo;
	}

	/**
	 * 在内容编辑框中添加表情
	 * 
	 * @param resId
	 *            表情在资源文件中的id
	 * @param emojiName
	 *            表情符号
	 */
	final void addEmojiSpan(int resId, String emojiName) {
		// Decodes the emoji drawable and scales it to a 20dp by 20dp square using the screen
		// density.
		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resId), DensityUtil
				.dip2px(this, 20.0F), DensityUtil.dip2px(this, 20.0F), true);
		ImageSpan span = new ImageSpan(this, bitmap);
		String face;
		// Looks up the emoji's text code in faceMap and falls back to the name itself.
		if (EmojiMap.faceMap.get(emojiName) != null) {
			face = EmojiMap.faceMap.get(emojiName);
		} else {
			face = emojiName;
		}
		SpannableString spannableString = new SpannableString(face);
		// The image span covers the whole code, so the box shows the picture while the editable
		// text keeps the code.
		spannableString.setSpan(span, 0, face.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentEdit.append(spannableString);

	}

	/**
	 * 恢复编辑页面
	 * 
	 * @param photos
	 * @param content
	 */
	private void restorePhotos(String photos, String content) {
		try {
			// Resets the grid to only the add tile before restoring, so earlier photos are
			// dropped.
			if (photosView.photos != null && photosView.photos.size() > 0) {
				photosView.photos.clear();
			}
			photosView.photos.add(addItem);
			if (!TextUtils.isEmpty(content)) {
				contentEdit.setText(content);
			}

			// Takes a comma-separated list of paths; entries that are empty, "null" or "add" are
			// skipped. Example: "/a.jpg,null,,add" yields one photo.
			String[] imgs = photos.split(",");

			for (int i = 0; i < imgs.length; i++) {
				if (!imgs[i].equals("null") && !TextUtils.isEmpty(imgs[i]) && !imgs[i].equals("add")) {
					PhotoItem photoItem = new PhotoItem();
					photoItem.setChecked(true); // 默认全部勾选

					photoItem.setPath(imgs[i]);

					// The url and the id are both the path with photoDir swapped for
					// photoCacheDir; the thumbnail uses the same value.
					photoItem.setUrl(imgs[i].replace(AppConstants.photoDir, AppConstants.photoCacheDir));
					// the photo grid shows its thumbnail (the same cached copy)
					photoItem.setThumbPath(photoItem.getUrl());
					photoItem.setId(imgs[i].replace(AppConstants.photoDir, AppConstants.photoCacheDir));
					// 已存在的图片不重复添加
					boolean shouldAdd = true;
					// A photo whose id is already in the grid is not added a second time.
					for (int j = 0; j < photosView.photos.size(); j++) {
						if (photoItem.getId().equals(photosView.photos.get(j).getId())) {
							shouldAdd = false;
							break;
						}
					}

					if (shouldAdd) {
						// Each photo is inserted at the front, so for paths "a,b" the grid becomes
						// [b, a, add] and the add tile stays last.
						photosView.photos.add(0, photoItem);
					}

				}
			}
			photosView.refreshLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发布讨论
	 * 
	 * @param content
	 *            讨论内容
	 * @param photoIds
	 *            photoIds拼接后的字符串
	 * @param location
	 *            地址名字
	 * @param cost
	 * @param latitude
	 * @param longitude
	 * @param images
	 * @param sign
	 */
	final void submitPost(String content, String photoIds, String location, String cost, String latitude,
			String longitude, String images, String sign) {
		// The task takes the fields in a different order than this method does.
		TaskExecutor.execute(new SubmitPostTask(this, photoIds, location, latitude, longitude, images, sign, content));
	}

	/**
	 * 批量上传选中的图片
	 */
	final void uploadPhotos(ArrayList<PhotoItem> selectedPhotos) {
		// Each upload is made in turn on the calling thread and blocks until it returns.
		// uploadedIds is cleared first, so a run where nothing succeeds leaves it "".
		String photoIds = "";
		uploadedIds = "";
		ResponseParser parser = new ResponseParser();
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

		for (int i = 0; i < selectedPhotos.size(); i++) {
			ApiResponse response = parser.uploadImage(selectedPhotos.get(i).getPath());

			// 上传成功
			if (response.getCode().equals(ApiClient.RESPONSE_SUCCESS)) {
				// 返回图片的id
				selectedPhotos.get(i).setId((String) response.getData());
				photos.add(selectedPhotos.get(i));
			}
		}
		// Rewrites the caller's list in place so it keeps only the photos that uploaded, each now
		// holding its server id.
		selectedPhotos.clear();
		selectedPhotos.addAll(photos);
		// 获取文件id
		for (int i = 0; i < selectedPhotos.size(); i++) {
			if (!selectedPhotos.get(i).getUrl().equals("add")) {
				// The comma is added only when the string is not empty. Example: ids 7 and 9 give
				// "7,9".
				if (photoIds.length() == 0) {
					photoIds += selectedPhotos.get(i).getId();
				} else {
					photoIds += "," + selectedPhotos.get(i).getId();
				}
			}
		}
		uploadedIds = photoIds;
	}

	/**
	 * 监听键盘状态 决定是否需要显示或隐藏表情选择栏
	 */
	final void onLayoutChanged() {
		Rect r = new Rect();
		/*
		 * 函数计算的是 这个View 可视宽/高。 如果没有被其他窗口覆盖的情况下，显示高度为100%手机内容高度
		 * 否则为未被覆盖的高度 r.width(); 可视宽度 r.height(); 可视高度
		 */
		rootView.getWindowVisibleDisplayFrame(r);

		int visibleHeight = r.height();

		// Hidden height is screen height minus visible height minus status bar. Example: with a
		// 1920 screen, a 60 status bar and a keyboard leaving 1100 visible, 760 is hidden.
		int rootInvisibleHeight = DensityUtil.getScreenHeight(this) - visibleHeight
				- DensityUtil.getStatusBarHeight(this);

		// Keyboard open: the hidden height is at least the recorded height and the visible area is
		// smaller than the full content height. The height is recorded and the panel is not
		// touched. In the example, 0 <= 760 and 1100 < 1860, so keyboardHeight becomes 760.
		if (keyboardHeight <= rootInvisibleHeight
				&& visibleHeight < DensityUtil.getScreenHeight(this) - DensityUtil.getStatusBarHeight(this)) {
			keyboardHeight = rootInvisibleHeight;
		} else {
			// Keyboard closed, or hidden height below the recorded one: the panel is shown if a
			// show is pending and hidden otherwise, unless a skip was requested.
			if (!skipNextLayout) {
				if (faceShowPending) {
					faceShowPending = false;
					faceLayout.setVisibility(View.VISIBLE);
				} else {
					faceLayout.setVisibility(View.GONE);
				}
			} else {
				skipNextLayout = false;
			}
		}
	}

	/**
	 * 跟踪检测讨论字数
	 */
	private void initWordCounter() {
		wordCountView.setText("" + maxWordCount);

		// 添加编辑框监听
		contentEdit.addTextChangedListener(new WordCountWatcher(this));
	}

	/**
	 * 隐藏表情选择栏
	 */
	final void hideFacePanel() {
		// Hides both the outer layout and the emoji grid.
		faceLayout.setVisibility(View.GONE);
		faceView.setVisibility(View.GONE);
		titleView.setRightBtnState(false);
	}

	/**
	 * 释放定位资源
	 */
	public void releaseLocation() {
		// Stops updates and destroys the proxy. A second call finds null and only assigns null
		// again.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destory();
		}
		locationManager = null;
	}

	// 选择图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: the captured image goes to the preview screen as request 15 along with
		// the new timestamp name.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			// The timestamp name is set here, before the preview, which keeps the camera's image
			// under it.
			AppConstants.photoName = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConstants.cameraImagePath);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConstants.photoName);
			IntentUtil.startActivityForResult(this, ImagePreviewActivity.class, bundle, 15);
		} else if (29 == requestCode && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				finishOnCancel = false;
				// Expects extras whenever data is present.
				String photoPaths = data.getExtras().getString(getString(R.string.photo_image_result_key));
				String content = data.getExtras().getString(getString(R.string.photo_result_find_key));
				// Unchecked cast; the selected faces are kept for later use by this activity.
				selectedFaces = (HashMap<Integer, String>) data.getExtras()
						.getSerializable(getString(R.string.param_selected_face));
				// 还原选择图片界面
				restorePhotos(photoPaths, content);
			} else {
				if (finishOnCancel) {
					finish();
				}
			}

		} else if (requestCode == 15 && resultCode == RESULT_OK) {
			if (data != null) {
				String photoPath = data.getExtras().getString(getString(R.string.pamars_key_objectid));
				String url = data.getExtras().getString(getString(R.string.pamars_key_objecttype));
				// The preview returns the local path under the object-id key and the url under the
				// object-type key.
				File file = new File(photoPath); // 判断是否已经存入sd卡，若没有本地图片已经丢失
				if (file.exists()) {
					PhotoItem newPhoto = new PhotoItem();
					newPhoto.setPath(photoPath);
					newPhoto.setUrl(url);
					// The url also serves as the id, which the duplicate check in restorePhotos
					// compares.
					newPhoto.setId(url);

					if (photosView.photos != null) {
						// Adds only while the grid holds fewer than 10 items, add tile included,
						// so this path allows at most 9 photos; any extra photo is dropped
						// silently.
						if (photosView.photos.size() < 10) {
							// 最新照片缓存在堆栈的最上边
							photosView.photos.add(0, newPhoto);
						}
					}
					photosView.refreshLayout();
				} else {
					ToastUtil.show(this, getString(R.string.photo_lost));
				}
			}
		}
		// super receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Removes a pending timeout so it cannot run after the activity is gone.
		handler.removeCallbacks(locationTimeout);
		releaseLocation();
	}

	/**
	 * 定位超时停止定位
	 */
	private Runnable locationTimeout = new LocationTimeoutRunnable(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 关闭表情选择栏
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with the emoji panel open only closes the panel and returns without calling
			// super, so the activity stays open.
			if (faceLayout.getVisibility() == View.VISIBLE) {
				hideFacePanel();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
