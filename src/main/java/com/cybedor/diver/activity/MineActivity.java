/*
 * Builds the user's profile hub: it binds the header, the menu entries and three stat rows, then
 * sends taps on to other screens. Plain entries share one onClick that switches on the view id,
 * while the three rows and the avatar each get their own listener object holding this activity.
 * Each onStart refreshes the avatar thumbnail, the nickname and the stats from
 * TApplication.currentUser, the shared user state that most handlers read. Stats load through
 * TaskExecutor as a MineLoadStatsTask. Tapping the QR image builds a new dialog that shows the
 * buddy number as a QR code.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.WriterException;
import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;
import com.zxing.encoding.QRCodeEncoder;

/**
 * 我的
 * 
 * @ClassName: MineActivity
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {
	TextView firstLabel, secondLabel, thirdLabel;
	private TitleView titleView;
	private ImageView avatar;
	private TextView nickname, authText, activityText, albumText, collectionText, suggestText, settingText, sealListText,buddyNoText;
	private Button logoutButton;
	private RelativeLayout userInfoLayout;
	private ImageView qrCodeImage;
	private LinearLayout firstRowLayout, secondRowLayout, thirdRowLayout;
	/**
	 * Replaced by a new dialog on each QR tap, so only the latest one is kept here.
	 */
	private ConfirmDialog qrDialog;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_mine;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		avatar = (ImageView) findViewById(R.id.avatar);
		nickname = (TextView) findViewById(R.id.nickname);
		authText = (TextView) findViewById(R.id.authText);		
		activityText = (TextView) findViewById(R.id.activityText);
		albumText = (TextView) findViewById(R.id.albumText);
		collectionText = (TextView) findViewById(R.id.collectionText);
		suggestText = (TextView) findViewById(R.id.suggestText);
		sealListText = (TextView) findViewById(R.id.sealListText);
		settingText = (TextView) findViewById(R.id.settingText);
		logoutButton = (Button) findViewById(R.id.logoutButton);
		firstLabel = (TextView) findViewById(R.id.firstLabel);
		secondLabel = (TextView) findViewById(R.id.secondLabel);
		thirdLabel = (TextView) findViewById(R.id.thirdLabel);
		userInfoLayout = (RelativeLayout) findViewById(R.id.userInfoLayout);
		buddyNoText = (TextView) findViewById(R.id.buddyNoText);
		firstRowLayout = (LinearLayout) findViewById(R.id.firstRowLayout);
		secondRowLayout = (LinearLayout) findViewById(R.id.secondRowLayout);
		thirdRowLayout = (LinearLayout) findViewById(R.id.thirdRowLayout);
		qrCodeImage = (ImageView) findViewById(R.id.qrCodeImage);
		// The album entry and logout button start hidden (GONE), so taps cannot reach their
		// onClick cases while they stay hidden.
		albumText.setVisibility(View.GONE);
		logoutButton.setVisibility(View.GONE);
		avatar.setTag(1);
	}

	@Override
	protected void initListeners() {
		ShareSDK.initSDK(MineActivity.this);
		TApplication.addActivity(this);
		titleView.setTitle(R.string.mine_page_title);
		// The buddy number label is set once, and only when the number is non-empty; otherwise it
		// keeps the text from the layout.
		if (!TextUtils.isEmpty(TApplication.currentUser.getBuddyNo())) {
			buddyNoText.setText(TApplication.currentUser.getBuddyNo());
		}
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		authText.setOnClickListener(MineActivity.this);
		userInfoLayout.setOnClickListener(MineActivity.this);
		activityText.setOnClickListener(MineActivity.this);
		albumText.setOnClickListener(MineActivity.this);
		collectionText.setOnClickListener(MineActivity.this);
		suggestText.setOnClickListener(MineActivity.this);
		settingText.setOnClickListener(MineActivity.this);
		logoutButton.setOnClickListener(MineActivity.this);
		sealListText.setOnClickListener(MineActivity.this);
		qrCodeImage.setOnClickListener(this);
		// The rows and the avatar get their own listener objects instead of this onClick, so their
		// ids need no case in the switch below.
		firstRowLayout.setOnClickListener(new MineDiveBarClickListener(this));
		secondRowLayout.setOnClickListener(new MineRecordClickListener(this));
		thirdRowLayout.setOnClickListener(new MineAppointmentClickListener(this));
		avatar.setOnClickListener(new MineUserInfoClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// One switch serves every view registered with this activity as listener, and unknown ids
		// fall to default and do nothing. The activity, user info, setting and seal list screens
		// open through startActivityClearTask; the rest open through startActivity or
		// startActivityWithExtras.
		switch (view.getId()) {
		case R.id.activityText:
			ActivityNavigator.startActivityClearTask(this, ActivityActivity.class);
			break;
		case R.id.userInfoLayout:
			ActivityNavigator.startActivityClearTask(this, UserInfoActivity.class);
			break;
		case R.id.settingText:
			ActivityNavigator.startActivityClearTask(this, SettingActivity.class);
			break;
		case R.id.authText:
			// An auth state of "0" opens the authentication form. Any other value opens the
			// finished screen with true stored under the shangjian key.
			if (TApplication.currentUser.getAuthState().equals("0")) {
				ActivityNavigator.startActivity(this, DiverAuthActivity.class);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean(getString(R.string.shangjian), true);
				ActivityNavigator.startActivityWithExtras(this, DiverAuthFinishActivity.class, bundle);
			}
			break;
		case R.id.albumText:
			// The album screen gets the current user's login state, nickname, user id, user name
			// and diver id, each under a key read from string resources; the nickname goes under
			// the userHead key.
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.isLogin), TApplication.currentUser.getLoginState());
			bundle.putString(getString(R.string.userHead), TApplication.currentUser.getNickname());
			bundle.putString(getString(R.string.Userids), TApplication.currentUser.getUserId());
			bundle.putString(getString(R.string.UserName), TApplication.currentUser.getUserName());
			bundle.putString(getString(R.string.DiverID), TApplication.currentUser.getDiverId());
			ActivityNavigator.startActivityWithExtras(this, PersonalAlbumActivity.class, bundle);
			break;
		case R.id.collectionText:
			ActivityNavigator.startActivity(this, MyCollectionActivity.class);
			break;
		case R.id.suggestText:
			ActivityNavigator.startActivity(this, SuggestActivity.class);
			break;
		case R.id.logoutButton:
			// Only a confirmation is asked for here; the logout step is left to
			// MineLogoutListener, passed as the dialog's listener.
			Dialogs.showConfirmDialog(this, getString(R.string.title), getString(R.string.exit_login_prompt), new MineLogoutListener(MineActivity.this));
			break;
		case R.id.sealListText:
			ActivityNavigator.startActivityClearTask(this, SealListActivity.class);
			break;
		case R.id.qrCodeImage:
			showQrCodeDialog();
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a fresh ConfirmDialog on each call with its buttons hidden, so the user closes it by
	 * a back press or a touch outside.
	 */
	private void showQrCodeDialog() {
		qrDialog = new ConfirmDialog(this);
		qrDialog.setCancelable(true);
		qrDialog.setCanceledOnTouchOutside(true);
		qrDialog.hideButtons();
		View view = View.inflate(this, R.layout.buddyno_qrcode_layout, null);
		ImageView image = (ImageView) view.findViewById(R.id.buddyQRCodeImage);
		// With an empty buddy number no bitmap is set, and a WriterException is only printed; in
		// both cases the dialog still opens and the image keeps what the layout gives it.
		if (!TextUtils.isEmpty(TApplication.currentUser.getBuddyNo())) {
			try {
				// Encodes "Buddy No:" followed by the number, e.g. "Buddy No:12345", passing 354
				// as the size argument.
				Bitmap qrBitmap = QRCodeEncoder.createQRCode("Buddy No:" + TApplication.currentUser.getBuddyNo(), 354);
				image.setImageBitmap(qrBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		qrDialog.setOnDismissListener(new MineDismissListener(this));
		qrDialog.setCustomView(view);
		qrDialog.show();
	}

	private void loadStats() {
		// The load is only handed to TaskExecutor here; MineLoadStatsTask holds this activity.
		TaskExecutor.execute(new MineLoadStatsTask(this));
	}

	@Override
	protected void onStart() {
		// Runs on every start, so changes made to currentUser elsewhere show when this screen
		// comes back, and the stats reload as well.
		ImageDisplay.displayThumbnail(avatar, 1, TApplication.currentUser.getUserId(), "2");
		nickname.setText(TApplication.currentUser.getNickname());
		loadStats();
		super.onStart();
	}
}
