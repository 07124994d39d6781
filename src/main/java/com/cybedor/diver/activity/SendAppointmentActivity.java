/*
 * Screen for composing and posting a ride appointment: departure and destination cities, a date, a
 * people count, text with inline emoji, and optional photos. Results from the camera, image
 * preview, draft and city screens arrive in onActivityResult and are written both into the views
 * and into the appointment bean. photosView.photos is the shared photo list; initData puts the add
 * placeholder in it, new photos are inserted in front of it, and the count shown leaves it out.
 * checkInput validates the form and copies the values into appointment, buildPhotoString uploads
 * the photos and stores their joined server paths on it, and sendAppointment hands the bean to a
 * background task.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.wheel.CustomAccurateWheel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Listener objects are all built with this activity as their argument, so the package-visible
 * fields here are shared with them.
 */
public class SendAppointmentActivity extends BaseActivity {
	TitleView titleView;
	EditText contentInput;
	private ImageButton emojiButton;
	ImageButton photoButton;
	FaceView faceView;
	GetPhotosView photosView;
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
	/**
	 * 添加按钮占位对象
	 */
	UploadImageBean addPlaceholderItem;

	private EditText dateEdit;
	private EditText placeEdit;
	EditText timeEdit;
	private EditText peopleCountEdit;
	private ScrollView scrollView;
	ConfirmDialog wheelDialog;
	/**
	 * 最大文字数上限
	 */
	final int maxLength = 3000;
	/**
	 * Comma-joined server paths of the photos that uploaded; reset to empty at the start of each
	 * buildPhotoString call, then copied to appointment.
	 */
	String photoString = "";
	/**
	 * One bean for the screen's whole life, so values set by city results or by an earlier
	 * checkInput call stay set until overwritten.
	 */
	ActivityBean appointment = new ActivityBean();

	@Override
	protected int getLayoutResId() {
		return R.layout.sendappointmentactivity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		contentInput = (EditText) findViewById(R.id.holdsay_input);
		maxLengthView = (TextView) findViewById(R.id.max_length);
		emojiButton = (ImageButton) findViewById(R.id.emoji);
		photoButton = (ImageButton) findViewById(R.id.getphotos);
		photoCountView = (TextView) findViewById(R.id.photos_count);
		faceView = (FaceView) findViewById(R.id.face_view);
		photosView = (GetPhotosView) findViewById(R.id.pick_photos);
		dateEdit = (EditText) findViewById(R.id.appointmentdate);
		placeEdit = (EditText) findViewById(R.id.appointmentplace);
		timeEdit = (EditText) findViewById(R.id.appointmenttime);
		peopleCountEdit = (EditText) findViewById(R.id.numbercontent);
		scrollView = (ScrollView) findViewById(R.id.sendappointment_sv);
		// The emoji panel starts hidden and the photo grid visible.
		faceView.setVisibility(View.GONE);
		photosView.setVisibility(View.VISIBLE);
		faceView.setSelectEnable(false);
	}

	@Override
	protected void initData() {
		photoList = new ArrayList<UploadImageBean>();
		addPlaceholderItem = new UploadImageBean();
		// The "add" thumbnail marks the add-button slot. It stays in photosView.photos, so list
		// sizes and the ten-slot cap include it.
		addPlaceholderItem.setThumbnailPath("add");
		photosView.photos.add(addPlaceholderItem);
		photosView.refreshLayout();
		titleView.setTitle(R.string.send_appointment);
		contentInput.setHint(getString(R.string.hold_say_hint));
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		scrollView.setOnTouchListener(new AppointmentTouchListener(this));
		titleView.setRightButton(getString(R.string.confirm), new AppointmentConfirmListener(
				this));
		contentInput.setOnClickListener(new ContentClickListener(this));
		emojiButton.setOnClickListener(new ToggleEmojiListener(this));
		photoButton.setOnClickListener(new ShowPhotoListener(this));
		faceView.setOnItemClickListener(new PickerResultListener(this));
		faceView.setOnItemLongClickListener(new SecondaryPickerListener(this));
		faceView.setOnDeleteListener(new SendAppointmentBackspaceListener(this));
		photosView.setOnDeleteListener(new SendAppointmentRemoveListener(this));
		photosView.gridView.setOnItemClickListener(new PhotoItemClickListener(this));
		// dateEdit is the field that shows the departure city from the request-78 result, and
		// placeEdit shows the destination from request 79.
		dateEdit.setOnClickListener(new FromCityClickListener(this));
		placeEdit.setOnClickListener(new ToCityClickListener(this));
		timeEdit.setOnClickListener(new SubmitClickListener(this));
		initLengthCounter();
	}

