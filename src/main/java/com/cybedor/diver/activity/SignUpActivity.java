/*
 * Sign-up screen for a tour. It shows the tour passed in the start intent and the logged-in user,
 * collects username, email and password, and runs the request on SignUpRequestThread behind a
 * progress dialog. initListeners first shows one of two layouts for the current user, then fills
 * price, place and text fields from the TourBean. The click listener calls submitSignUp, which
 * validates the input before the dialog starts the thread. handleSignUpResult closes the dialog
 * and shows a success or failure toast.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

@SuppressLint("HandlerLeak")
public class SignUpActivity extends BaseActivity {
	private TitleView titleView;

	private ScrollView normalLayout;

	private ScrollView specialLayout;

	private ImageView coverImage;

	private ImageView normalAvatar;

	private ImageView specialAvatar;

	private EditText emailEdit;
	
	private EditText usernameEdit;
	
	private EditText passwordEdit;

	private Button signUpButton;

	private Button cancelButton;

	private TextView priceText;

	private TextView titleText;

	private TextView dateText;

	private TextView locationText;

	/**
	 * Created together with the activity, so it exists before any request is started.
	 */
	protected Handler handler = new SignUpHandler(this);

	TourBean eventInfo;
	
	/**
	 * email, username and password are refilled by validateInput on every submit.
	 */
	String email;
	
	String username;
	
	String password;

	private TextView normalNameText;

	private TextView specialNameText;

	private void showUserInfo(UserInfo user) {
		// User type 3 gets the special layout; every other type gets the normal one.
		if (user.getUserType().equals("3")) {
			showSpecialUser();
		} else {
			showNormalUser();
		}
	}

	/**
	 * 根据登入的用户重新加载视图
	 */
	private void showCurrentUser() {
		showUserInfo(TApplication.getUserInfo());
	}

	/**
	 * Each variant reads the name and portrait from TApplication.currentUser and loads the
	 * portrait into its own avatar, passing the index 0 or 1 that matches the tag set in
	 * initViews.
	 */
	private void showNormalUser() {
		normalLayout.setVisibility(View.VISIBLE);
		normalNameText = (TextView) findViewById(R.id.txt_name);
		normalNameText.setText(TApplication.currentUser.getNickName());
		ImageDisplay.displayThumbnail(normalAvatar,
				0, TApplication.currentUser.getPortrait(), "2");
	}

	private void showSpecialUser() {
		specialLayout.setVisibility(View.VISIBLE);
		specialNameText = (TextView) findViewById(R.id.txt_name_recommend);
		specialNameText.setText(TApplication.currentUser.getNickName());
		ImageDisplay.displayThumbnail(specialAvatar,
				1, TApplication.currentUser.getPortrait(), "2");
	}

	private void showProgress() {
		DialogUtil.showDialog(this, getString(R.string.txt_group_processing),
				new SignUpRequestThread(this));
	}

	private boolean validateInput() {
		boolean flag = false;
		email = DateUtils.getText(emailEdit);
		username = DateUtils.getText(usernameEdit);
		password = DateUtils.getText(passwordEdit);
		// Username is checked first, then email presence, then email format, and only the first
		// problem is reported. For example, an empty username with an empty email shows only the
		// username toast. The password is stored but not checked.
		if (TextUtils.isEmpty(username)) {
			ToastUtil.show(this,
					getString(R.string.txt_register_username_empty));
		} else if (TextUtils.isEmpty(email)) {
			ToastUtil.show(this, getString(R.string.txt_register_email_empty));
		} else if (!InputValidator.isEmail(email)) {
			ToastUtil.show(this, getString(R.string.txt_register_email_invalid));
		}else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.sign_up_activity;
	}

	protected void handleSignUpResult(ResponseBean bean) {
		DialogUtil.dismissDialog();
		// Success means the status equals ApiClient.RESPONSE_SUCCESS; any other status is treated
		// as a failure.
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			ToastUtil.show(this, getString(R.string.txt_group_success));
		}else{
			DialogUtil.dismissDialog();
			ToastUtil.show(this, getString(R.string.txt_group_failure));
		}
		
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		signUpButton = (Button) findViewById(R.id.button_signup);
		dateText = (TextView) findViewById(R.id.txt_date);
		titleText = (TextView) findViewById(R.id.txt_club_name);
		locationText = (TextView) findViewById(R.id.txt_location);
		priceText = (TextView) findViewById(R.id.txt_price);
		coverImage = (ImageView) findViewById(R.id.img_cover);
		cancelButton = (Button) findViewById(R.id.button_cencel);
		normalLayout = (ScrollView) findViewById(R.id.sv_normal_container);
		specialLayout = (ScrollView) findViewById(R.id.sv_special_container);
		specialNameText = (TextView) findViewById(R.id.txt_name_recommend);
		normalNameText = (TextView) findViewById(R.id.txt_name);
		normalAvatar = (ImageView) findViewById(R.id.img_avatar);
		specialAvatar = (ImageView) findViewById(R.id.img_avatar_recommend);
		usernameEdit = (EditText) findViewById(R.id.edit_username);
		emailEdit = (EditText) findViewById(R.id.edit_email);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		// These tags match the index argument that showNormalUser and showSpecialUser pass to
		// ImageDisplay.
		normalAvatar.setTag(0);
		specialAvatar.setTag(1);
	}

	@Override
	protected void initListeners() {
		showCurrentUser();
		// The TourBean must be in the intent under key_tour_bean, because every field below reads
		// from it directly.
		eventInfo = (TourBean) getIntent().getSerializableExtra(
				getString(R.string.key_tour_bean));
		// Price times discount, divided by 100.0. For example, a price of 200 with a discount of
		// 80 shows 160.0.
		priceText.setText(String.valueOf((eventInfo.getPrice() * eventInfo
				.getDiscount()) / 100.0));
		locationText.setText(eventInfo.getCountry());
		dateText.setText(eventInfo.getTitle());
		titleText.setText(eventInfo.getRemark());
		ImageDisplay.displayScaled(coverImage, 0,
				eventInfo.getCoverPhoto(), ImageView.ScaleType.CENTER_CROP);
		titleView.setTitle(getString(R.string.txt_group));
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		// The same listener object is attached to both the sign-up and cancel buttons.
		View.OnClickListener listener = new SignUpClickListener(this);
		signUpButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}

	public void submitSignUp() {
		// Only valid input opens the progress dialog and, with it, the request thread.
		if (validateInput()) {
			showProgress();
		}
	}
}
