/*
 * Fragment for the signed-in user's own page: it inflates its layout, binds views and routes
 * clicks, either through its own onClick switch or through small opener classes that start other
 * activities. Profile values come from TApplication.currentUser. Each onStart redraws the avatar
 * and nickname and runs an InfoLoader, which writes the question, partner and diver counts back
 * into the package-visible count views. An auth badge is shown when MainActivity reports a
 * pass-auth notice or a matching broadcast arrives. It is hidden when the auth row is tapped while
 * the stored flag exists. Logout goes through a confirm dialog handled by LogoutConfirmListener.
 */
package com.cybedor.diver.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.WriterException;
import com.cybedor.diver.R;
import com.cybedor.diver.activity.ActivityActivity;
import com.cybedor.diver.activity.DiverAuthActivity;
import com.cybedor.diver.activity.DiverAuthFinishActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.MyCollectionActivity;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.activity.SealListActivity;
import com.cybedor.diver.activity.SettingActivity;
import com.cybedor.diver.activity.SuggestActivity;
import com.cybedor.diver.activity.UserInfoActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

/**
 * 我的
 */
public class PersonalFragment extends BaseFragment implements OnClickListener {

	/**
	 * “参加的活动”文本框
	 */
	private TextView activityText;

	/**
	 * “我的相册”文本框
	 */
	private TextView albumText;

	/**
	 * “我的收藏”文本框
	 */
	private TextView collectionText;

	/**
	 * “意见提交”文本框
	 */
	private TextView suggestText;

	/**
	 * “设置”文本框
	 */
	private TextView settingText;

	/**
	 * 退出按钮
	 */
	private Button logoutButton;


	/**
	 * 标题栏
	 */
	private TitleView titleView;

	/**
	 * 用户头像
	 */
	private ImageView avatarView;

	/**
	 * 用户昵称
	 */
	private TextView nicknameView;

	/**
	 * “参与认证”文本框
	 */
	private TextView sealText;

	/**
	 * “我要认证”区域
	 */
	private RelativeLayout authRow;

	/**
	 * 潜友问答数量
	 */
	TextView questionCountView;

	/**
	 * 潜人圈数量
	 */
	TextView diverCountView;

	/**
	 * 潜伴数量
	 */
	TextView partnerCountView;
	
	/**
	 * 个人资料按钮
	 */
	private RelativeLayout profileRow;
	
	/**
	 * 用户编号
	 */
	private TextView buddyNoView;
 
	/**
	 * 潜吧
	 */
	private LinearLayout diveBarLayout;

	/**
	 * 在线记录
	 */
	private LinearLayout recordLayout;

	/**
	 * 潜约
	 */
	private LinearLayout appointmentLayout;
	
	/**
	 * 二维码
	 */
	private ImageView qrButton;
	
	/**
	 * Last dialog built by showQrDialog, kept so a repeated tap can dismiss one still showing;
	 * null until the first tap.
	 */
	private ConfirmDialog qrDialog;
	
	/**
	 * 认证通过提示
	 */
	private ImageView authBadge;