	/**
	 * 初始化参数
	 */
	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String photos = bundle.getString(getString(R.string.photo_paths));
			String txt = bundle.getString(getString(R.string.draft));
			// Draft text is applied only when photo paths are present too; text alone is ignored.
			if (!TextUtils.isEmpty(photos)) {
				loadDraft(photos, txt);
			}
		}
		super.initExtras();
	}

	/**
	 * 从本地草稿相册中获取照片作为草稿数据
	 */
	private void loadDraft(String photos, String text) {
		try {
			if (!TextUtils.isEmpty(text)) {
				contentInput.setText(text);
			}
			// Paths are comma-separated, and each becomes one bean marked as coming from the
			// draft.
			String[] path = photos.split(",");
			for (int i = 0; i < path.length; i++) {
				UploadImageBean bean = new UploadImageBean();
				bean.setLocalPath(path[i]);
				// Thumbnail and image path both point at the thumbnail copy, found by swapping
				// AppConfig.imageDir for AppConfig.thumbnailDir in the local path.
				bean.setThumbnailPath(path[i].replace(AppConfig.imageDir, AppConfig.thumbnailDir));
				bean.setImagePath(path[i].replace(AppConfig.imageDir, AppConfig.thumbnailDir));
				bean.setFromDraft(true);
				boolean flag = true;
				// A path whose image path is already in the list is skipped, so loading the same
				// draft twice adds nothing.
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
						// Inserting at index 0 reverses the draft order: "a,b" ends up as [b, a,
						// add].
						photosView.photos.add(0, bean);
					}
				} else {
					break;
				}
			}
			// Skipped if anything above throws; beans already inserted stay in the list but the
			// grid and count are not refreshed.
			photosView.refreshLayout();
			updatePhotoCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showDateWheel() {
		// The previous dialog is closed first so only one wheel is on screen.
		if (wheelDialog != null && wheelDialog.isShowing()) {
			wheelDialog.dismiss();
		}
		wheelDialog = new ConfirmDialog(this);
		wheelDialog.setCancelable(true);
		wheelDialog.setCanceledOnTouchOutside(true);
		wheelDialog.initWindow();
		View layoutView = View.inflate(this, R.layout.i_trustworhty_time_yarn,
				null);
		final CustomAccurateWheel wheel = (CustomAccurateWheel) layoutView
				.findViewById(R.id.time);
		// The wheel's first three columns are hidden.
		wheel.firstColumn.setVisibility(View.GONE);
		wheel.secondColumn.setVisibility(View.GONE);
		wheel.thirdColumn.setVisibility(View.GONE);
		Button confrim = (Button) layoutView.findViewById(R.id.confirm);
		// The change, confirm and dismiss listeners all get the same wheel instance to read its
		// value from.
		wheel.setTimeChangeListener(new WheelChangeListener(this, wheel));
		confrim.setOnClickListener(new WheelConfirmListener(this, wheel));
		wheelDialog.setOnDismissListener(new WheelDismissListener(this, wheel));
		wheelDialog.setContentLayout(layoutView);
		wheelDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle;
		// 获取照片返回，进入图片预览
		if (requestCode == 10 && resultCode == RESULT_OK) {
			bundle = new Bundle();
			// Each capture gets a new name from the current milliseconds, stored in AppConfig for
			// the preview screen to use.
			AppConfig.imageFileName = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.cameraImagePath);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.imageFileName);
			ActivityNavigator.startActivityForResultWithExtras(this,
					ImagePreviewActivity.class, bundle, 15);
		// 草稿返回
		} else if (requestCode == 29
				&& resultCode == RESULT_OK) {
			if (data != null) {
				loadDraft(data.getExtras().getString(
						getString(R.string.photo_image_result_key)), data.getExtras()
						.getString(getString(R.string.draft)));
			}
		// 图片预览返回
		} else if (requestCode == 15
				&& resultCode == RESULT_OK) {
			if (data != null) {
				// The objectid extra carries the local file path and objecttype the uri used as
				// both thumbnail and image path.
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
					photosView.photos.add(0, bean);
					photosView.refreshLayout();
					updatePhotoCount();
				} else {
					ToastUtil.show(this, getString(R.string.sdcard_not_collected));
				}
			}

		// 选择出发城市返回
		} else if (requestCode == 78
				&& resultCode == RESULT_OK) {
			if (data != null) {
				String deptCity = data.getExtras().getString(
						getString(R.string.city_name));
				String deptId=data.getExtras().getString(getString(R.string.city_id));
				appointment.setStartCityId(deptId);
				appointment.setStartCity(deptCity);
				// For a foreign city, a three-part name such as "A B C" is shown as "A C"; a name
				// without spaces or with another part count leaves the field unchanged, while the
				// bean still gets the full name.
				if (data.getExtras().getBoolean(
						getString(R.string.foreign_city), false)) {
					if (deptCity.indexOf(" ") != -1) {
						String[] temp = deptCity.split(" ");
						if (temp.length == 3) {
							dateEdit.setText(temp[0] + " " + temp[2]);
						}
					}
				} else {
					dateEdit.setText(deptCity);
				}
			}
		// 选择目的城市返回
		} else if (requestCode == 79
				&& resultCode == RESULT_OK) {
			if (data != null) {
				String target = data.getExtras().getString(
						getString(R.string.city_name));
				appointment.setDestination(target);
				if (data.getExtras().getBoolean(
						getString(R.string.foreign_city), false)) {
					if (target.indexOf(" ") != -1) {
						String[] temp = target.split(" ");
						if (temp.length == 3) {
							placeEdit.setText(temp[0] + " " + temp[2]);
						}
					}
				} else {
					placeEdit.setText(target);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 显示限制的最大字数
	 */
	private void initLengthCounter() {
		maxLengthView.setText("3000");
		contentInput.addTextChangedListener(new ContentTextWatcher(this));
	}

	/**
	 * 向EditText控件插入表情
	 * 
	 * @param resId
	 * @param text
	 */
	void insertEmoji(int resId, String text) {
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
	 * 检测用户输入是否完整
	 * 
	 * @return boolean
	 */
	final boolean checkInput() {
		// Stops at the first missing or invalid field with its own message; fields checked before
		// that point are already written into appointment.
		try {
			// Both the visible text and a start place already on the bean are needed.
			if (TextUtils.isEmpty(dateEdit.getText().toString().trim())
					|| appointment.getStartPlace() == null) {
				ToastUtil.show(this, getString(R.string.appointment_departdate_null));
				return false;
			}
			if (TextUtils.isEmpty(placeEdit.getText().toString().trim())) {
				ToastUtil.show(this, getString(R.string.appointment_place_null));
				return false;
			}
			if (TextUtils.isEmpty(timeEdit.getText().toString().trim())) {
				ToastUtil.show(this, getString(R.string.appointment_time_null));
				return false;
			}
			// Now truncated to whole seconds, so a time parsed from a seconds-only string is not
			// counted as earlier just because of milliseconds.
			Date date = new Date(System.currentTimeMillis() / 1000 * 1000);
			// The chosen day plus the current clock time: today gives exactly now to the second
			// and passes, any earlier day is before now and fails.
			String datetime = timeEdit.getText().toString() + " "
					+ DateUtil.formatCurrent("HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date dateRecord = format.parse(datetime);
			if (dateRecord.before(date)) {
				ToastUtil.showLong(this, getString(R.string.departure_time_illegal));
				return false;
			}
			appointment.setDate(timeEdit.getText().toString().trim());
			if (TextUtils.isEmpty(peopleCountEdit.getText().toString().trim())) {
				ToastUtil.show(this,
						getString(R.string.appointment_peopleCount_null));
				return false;
			} else if (Integer.parseInt(peopleCountEdit.getText().toString()) == 0) {
				ToastUtil.show(this,
						getString(R.string.appointment_peopleCount_null));
				return false;
			}
			appointment.setPeopleCount(peopleCountEdit.getText().toString().trim());
			if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
				ToastUtil.show(this, getString(R.string.send_tb_null));
				return false;
			}
			appointment.setContent(contentInput.getText().toString().trim());
			// The sender comes from TApplication.currentUser.
			appointment.setUserId(TApplication.currentUser.getUserId());
			appointment.setUserName(TApplication.currentUser.getUserName());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	final void updatePhotoCount() {
		// the pictures, without the add tile
		int count = photosView.photos.size() - (photosView.photos.contains(addPlaceholderItem) ? 1 : 0);
		// Zero or fewer pictures hides the badge rather than showing 0.
		if (count <= 0) {
			photoCountView.setVisibility(View.GONE);
		} else {
			photoCountView.setVisibility(View.VISIBLE);
			photoCountView.setText(count + "");
		}
	}

	/**
	 * 发布约车
	 * 
	 * @param appointment
	 */
	void sendAppointment(ActivityBean appointment) {
		// The bean is handed over as is; the task runs outside this call through TaskExecutor.
		TaskExecutor.execute(new AppointmentSubmitTask(this, appointment));
	}

	/**
	 * 把图片列表转换为拼接下来的字串
	 * 
	 * @param showList
	 */
	void buildPhotoString(ArrayList<UploadImageBean> showList) {
		// Calls uploadFile for each item in order on the calling thread; items whose response code
		// is not success are dropped.
		this.photoString = "";
		FriendCircleService service = new FriendCircleService();
		ArrayList<UploadImageBean> beans = new ArrayList<UploadImageBean>();
		for (int i = 0; i < showList.size(); i++) {
			ResponseBean r = service.uploadFile(showList.get(i).getLocalPath());
			if (r.getCode().equals(ApiClient.RESPONSE_SUCCESS)) {
				// The response data replaces the image path with the uploaded file's path.
				showList.get(i).setImagePath((String)r.getData());
				beans.add(showList.get(i));
			}
		}
		// The caller's list is rebuilt in place with only the uploaded items.
		showList.clear();
		showList.addAll(beans);
		for (int i = 0; i < showList.size(); i++) {
			if (!showList.get(i).getLocalPath().equals("add")) {
				// Only index 0 goes in without a leading comma, e.g. two uploads p1 and p2 give
				// "p1,p2".
				if (i == 0) {
					photoString += showList.get(i).getImagePath();
				} else {
					photoString += "," + showList.get(i).getImagePath();
				}
			}
		}
		appointment.setPhotos(photoString);
	}
}
