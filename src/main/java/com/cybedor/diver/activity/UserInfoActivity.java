/*
 * Shows and edits the signed-in user's profile, taken from TApplication.currentUser and
 * TApplication.getUserInfo(), and redraws it from them on every onStart. Every row shares one
 * click listener. The avatar goes through a chain of request codes: a camera (10) or gallery (11)
 * result is passed to the cropper (12), and the cropped file at AppConfig.TEMP_PORTRAIT_PATH is
 * uploaded behind a loading dialog. onUpdateResult then handles the upload's answer. Profile saves
 * run through saveUserInfo and end in onSaveResult, which uses genderCode to undo a rejected
 * gender change.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ClipPictureBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;
import java.util.HashMap;

public class UserInfoActivity extends BaseBroadcastActivity {

	private TitleView titleView; // 标题栏
	private ImageView avatarView; // 头像
	private View portraitRow;
	private View accountRow;
	private View nicknameRow;
	private View genderRow;
	private View birthdayRow;
	private View signatureRow;
	private View locationRow;
	private View remarkRow;
	private LinearLayout infoContainer;
	private TextView usernameView, signatureView, bindingView,
			nicknameView, remarkView;
	TextView genderView, locationView, birthdayView;
	/**
	 * The gender last read or confirmed saved, so a failed save can restore the user object;
	 * showUserInfo stores "-1" when none is set.
	 */
	private String genderCode;
	String userId, username, signature;
	/**
	 * Holds the binding text shown in bindingView, not the profile nickname.
	 */
	String nickname = "";
	Handler handler = new UserInfoHandler(this);

	/**
	 * 保存修改结果
	 * 
	 * @param rb
	 */
	void onSaveResult(ResponseBean rb) {
		DialogUtil.dismissDialog();
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			OperaSubmitter.submit("04_01");
			new LocalDataDao().saveUser(TApplication.currentUser);
			// A successful save makes the new gender the value to restore to after a later
			// failure.
			genderCode = TApplication.currentUser.getGender();

			ToastUtil.show(UserInfoActivity.this,
					getString(R.string.save_successfully));

		} else {
			TApplication.currentUser.setGender(genderCode); // 保存不成功时还原
			// Redrawing from the restored user object puts the old gender back on screen.
			showUserInfo();
			ToastUtil.show(UserInfoActivity.this,
					getString(R.string.fail_tousave));
		}
	}

	/**
	 * 基于头像图片参数去获取裁剪结束后的图片
	 * 
	 * @param imgUrl
	 */
	private void cropAvatar(String imgUrl) {
		// Asks for a square 600 by 600 crop; request code 12 is the one onActivityResult answers
		// by uploading.
		Bundle extras = new Bundle();
		ClipPictureBean clipPictureBean = new ClipPictureBean();
		clipPictureBean.setSrcPath(imgUrl);
		clipPictureBean.setOutputX(600);
		clipPictureBean.setOutputY(600);
		clipPictureBean.setAspectX(1);
		clipPictureBean.setAspectY(1);

		extras.putSerializable(getString(R.string.key_aspect), clipPictureBean);
		ActivityNavigator.startActivityForResultWithExtras(UserInfoActivity.this, ClipPictureActivity.class, extras, 12); // 开始裁剪图片

	}

	private void uploadAvatar(HashMap<String, File> files) {
		// The upload runs in UserInfoUpdateThread while the loading dialog is up; onUpdateResult
		// dismisses it.
		DialogUtil.showDialog(
				UserInfoActivity.this, getString(R.string.loading),
				new UserInfoUpdateThread(UserInfoActivity.this, files));
	}

	/**
	 * 保存修改结果
	 * 
	 * @param rb
	 */
	final void onUpdateResult(ResponseBean rb) {
		DialogUtil.dismissDialog();
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			OperaSubmitter.submit("04_01");
			// The response object's string becomes the new portrait. It is then stored locally and
			// written into the chat records keyed by the user's chat account.
			TApplication.currentUser.setPortrait(rb.getObject().toString());
			ToastUtil.show(UserInfoActivity.this,
					getString(R.string.save_successfully));

			// 加载头像
			loadAvatar();
			new LocalDataDao().saveUser(TApplication.currentUser);
			new LocalDataDao().updatePortraitInChat("1",
					TApplication.currentUser.getPortrait(),
					TApplication.currentUser.getChatAccount());
			new LocalDataDao().updateChatPortraitByUsername(
					TApplication.currentUser.getChatAccount(),
					TApplication.currentUser.getPortrait());

		} else {
			ToastUtil.show(UserInfoActivity.this, rb.getInfo());
		}
	}

	private void showUserInfo() {
		userId = TApplication.currentUser.getUserId();
		try {
			// Only the last comma-separated part is kept: a binding of "a,b" shows "b", and "abc"
			// shows as is. On any exception the raw binding string is shown.
			if (!TextUtils.isEmpty(TApplication.currentUser.getBinding())) {
				if (TApplication.currentUser.getBinding().indexOf(",") != -1) {
					String[] temps = TApplication.currentUser.getBinding().split(",");
					nickname = temps[temps.length - 1];
				} else {
					nickname = TApplication.currentUser.getBinding();
				}
			}
		} catch (Exception ex) {
			nickname = TApplication.currentUser.getBinding();
			ex.printStackTrace();
		}
		genderCode = TApplication.currentUser.getGender();
		signature = TApplication.currentUser.getSignature();
		username = TApplication.currentUser.getUsername();
		usernameView.setText(username);
		bindingView.setText(nickname);
		signatureView.setText(signature);
		String nickName = "";
		// The nickname is used whenever it is non-empty, and the alias only when the nickname is
		// empty. If both are empty, or the info is null, the field shows "".
		if (TApplication.getUserInfo() != null) {
			if (!TextUtils.isEmpty(TApplication.getUserInfo().getNickname())
					&& TextUtils.isEmpty(TApplication.getUserInfo().getAlias())) {
				nickName = TApplication.getUserInfo().getNickname();
			} else if (TextUtils.isEmpty(TApplication.getUserInfo().getNickname())
					&& !TextUtils.isEmpty(TApplication.getUserInfo().getAlias())) {
				nickName = TApplication.getUserInfo().getAlias();
			} else if (!TextUtils.isEmpty(TApplication.getUserInfo().getNickname())
					&& !TextUtils.isEmpty(TApplication.getUserInfo().getAlias())) {
				nickName = TApplication.getUserInfo().getNickname();
			}
		}
		nicknameView.setText(nickName);
		birthdayView.setText(TApplication.getUserInfo().getBirthday());
		// Province and city are joined with no separator.
		locationView.setText(TApplication.getUserInfo().getProvince() + TApplication.getUserInfo().getCity());

		// Cleared first because this runs on every onStart; with tagSize 1 the loop adds exactly
		// one row.
		infoContainer.removeAllViews();
		int tagSize = 1;
		for (int i = 0; i < tagSize; i++) {
			View child = View.inflate(this, R.layout.item_userinfo, null);
			TextView labelView = (TextView) child
					.findViewById(R.id.user_info_item_label);
			TextView valueView = (TextView) child
					.findViewById(R.id.user_info_item_value);
			labelView.setTextColor(ColorStateList
					.valueOf(getResources().getColor(R.color.custom_text_gray)));

			// Diver type "3" shows its own name and detail from the info. Types "1" and "2" get
			// fixed labels, and any other value gets the generic diver label with the value
			// hidden.
			if (TApplication.getUserInfo().getDiverType().equals("3")) {
				valueView.setVisibility(View.VISIBLE);
				valueView.setText(TApplication.getUserInfo().getDiverTypeDetail());
				labelView.setText(TApplication.getUserInfo().getDiverTypeName());
			} else if (TApplication.getUserInfo().getDiverType().equals("1")) {
				labelView.setText(R.string.scuba_student);
				valueView.setVisibility(View.GONE);
			} else if (TApplication.getUserInfo().getDiverType().equals("2")) {
				labelView.setText(R.string.scuba_instructor);
				valueView.setVisibility(View.GONE);
			} else {

				labelView.setText(R.string.scuba_diver);
				valueView.setVisibility(View.GONE);
			}

			infoContainer.addView(child);
		}
		

		// 如果性别Code不为空
		if (!TextUtils.isEmpty(genderCode) && !genderCode.equals("-1")) {
			// Any set gender other than "1" shows as female. An empty gender is normalised to "-1"
			// so onSaveResult can restore it.
			if (TApplication.currentUser.getGender().equals("1")) {
				genderView.setText(getString(R.string.male));
			} else {
				genderView.setText(getString(R.string.female));
			}
		} else {
			genderView.setText("");
			genderCode = "-1";
		}

		loadAvatar();
	}

	final void showGenderDialog() {
		// The text now shown is passed as the preselected choice.
		final String oldValue = genderView.getText().toString().trim();
		String[] items = getResources().getStringArray(R.array.genders);

		Dialogs.showTitledChoice(UserInfoActivity.this,
				getString(R.string.select_sex_title), oldValue, items,
				new UserInfoGenderSelectListener(this));

	}

	/**
	 * Saves the edited profile behind a loading dialog; onSaveResult gets the answer.
	 */
	final void saveUserInfo() {
		// The save runs in UserInfoLoadThread behind the dialog; onSaveResult dismisses it and
		// reports the outcome.
		DialogUtil.showDialog(UserInfoActivity.this,
				getString(R.string.logging_out), new UserInfoLoadThread(
						UserInfoActivity.this));
	}

	/**
	 * 加载头像
	 */
	private void loadAvatar() {
		// Shows the portrait's thumbnail URL, not the full portrait.
		ImageDisplay.displayThumbnail(avatarView, 0,
				TApplication.currentUser.getPortraitThumbnail(), "2");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_userinfo;
	}

	// 头像的ActionSheet
	public void showAvatarOptions(Context context) {
		String[] items = context.getResources().getStringArray(R.array.avatars);
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setTitle(context.getString(R.string.upload_photo_title));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// UserInfoAvatarSelectListener handles the chosen entry from the avatars array.
		dialog.setMenuItems(items, new UserInfoAvatarSelectListener(this));
		dialog.show();
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.released_title);
		usernameView = (TextView) findViewById(R.id.userinfo_account);
		signatureView = (TextView) findViewById(R.id.userinfo_signature);

		bindingView = (TextView) findViewById(R.id.userinfo_binding);
		genderView = (TextView) findViewById(R.id.userinfo_gender);
		locationView = (TextView) findViewById(R.id.userinfo_location);
		birthdayView = (TextView) findViewById(R.id.userinfo_birthday);

		nicknameView = (TextView) findViewById(R.id.userinfo_nickname);
		remarkView = (TextView) findViewById(R.id.userinfo_remark);
		avatarView = (ImageView) findViewById(R.id.userinfo_avatar);

		infoContainer = (LinearLayout) findViewById(R.id.user_info_info_less);

		portraitRow = findViewById(R.id.userinfo_avatar_cell);
		genderRow = findViewById(R.id.userinfo_gender_cell);
		nicknameRow = findViewById(R.id.userinfo_nickname_cell);
		birthdayRow = findViewById(R.id.userinfo_birthday_cell);
		accountRow = findViewById(R.id.userinfo_account_cell);
		signatureRow = findViewById(R.id.userinfo_signature_cell);
		locationRow = findViewById(R.id.userinfo_location_cell);
		remarkRow = findViewById(R.id.userinfo_remark_cell);

		avatarView.setTag(Integer.valueOf(0));
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.personal_info));
	}

	@Override
	protected void initData() {
		// 标题栏
		titleView.showBackBtn();

		// One listener instance serves every row plus the password and qualification layouts; both
		// remarkView and remarkRow get it.
		UserInfoItemClickListener listener = new UserInfoItemClickListener(this);
		remarkView.setOnClickListener(listener);
		accountRow.setOnClickListener(listener);
		nicknameRow.setOnClickListener(listener);
		genderRow.setOnClickListener(listener);
		portraitRow.setOnClickListener(listener);
		birthdayRow.setOnClickListener(listener);
		signatureRow.setOnClickListener(listener);
		locationRow.setOnClickListener(listener);
		remarkRow.setOnClickListener(listener);
		findViewById(R.id.fragment_user_info_alter_password_layout).setOnClickListener(listener);
		findViewById(R.id.fragment_user_info_qualification_layout).setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 如果头像裁剪结束
		if (requestCode == 12 && resultCode == RESULT_OK) {
			// The cropped image is read from the fixed temp path. Nothing is uploaded if the file
			// is absent, and it goes up under the key "c_user_portrait".
			java.io.File file = new java.io.File(AppConfig.TEMP_PORTRAIT_PATH);
			if (file.exists()) {
				HashMap<String, File> fileParams = new HashMap<String, File>();
				fileParams.put("c_user_portrait", new File(AppConfig.TEMP_PORTRAIT_PATH));
				uploadAvatar(fileParams);
			}

		} else if (requestCode == 10
				&& resultCode == RESULT_OK) // 如果是拍照得到的图片并结束，需要传到裁剪页面
		{
			// The camera result is read from the same temp path that the crop result is later read
			// from.
			cropAvatar(AppConfig.TEMP_PORTRAIT_PATH);
		} else if (requestCode == 11
				&& resultCode == RESULT_OK) { // 如果是从相册中获得图片后
			if (data != null) {
				Uri uri = data.getData();
				String path = uri.toString();
				String filePath = null;

				//get the Uri Type
				if (path.indexOf("file://") != -1) {
					filePath = path.toString().replaceAll("file://", "");
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// 如果是从相册中读取图片并且版本是4.4及以上
					filePath = UriUtil.getPathFromUri(UserInfoActivity.this, uri);
				} else {
					//如果版本低于4.4
					filePath = UriUtil.queryPath(UserInfoActivity.this, uri,
							null, null);
				}
				cropAvatar(filePath);
			}

		} else if (requestCode == 28
				&& resultCode == RESULT_OK) {
			// 退出登录
			LoginManager.logout();
			finish();
		}
		// The base class is called for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		// Redrawn before super.onStart on each start, so changes saved on other screens show up
		// when the user returns.
		showUserInfo();
		super.onStart();
	}

}