	/**
	 * bindViews looks up every child in rootView, so it relies on this inflation having run first.
	 */
	@Override
	protected View createView() {
		rootView = View.inflate(getActivity(), R.layout.fragment_personal, null);
		return rootView;
	}

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		// Only the pass-auth action shows the badge; every intent, this one included, is still
		// handed to the base class afterwards.
		if (intent.getAction().equals("com.cybedor.diver.activity.passauthen")) {
			authBadge.setVisibility(View.VISIBLE);
		}
		super.handleBroadcast(context, intent);
	}

	@Override
	protected void bindViews() {
		titleView = (TitleView) rootView.findViewById(R.id.title_view);
		avatarView = (ImageView) rootView.findViewById(R.id.img_avatar);
		nicknameView = (TextView) rootView.findViewById(R.id.nickname_view);
		authRow = (RelativeLayout) rootView.findViewById(R.id.row_auth);
		activityText = (TextView) rootView.findViewById(R.id.text_activity);
		albumText = (TextView) rootView.findViewById(R.id.text_ablum);
		collectionText = (TextView) rootView.findViewById(R.id.text_collection);
		suggestText = (TextView) rootView.findViewById(R.id.text_suggest);
		sealText = (TextView) rootView.findViewById(R.id.text_seal);
		settingText = (TextView) rootView.findViewById(R.id.text_setting);
		logoutButton = (Button) rootView.findViewById(R.id.button_logout);
		questionCountView = (TextView) rootView.findViewById(R.id.count_question);
		diverCountView = (TextView) rootView.findViewById(R.id.count_diver);
		partnerCountView = (TextView) rootView.findViewById(R.id.count_partner);
		profileRow = (RelativeLayout) rootView.findViewById(R.id.row_profile);
		buddyNoView = (TextView) rootView.findViewById(R.id.buddy_no);
		diveBarLayout = (LinearLayout) rootView.findViewById(R.id.diver_bar_layout);
		recordLayout = (LinearLayout) rootView.findViewById(R.id.record_layout);
		appointmentLayout = (LinearLayout) rootView.findViewById(R.id.appointment_layout);
		qrButton = (ImageView) rootView.findViewById(R.id.button_qrcode);
		authBadge = (ImageView) rootView.findViewById(R.id.badge_auth);
		// The tag holds Integer 1, the same value onStart passes to ImageDisplay.displayThumbnail
		// for this view.
		avatarView.setTag(Integer.valueOf(1));
	}

	/**
	 * Ten views share this fragment's onClick switch. The dive bar, record, appointment and avatar
	 * views get their own opener objects, each holding this fragment to reach its activity and
	 * strings.
	 */
	@Override
	protected void bindListeners() {
		authRow.setOnClickListener(this);
		profileRow.setOnClickListener(this);
		activityText.setOnClickListener(this);
		albumText.setOnClickListener(this);
		collectionText.setOnClickListener(this);
		suggestText.setOnClickListener(this);
		settingText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		sealText.setOnClickListener(this);
		qrButton.setOnClickListener(this);
		diveBarLayout.setOnClickListener(new DiveBarOpener(this));
		recordLayout.setOnClickListener(new RecordTabOpener(this));
		appointmentLayout.setOnClickListener(new AppointmentOpener(this));
		avatarView.setOnClickListener(new UserInfoOpener(this));
	}

	@Override
	protected void initData() {
		logoutButton.setVisibility(View.GONE);
		// ShareSDK is initialised with the host activity here; LogoutConfirmListener later looks
		// up its platforms.
		ShareSDK.initSDK(getActivity());
		titleView.setTitle(R.string.personal_title_my);
		// The buddy number is shown only when it is set; otherwise the view keeps its layout text.
		if (!TextUtils.isEmpty(TApplication.currentUser.getBuddyNo())) {
			buddyNoView.setText(TApplication.currentUser.getBuddyNo());
		}
		// The badge is only ever made visible here, not hidden; the null check covers the case
		// where MainActivity.getInstance returns null.
		if(MainActivity.getInstance() !=null && MainActivity.getInstance().hasPassAuthNotice){
			authBadge.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dispatches by view id; an id with no case does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.row_auth:
			SharedPreferences preferences = getActivity().getSharedPreferences(getString(R.string.basic_preference_name) + TApplication.currentUser.getBuddyNo(), 
					Context.MODE_PRIVATE);
			// If the pass-auth flag is stored, the whole per-user file is cleared, not just that
			// key. The badge is then hidden and MainActivity's badge updated, so the notice shows only
			// once.
			if (CacheStore.getValue(preferences,
					getString(R.string.setting_info_is_pass_auth)) != null) {
				preferences.edit().clear().commit();
				authBadge.setVisibility(View.GONE);
				MainActivity.getInstance().updateNewFriendBadge();
			}
			// An auth status of "0" opens the auth form; any other value opens the finish screen
			// with auth_enter set to true.
			if (TApplication.currentUser.getAuthStatus().equals("0")) {
				ActivityNavigator.startActivity(getActivity(), DiverAuthActivity.class);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean(getString(R.string.auth_enter), true);
				ActivityNavigator.startActivityWithExtras(getActivity(), DiverAuthFinishActivity.class, bundle);
			}
			break;
		case R.id.text_activity:
			 // The activity, seal, setting and profile rows open with startActivityClearTask,
			 // while collection and suggest use plain startActivity.
			 ActivityNavigator.startActivityClearTask(getActivity(), ActivityActivity.class);
			break;
		case R.id.text_seal:
			 ActivityNavigator.startActivityClearTask(getActivity(), SealListActivity.class);
			break;
		case R.id.text_ablum:
			// The album screen receives five values from the current user, each under its own
			// string-resource key: id, nickname, avatar, auth flag and user type.
			Bundle bundle= new Bundle();
			// the album's owner, by the user id its other openers hand it
			String albumOwnName = TApplication.currentUser.getUserId();
			bundle.putString(getString(R.string.intent_av_name), albumOwnName);
			// 将相册所属者昵称存入bundle
			String albumOwnNickname = TApplication.currentUser.getNickname();
			bundle.putString(getString(R.string.user_nickname), albumOwnNickname);
			// 将相册所属者头像存入bundle
			String albumOwnAvatar = TApplication.currentUser.getAvatar();
			bundle.putString(getString(R.string.user_avatar_url), albumOwnAvatar);
			// 将相册所属者是否认证存入bundle
			String albumOwnAuth = TApplication.currentUser.getAuthFlag();
			bundle.putString(getString(R.string.intent_has_auth), albumOwnAuth);
			// 将相册所属者类型存入bundle
			String albumOwnType = TApplication.currentUser.getUserType();
			bundle.putString(getString(R.string.intent_user_type), albumOwnType);
			ActivityNavigator.startActivityWithExtras(getActivity(), PersonalAlbumActivity.class, bundle);
			break;
		case R.id.text_collection:
			 ActivityNavigator.startActivity(getActivity(), MyCollectionActivity.class);
			break;
		case R.id.text_suggest:
			 ActivityNavigator.startActivity(getActivity(), SuggestActivity.class);
			break;
		case R.id.text_setting:
			 ActivityNavigator.startActivityClearTask(getActivity(), SettingActivity.class);
			break;
		case R.id.button_logout:
			// Nothing is cleared here; LogoutConfirmListener performs the logout once the dialog
			// reports a click.
			Dialogs.showConfirmDialog(getActivity(), getString(R.string.text_logout_title), getString(R.string.text_logout_content),
					new LogoutConfirmListener(this));
			break;
		case R.id.row_profile:
			 ActivityNavigator.startActivityClearTask(getActivity(), UserInfoActivity.class);
			break;
		case R.id.button_qrcode:
			// A dialog still on screen is dismissed before showQrDialog replaces the field, so
			// repeated taps leave at most one of these dialogs showing.
			if (qrDialog != null && qrDialog.isShowing()) {
				qrDialog.dismiss();
			}
			showQrDialog();
			break;
		}
	}
	
	/**
	 * 显示二维码对话框
	 */
	private void showQrDialog() {
		// A new dialog is built on every call, and it can be closed with back or by touching
		// outside it.
		qrDialog = new ConfirmDialog(getActivity());
		qrDialog.setCancelable(true);
		qrDialog.setCanceledOnTouchOutside(true);
		qrDialog.initStyle();
		View contentView = View.inflate(getActivity(), R.layout.dlg_qrcode, null);
		ImageView showImg = (ImageView) contentView.findViewById(R.id.iv_qr_code);
		// With no buddy number the image keeps its layout content, but the dialog still opens.
		if (!TextUtils.isEmpty(TApplication.currentUser.getBuddyNo())) {
			try {
				// The text passed is "Buddy No:" followed by the number, with 354 as the second
				// argument; a WriterException only prints its trace and leaves the image unset.
				showImg.setImageBitmap(com.zxing.c.a_2.a("Buddy No:" + TApplication.currentUser.getBuddyNo(), 354));
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		// The listener's callback is empty, so closing the dialog changes no fragment state.
		qrDialog.setOnDismissListener(new DialogDismissListener(this));
		qrDialog.setCustomView(contentView);
		qrDialog.show();
	}

	/**
	 * Runs on every start, so returning to this page redraws the avatar and nickname and requests
	 * fresh counts.
	 */
	@Override
	public void onStart() {
		ImageDisplay.displayThumbnail(avatarView, 1,
				TApplication.currentUser.getAvatar(), "2");
		nicknameView.setText(TApplication.currentUser.getNickname());
		if(MainActivity.getInstance() !=null && MainActivity.getInstance().hasPassAuthNotice){
			authBadge.setVisibility(View.VISIBLE);
		}
		loadInfoCounts();
		super.onStart();
	}

	/**
	 * 加载潜友问答，潜人圈，潜伴的数量
	 */
	private void loadInfoCounts() {
		// Each call creates a new InfoLoader bound to this fragment, whose onSuccess fills the
		// count views.
		TaskExecutor.execute(new InfoLoader(this));
	}
}
