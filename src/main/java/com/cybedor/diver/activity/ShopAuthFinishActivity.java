/*
 * Shows a shop's authentication record and lets the user edit and resubmit it. Loading runs as a
 * background task started from initData, and fillViews copies an AuthInfo into the form, including
 * its language list and verification status. Photo, category and language choices come back
 * through onActivityResult, where a picked image first passes through a clipping page before the
 * clipped file is shown; each such result sets dataChanged. checkInput merges the typed values
 * with the loaded authInfo into editInfo and validates them, and submitAuth starts the submit
 * task. A remote photo URL is stored in private preferences per user id, and later loads, the
 * photo browser and validation check it first.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ApiResponse;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ClipConfig;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.parser.ResponseParser;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChoiceDialogUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.LogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.io.File;
import java.util.ArrayList;

public class ShopAuthFinishActivity extends BaseActivity {
	TitleView titleView;
	TextView verifyStatusText;

	private EditText nameEdit;
	private TextView categoryText;
	private EditText contactEdit;
	private TextView languageText;
	TextView typeText;
	private ImageView photoView;
	LinearLayout addPhotoLayout;
	FrameLayout photoFrame;
	private RelativeLayout nameLayout;
	private RelativeLayout categoryLayout;
	private RelativeLayout languageLayout;
	private RelativeLayout typeLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout statusLayout;
	private TextView statusText;
	ImageView coverView;
	ImageView thumbView;

	private ActionDialog actionDialog;
	/**
	 * Absolute path of the image clipped in this session; it is empty until a clip finishes and is
	 * saved across recreation under the "permitPath" key.
	 */
	String photoPath = "";
	/**
	 * Chooses the first dialog button's label and how a clip result is used; only mode 1 shows the
	 * clipped image, and other modes leave the views unchanged.
	 */
	int selectMode = 1;
	/**
	 * Set whenever a clipped photo, category or language result arrives.
	 */
	boolean dataChanged = false;
	ArrayList<Language> languageList;
	/**
	 * Collects the values to submit; category ids and names from a category result stay here
	 * across repeated checkInput calls.
	 */
	AuthInfo editInfo;
	/**
	 * The loaded record; checkInput copies owner id, shop id and fallback values from it, and
	 * returns false while it is null.
	 */
	AuthInfo authInfo;
	private boolean returnToMain;
	/**
	 * Starts false, so the setInputsEnabled call in initExtras disables the editable inputs.
	 */
	boolean editable = false;

	/**
	 * Photo URL passed in through the intent; it becomes null when extras exist without it, which
	 * TextUtils.isEmpty treats the same as empty.
	 */
	private String remotePhotoUrl = "";

	String chosenShopType = "";

	/**
	 * 解析字符串
	 */
	String parseResponse(String jsonString) {
		// Returns response.getData() as text only for the success code and "" for any other code;
		// the code must be non-null because equals is called on it.
		ApiResponse response = new ResponseParser().parse(jsonString);
		String code = response.getCode();
		if (code.equals(ApiClient.RESPONSE_SUCCESS)) {
			return response.getData().toString();
		} else {
			return "";
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_auth_finish;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.aty_title_view);
		verifyStatusText = (TextView) findViewById(R.id.aty_shop_auth_finish_verify_status);
		nameEdit = (EditText) findViewById(R.id.aty_shop_auth_finish_name_edit);
		typeText = (TextView) findViewById(R.id.aty_shop_auth_finish_type_text);
		contactEdit = (EditText) findViewById(R.id.aty_shop_auth_finish_contact_edit);
		languageText = (TextView) findViewById(R.id.aty_shop_auth_finish_language_text);
		categoryText = (TextView) findViewById(R.id.aty_shop_auth_finish_category_text);
		photoView = (ImageView) findViewById(R.id.aty_shop_auth_finish_photo_view);
		addPhotoLayout = (LinearLayout) findViewById(R.id.aty_shop_auth_finish_add_photo_layout);
		photoFrame = (FrameLayout) findViewById(R.id.aty_shop_auth_finish_photo_view_layout);
		contactLayout = (RelativeLayout) findViewById(R.id.aty_shop_auth_finish_contact_layout);
		nameLayout = (RelativeLayout) findViewById(R.id.aty_shop_auth_finish_name_layout);
		categoryLayout = (RelativeLayout) findViewById(R.id.aty_shop_auth_finish_category_layout);
		languageLayout = (RelativeLayout) findViewById(R.id.aty_shop_auth_finish_language_layout);
		typeLayout = (RelativeLayout) findViewById(R.id.aty_shop_auth_finish_type_layout);
		statusLayout = (RelativeLayout) findViewById(R.id.aty_shop_auth_finish_status_layout);
		statusText = (TextView) findViewById(R.id.aty_shop_auth_finish_status_text);
		coverView = (ImageView) findViewById(R.id.aty_actionlist_cover_view);
		thumbView = (ImageView) findViewById(R.id.aty_actionlist_thumb_view);

		// The status row stays hidden until fillViews sees verify status "3".
		statusLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.shop_auth_info));

		FrameLayout.LayoutParams photoParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
		// Width is the screen width minus 30dp of margins, and height is 7/10 of that width,
		// matching the 960×672 clip. Example: a 1080 px screen at density 3 gives 1080 − 90 = 990
		// wide and 990 * 7 / 10 = 693 high, with integer division dropping any remainder.
		photoParams.width = DensityUtil.getScreenWidth(this) - DensityUtil.dipToPx(this, 30.0F);
		photoParams.height = photoParams.width * 7 / 10;
		photoView.setLayoutParams(photoParams);

		FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverView.getLayoutParams();
		// The cover uses the same 10:7 ratio but is measured from the default display width.
		coverParams.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dipToPx(this, 30.0F);
		coverParams.height = coverParams.width * 7 / 10;
		coverView.setLayoutParams(coverParams);

		// Created before loadAuthInfo so that activity results and checkInput have an object to
		// write into.
		editInfo = new AuthInfo();
		// Starts empty; fillViews or a language result fills it.
		languageList = new ArrayList<Language>();
		loadAuthInfo();
	}

	@Override
	protected void initListeners() {
		addPhotoLayout.setOnClickListener(clickListener);
		photoFrame.setOnClickListener(clickListener);
		nameLayout.setOnClickListener(clickListener);
		categoryLayout.setOnClickListener(clickListener);
		languageLayout.setOnClickListener(clickListener);
		typeLayout.setOnClickListener(clickListener);
		contactLayout.setOnClickListener(clickListener);
		statusText.setOnClickListener(clickListener);
		// returnToMain is set in initExtras, so this choice is only right if the extras were read
		// before the listeners are set up.
		if (this.returnToMain) {
			titleView.setBackBtn(new AuthBackClickListener(this));
		} else {
			titleView.showDefaultBack();
		}
		titleView.setRightButton(getString(R.string.info_confirm), new AuthConfirmClickListener(this));
		contactEdit.addTextChangedListener(textWatcher);
		nameEdit.addTextChangedListener(textWatcher);
		// The language text is watched too, so setText from a language result or from fillViews
		// fires the watcher just as typing does.
		languageText.addTextChangedListener(textWatcher);
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			returnToMain = extras.getBoolean(getString(R.string.extra_return_to_main));
			remotePhotoUrl = extras.getString(getString(R.string.extra_image_url));
			if (!TextUtils.isEmpty(remotePhotoUrl)) {
				// The key is the extra_image_url string plus the user id, so each user has a
				// separate saved URL that fillViews, showPhotoBrowser and checkInput read back.
				savePhotoPath(getString(R.string.extra_image_url) + TApplication.getInstance().getUserId(), remotePhotoUrl);
			}
			Boolean forceToPay = getIntent().getExtras().getBoolean(getString(R.string.extra_need_pay), false);

			// A true need-pay flag opens the next page immediately without finishing this
			// activity.
			if (forceToPay) {
				IntentUtil.openNextPage((Context) this);
			}
		}
		// This touches views, so initViews must have run before initExtras.
		setInputsEnabled(editable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 启动图片剪切页面
		if (requestCode == 10 && resultCode == RESULT_OK) {
			// Request 10 clips the image stored at AppConstants.cameraImagePath. The output name
			// is a timestamp kept in the static AppConstants.clipImageName, which the request 15
			// branch reads back, so that name must not change before the clip page returns.
			Bundle bdl = new Bundle();
			AppConstants.clipImageName = System.currentTimeMillis() + ".jpg";
			ClipConfig config = new ClipConfig();
			// The 960×672 output and the 200×140 thumbnail both keep the 10:7 ratio used for the
			// photo view.
			config.setWidth(960);
			config.setHeight(672);
			config.setThumbWidth(200);
			config.setThumbHeight(140);
			config.setImagePath(AppConstants.cameraImagePath);// 设置原始图片路径

			bdl.putSerializable(getString(R.string.key_aspect), config);
			bdl.putString(getString(R.string.key_choice), "1");
			bdl.putString(getString(R.string.key_target), AppConstants.clipImageName);
			// Request code 15 sends the clipped result back to the branch below.
			IntentUtil.startActivityForResult(this, ClipPictureActivity.class, bdl, 15);
		}
		// 启动图片剪切页面
		if (requestCode == 11 && resultCode == RESULT_OK) {
			if (data != null) {
				final Uri uri = data.getData();
				String realPath;
				if (uri.toString().contains("file://")) {
					realPath = uri.toString().replaceAll("file://", "");
				} else if (Build.VERSION.SDK_INT >= 19) { // api >= 19
					realPath = UriUtil.getPath(this, uri);
				} else { // api < 19
					realPath = UriUtil.queryPath(this, uri, null, null);
				}
				// Uses the same clip settings as request 10, with the resolved path as the source
				// image.
				AppConstants.clipImageName = System.currentTimeMillis() + ".jpg";
				Bundle bdl = new Bundle();
				ClipConfig config = new ClipConfig();
				config.setWidth(960);
				config.setHeight(672);
				config.setThumbWidth(200);
				config.setThumbHeight(140);
				config.setImagePath(realPath);// 设置原始图片路径
				bdl.putSerializable(getString(R.string.key_aspect), config);
				bdl.putString(getString(R.string.key_choice), "1");
				bdl.putString(getString(R.string.key_target), AppConstants.clipImageName);
				IntentUtil.startActivityForResult(this, ClipPictureActivity.class, bdl, 15);
			}
		}

		// 剪切完成，设置图片的显示
		if (requestCode == 15 && resultCode == RESULT_OK) {
			if (data != null) {
				LogUtil.debug("imagePath=>" + data.getExtras().getString(getString(R.string.extra_clip_image)) + "\nthumpath=>"
						+ data.getExtras().getString(getString(R.string.extra_thumb_image)));
				// The clipped file is found by the shared name under imageDir; the logged extras
				// are not used to locate it.
				File file = new File(AppConstants.imageDir + AppConstants.clipImageName);
				if (file.exists()) {

					switch (selectMode) {
						case 1:
							photoPath = file.getAbsolutePath();
							// The view shows the thumbnail stored under thumbDir with the same
							// name, while photoPath holds the full-size file.
							photoView.setImageBitmap(BitmapFactory.decodeFile(AppConstants.thumbDir + AppConstants.clipImageName));
							addPhotoLayout.setVisibility(View.GONE);
							photoFrame.setVisibility(View.VISIBLE);
							break;
						default:
							break;
					}

					// Set only when the file exists; a missing file shows a toast and leaves
					// dataChanged as it was.
					dataChanged = true;
				} else {
					ToastUtil.show(this, getString(R.string.auth_action_image_fail));
				}
			}
		}

		// 选择店铺类别
		if (requestCode == 18 && resultCode == RESULT_OK) {
			if (data != null) {
				dataChanged = true;
				String text = data.getExtras().getString(getString(R.string.extra_shop_category_text));
				String ids = data.getExtras().getString(getString(R.string.extra_shop_category_id));
				// Ids and name go into editInfo before anything is displayed, so checkInput sees
				// them even when the label is not updated.
				editInfo.setCategoryIds(ids);
				editInfo.setCategoryName(text);
				Boolean isCustom = data.getExtras().getBoolean(getString(R.string.extra_shop_category_custom), false);
				if (isCustom) {
					// A custom category shows only the first and third parts of exactly three
					// space-separated parts, e.g. "A b C" shows "A C"; any other shape leaves the
					// label unchanged.
					if (text.contains(" ")) {
						String[] texts = text.split(" ");
						if (texts.length == 3) {
							categoryText.setText(texts[0] + " " + texts[2]);
						}
					}
				} else {
					categoryText.setText(text);
				}
			}
		}

		// 选择语言
		if (requestCode == 84 && resultCode == RESULT_OK) {
			if (data != null) {
				dataChanged = true;
				// The language list comes back under the data key, as the language picker returns
				// it, and replaces the current list. Names are joined with "/", e.g. English, French
				// becomes "English/French". An empty list gives "".
				languageList = (ArrayList<Language>) data.getSerializableExtra(getString(R.string.data));
				String lang = "";
				for (int i = 0; i < languageList.size(); i++) {
					if (i == 0) {
						lang = languageList.get(i).getName();
					} else {
						lang = lang + "/" + languageList.get(i).getName();
					}
				}
				languageText.setText(lang);
			}
		}
		// Every returning result, whatever its request code, closes an action dialog that is still
		// showing.
		if (actionDialog != null && actionDialog.isShowing()) {
			actionDialog.dismiss();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With returnToMain set, Back starts MainActivity and then still passes the key to super,
		// so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.returnToMain) {
			IntentUtil.startActivity(this, MainActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the clip path saved under "permitPath" and redraws from the full-size file
		// rather than the thumbnail.
		photoPath = savedInstanceState.getString("permitPath");
		photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("permitPath", photoPath);
		super.onSaveInstanceState(outState);
	}

	void showPhotoBrowser(int position) {
		ArrayList<String> imgUrls = new ArrayList<String>();
		// A saved per-user URL comes first; otherwise the loaded photoUrl is appended to the base
		// taken from system property diver.file.url. authInfo must already be loaded when no URL
		// is saved.
		if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.extra_image_url) + TApplication.getInstance().getUserId()))) {
			imgUrls.add(loadPhotoPath(getString(R.string.extra_image_url) + TApplication.getInstance().getUserId()));
		} else if (!TextUtils.isEmpty(authInfo.getPhotoUrl())) {
			imgUrls.add(System.getProperty("diver.file.url", "http://file.app.example") + authInfo.getPhotoUrl());
		}
		// The browser reads the static imageUrls and imageIndex, so both are replaced before it
		// starts, even when the new list is empty.
		TApplication.imageUrls.clear();
		TApplication.imageUrls.addAll(imgUrls);
		TApplication.imageIndex = position;
		Bundle bdl = new Bundle();
		bdl.putBoolean(getString(R.string.extra_browse_image_noftl), true);
		IntentUtil.startActivityWithExtras(this, ImageBrowseActivity.class, bdl);
	}

	@SuppressLint("InflateParams")
	void showActionDialog(Context context) {
		// Kept in a field so onActivityResult can dismiss it later.
		actionDialog = new ActionDialog(context);
		actionDialog.setCancelable(true);
		actionDialog.setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
		Button btn1 = (Button) view.findViewById(R.id.dialog_action_btn1);
		Button btn2 = (Button) view.findViewById(R.id.dialog_action_btn2);

		// selectMode sets only the first button's label; modes outside 1 to 3 keep the layout's
		// own text.
		switch (selectMode) {
			case 1:
				btn1.setText(getString(R.string.add_course_album));
				break;
			case 2:
				btn1.setText(getString(R.string.set_XXXX_as_cover));
				break;
			case 3:
				btn1.setText(getString(R.string.set_XXXX_as_thumb));
				break;
			default:
				break;
		}
		btn1.setOnClickListener(new DialogFirstButtonListener(this));
		btn2.setOnClickListener(new DialogSecondButtonListener(this));

		actionDialog.setDialogContent(view);
		actionDialog.show();
	}

	void fillViews(AuthInfo result) {
		// Everything runs inside a catch-all, so an exception from one field leaves the remaining
		// views unfilled.
		try {
			if (result != null) {
				if (!TextUtils.isEmpty(result.getVerifyStatus())) {
					// The status is stored app-wide first, and the checks below read it back from
					// there. "2" shows a coloured verify_status_to_pay prefix followed by the
					// server message, "1" shows the waiting text, and "3" shows the failure text
					// plus the audit row, with the reject style when audit state is 1 and the
					// waiting style otherwise.
					TApplication.getInstance().setVerifyStatus(result.getVerifyStatus());
					if ("2".equals(TApplication.getInstance().getVerifyStatus())) {
						verifyStatusText.setText(Html.fromHtml(
								DateUtils.toColorHtml(getString(R.string.verify_status_to_pay), "-65536")
										+ result.getStatusMessage()));
					}
					if ("1".equals(TApplication.getInstance().getVerifyStatus())) {
						verifyStatusText.setText(R.string.verify_status_wait);
					} else if ("3".equals(TApplication.getInstance().getVerifyStatus())) {
						verifyStatusText.setText(R.string.verify_status_failed);
						statusLayout.setVisibility(View.VISIBLE);
						if (result.getAuditState() == 1) {
							statusText.setBackgroundResource(R.drawable.round_reject);
							statusText.setText(getString(R.string.reject));
							statusText.setTextColor(getResources().getColor(R.color.red));
						} else {
							statusText.setBackgroundResource(R.drawable.round_waiting_check);
							statusText.setText(getString(R.string.wait_check));
							statusText.setTextColor(getResources().getColor(R.color.green_butterfly));
						}
					}
				}
				if (!TextUtils.isEmpty(result.getShopName())) {
					nameEdit.setText(result.getShopName());
				}
				// Shop type "1" shows as company, and any other value ("0", sole proprietorship, as
				// ShopAuthActivity sends it) shows as personal.
				if ("1".equals(result.getShopType())) {
					typeText.setText(getString(R.string.company));
				} else {
					typeText.setText(getString(R.string.personal));
				}
				if (!TextUtils.isEmpty(result.getContact())) {
					contactEdit.setText(result.getContact());
				}
				if (!TextUtils.isEmpty(result.getLanguageNames())) {
					// Comma-separated names are shown joined by "/", e.g. "A,B" becomes "A/B", the
					// same form the language result builds.
					if (result.getLanguageNames().contains(",")) {
						languageText.setText(result.getLanguageNames().replaceAll(",", "/"));
					} else {
						languageText.setText(result.getLanguageNames());
					}
				}
				if (!TextUtils.isEmpty(result.getLanguageIds())) {
					// The list is rebuilt by looking up each id through BlogApi, so checkInput can
					// send the same ids again.
					String[] ids = result.getLanguageIds().split(",");
					if (languageList != null) {
						languageList.clear();
					}
					for (int i = 0; i < ids.length; i++) {
						Language language = new BlogApi().findLanguage("language_id", ids[i]);
						languageList.add(language);
					}
				}
				if (!TextUtils.isEmpty(result.getCategoryName())) {
					// "·" separators become spaces, e.g. "A·B" shows as "A B".
					if (result.getCategoryName().contains("·")) {
						categoryText.setText(result.getCategoryName().replaceAll("·", " "));
					} else {
						categoryText.setText(result.getCategoryName());
					}
				}
				// Photo priority: the saved per-user URL first; then, if the record has no photo
				// URL, the intent's remotePhotoUrl or else the add-photo prompt; otherwise the
				// record's own URL.
				if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.extra_image_url) + TApplication.getInstance().getUserId()))) {
					addPhotoLayout.setVisibility(View.GONE);
					photoFrame.setVisibility(View.VISIBLE);
					ImageLoader.displayWithOption(photoView, 0,
							loadPhotoPath(getString(R.string.extra_image_url) + TApplication.getInstance().getUserId()),
							ImageView.ScaleType.CENTER_CROP, "4");
				} else if (TextUtils.isEmpty(result.getPhotoUrl())) {
					if (TextUtils.isEmpty(remotePhotoUrl)) {
						addPhotoLayout.setVisibility(View.VISIBLE);
						photoFrame.setVisibility(View.GONE);
						ImageLoader.display(photoView, 0, result.getPhotoUrl(), ImageView.ScaleType.FIT_XY);
					} else {
						addPhotoLayout.setVisibility(View.GONE);
						photoFrame.setVisibility(View.VISIBLE);
						ImageLoader.displayWithOption(photoView, 0, remotePhotoUrl, ImageView.ScaleType.CENTER_CROP, "4");
					}
				} else {
					addPhotoLayout.setVisibility(View.GONE);
					photoFrame.setVisibility(View.VISIBLE);
					ImageLoader.display(photoView, 0, result.getPhotoUrl(), ImageView.ScaleType.FIT_XY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void savePhotoPath(String key, String value) {
		// The "SHOP_PHOTO_PATH" preferences file is private to the app; commit writes
		// synchronously before returning.
		SharedPreferences preferences = getSharedPreferences("SHOP_PHOTO_PATH", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private String loadPhotoPath(String key) {
		SharedPreferences preferences = getSharedPreferences("SHOP_PHOTO_PATH", MODE_PRIVATE);
		// Returns "" when no URL has been saved under the key.
		String value = preferences.getString(key, "");
		return value;
	}

	void setInputsEnabled(boolean enabled) {
		// Only these four views change; the category and type rows, the contact row and the status
		// text keep their clicks.
		addPhotoLayout.setEnabled(enabled);
		nameEdit.setEnabled(enabled);
		contactEdit.setEnabled(enabled);
		languageText.setEnabled(enabled);
	}

	private void loadAuthInfo() {
		TaskExecutor.execute(new LoadAuthInfoTask(this, this, getString(R.string.auth_loading), true));
	}

	/**
	 * A field initialiser, so it exists at construction, before the lifecycle callbacks, and
	 * initListeners can attach it.
	 */
	private TextWatcher textWatcher = new InputTextWatcher(this);

	/**
	 * 保存申请开店的方法
	 */
	final void submitAuth() {
		// Submission runs through TaskExecutor with its own message; its last flag is false,
		// whereas loading passes true.
		TaskExecutor.execute(new ShopAuthSubmitTask(this, this, getString(R.string.auth_ingMsg2), false));
	}

	final boolean checkInput() {
		boolean success = false;
		// Without a loaded authInfo it returns false at once and shows no toast.
		if (authInfo != null) {
			editInfo.setOwnerId(authInfo.getOwnerId());
			editInfo.setShopId(authInfo.getShopId());
			// Auth type is fixed at "3"; owner and shop ids come from the loaded record.
			editInfo.setAuthType("3");
			editInfo.setShopName(nameEdit.getText().toString().trim());
			editInfo.setContact(contactEdit.getText().toString().trim());
			// chosenShopType, when set, overrides the loaded shop type.
			if (TextUtils.isEmpty(chosenShopType)) {
				editInfo.setShopType(authInfo.getShopType());
			} else {
				editInfo.setShopType(chosenShopType);
			}
			// Checks run in the order name, category, language, contact, photo; the first failure
			// shows its toast and returns false.
			if (TextUtils.isEmpty(editInfo.getShopName())) {
				ToastUtil.show(this, getString(R.string.shop_name_hint));
			} else {
				// A category not chosen here falls back to the loaded ids, and the check fails
				// only when both are empty.
				if (TextUtils.isEmpty(editInfo.getCategoryIds())) {

					if (TextUtils.isEmpty(authInfo.getCategoryIds())) {
						ToastUtil.show(this, getString(R.string.shop_main_business_empty_tips));
						return success;
					} else {
						editInfo.setCategoryIds(authInfo.getCategoryIds());
					}
				}
				// A null list skips the language check and leaves editInfo's language ids
				// unchanged.
				if (languageList != null) {
					if (languageList.size() < 1) {
						if (TextUtils.isEmpty(authInfo.getLanguageIds())) {
							ToastUtil.show(this, getString(R.string.select_language_empty_tips));
							return success;
						} else {
							editInfo.setLanguageIds(authInfo.getLanguageIds());
						}
					} else {
						// Ids are joined with commas, e.g. ids 2 and 5 give "2,5".
						String ids = "";
						for (int i = 0; i < languageList.size(); i++) {
							if (i == 0) {
								ids = ids + languageList.get(i).getId();
							} else {
								ids = ids + "," + languageList.get(i).getId();
							}
						}
						editInfo.setLanguageIds(ids);
					}
				}
				if (TextUtils.isEmpty(editInfo.getContact())) {
					ToastUtil.show(this, getString(R.string.shop_contact_hint));
				} else if (TextUtils.isEmpty(photoPath) && TextUtils.isEmpty(authInfo.getPhotoUrl())
						&& TextUtils.isEmpty(loadPhotoPath(getString(R.string.extra_image_url) + TApplication.getInstance().getUserId()))) {
					ToastUtil.show(this, getString(R.string.auth_avatar_empty_tips));
				} else {
					success = true;
				}
			}
		}
		return success;
	}

	/**
	 * 选择店铺类型
	 */
	final void showTypePicker() {
		// The current label is passed as the preselected choice among the shop_type array items.
		String type = typeText.getText().toString().trim();
		String[] items = getResources().getStringArray(R.array.shop_type);
		ChoiceDialogUtil.showChoiceDialog(this, getString(R.string.shop_type_tips), type, items, new TypeChoiceListener(
				this));
	}

	/**
	 * Shared by every clickable view registered in initListeners.
	 */
	View.OnClickListener clickListener = new ClickHandler(this);

}
