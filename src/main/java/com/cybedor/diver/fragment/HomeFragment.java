/*
 * Home screen for the logged-in user: shows name, role, select-record count and several badges and
 * counts, and opens other screens from shortcut and entry views. The shown callback tasks write
 * their results directly into the package-private view fields, so bindViews must have run before
 * any of them completes. onResume starts every refresh, and broadcasts refresh individual parts. A
 * floating icon and a popup list of records are driven by HomeHandler, whose message 1 calls
 * checkFloatingIcon, together with the runnable fields.
 */
package com.cybedor.diver.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageGridAdapter2;
import com.cybedor.diver.adapter.UserListAdapter;
import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.ChoiceDialog;

import java.util.ArrayList;

/***
 * 主页
 *
 */
public class HomeFragment extends BaseFragment {
	int viewCount;
	private Animation translateAnim;
	TextView promptView;
	TextView questionCountView;
	RelativeLayout profileLayout;
	TextView notifyBadgeOne;
	TextView notifyBadgeTwo;
	ImageView noticeBadgeIcon;
	private TextView userNameView; // 首页显示用户名称
	private TextView roleTextView;
	private TextView roleDetailView;
	private ImageView shortcutIconOne;
	private ImageView shortcutIconTwo;
	private ImageView shortcutIconThree;
	private RelativeLayout entryLayoutOne;
	private RelativeLayout entryLayoutTwo;
	private RelativeLayout entryLayoutThree;
	RelativeLayout bannerContainer;
	private LinearLayout toolLayoutOne;
	private LinearLayout toolLayoutTwo;
	private LinearLayout toolLayoutThree;
	private LinearLayout toolLayoutFour;
	GridView shortcutGrid;
	TextView bannerTitleView;
	TextView extraView;
	TextView hintView;
	ImageView dynamicIconOne;
	ImageView dynamicIconTwo;
	TextView partnerCountView;
	private TextView selectRecordCountView;
	ArrayList<DiveRecordBean> itemList;
	ImageGridAdapter2 gridAdapter;
	/**
	 * Records listed in the popup; when the list is empty at check time, the floating icon is
	 * hidden instead.
	 */
	public ArrayList<DiveRecordBean> popupItems;
	private UserListAdapter userListAdapter;
	View overlayView;
	int screenWidth;
	boolean isReady = false;
	SharedPreferences prefs;
	private String savedVersion;
	float floatDx, floatDy;
	ProgressCountDownTimer syncTask;
	long lastPopupTime;
	long hideStartTime;
	boolean stopped = false;
	boolean paused = false;
	boolean popupShown = false;
	/**
	 * Minimum gap in milliseconds after lastPopupTime before checkFloatingIcon acts; within that
	 * gap it only reloads the records.
	 */
	static int refreshIntervalMs = 5500;
	static int touchDelayMs = 500;
	static int hideDelayMs = 3000;
	AnimationDrawable loadingAnimation;
	ImageView floatingImage;
	/**
	 * Routes message 1 to checkFloatingIcon.
	 */
	Handler handler = new HomeHandler(this);
	boolean animating = false;
	Runnable pollTask = new LoadingResetRunnable(this);
	/**
	 * Posted 3000 ms after checkFloatingIcon hides the floating icon and shows hintView.
	 */
	Runnable hideTask = new PendingRecordRunnable(this);

	/**
	 * Each call first adds the previous step's offset to the icon's real position, then picks a
	 * new random offset and starts a two-second translate for it, so positions build up across
	 * calls. Offsets range from 0 to 200; dx above 170 and dy above 140 are reduced by 20, for
	 * example 190 becomes 170.
	 */
	final void moveFloatingIcon() {
		// Clearing drops the animation's visual offset, which the next lines turn into a real
		// position change.
		floatingImage.clearAnimation();

		// Once checkFloatingIcon sets stopped, no new animation is started.
		if (!stopped) {
			floatingImage.setY(floatingImage.getY() + floatDy);
			floatingImage.setX(floatingImage.getX() + floatDx);
			floatDx = (float) Math.random() * 200;
			floatDy = (float) Math.random() * 200;
			if (floatDy > 140) {
				floatDy -= 20;
			}
			if (floatDx > 170) {
				floatDx -= 20;
			}

			// 超出范围时反向移动
			if (floatingImage.getX() > 260) {
				// Past the edge the offset reverses: x = 300 with dx = 150 gives dx = -150, moving
				// the icon back left.
				floatDx = -floatDx;
			}
			if (floatingImage.getY() > 230) {
				floatDy = -floatDy;
			}
			translateAnim = new TranslateAnimation(0, floatDx, 0, floatDy);
			translateAnim.setDuration(2000);
			translateAnim.setAnimationListener(new AnimationEndListener(this));
			floatingImage.startAnimation(translateAnim);
		}
	}

	/**
	 * After the interval, shows the popup if there are records, or else stops the floating icon
	 * and shows the hint. Within the interval, it starts RecordListCallback to reload the records
	 * instead.
	 */
	final void checkFloatingIcon() {
		long currentTime = System.currentTimeMillis();
		// For example, 6000 ms since lastPopupTime exceeds 5500 and acts, while 2000 ms only
		// reloads.
		if (currentTime - lastPopupTime > refreshIntervalMs) {
			if (popupItems.size() > 0) {
				showPopup();
			} else {
				stopped = true;
				floatingImage.clearAnimation();
				floatingImage.setVisibility(View.GONE);
				// hideStartTime marks when the hint became visible.
				hideStartTime = System.currentTimeMillis();
				hintView.setVisibility(View.VISIBLE);
				handler.postDelayed(hideTask, 3000);
			}
		} else {
			TaskExecutor.execute(new RecordListCallback(this));
		}
	}

	/**
	 * Each call starts a new plain thread running DelayedMessageRunnable.
	 */
	final void loadInBackground() {
		Thread t = new Thread(new DelayedMessageRunnable(this));
		t.start();
	}

	/**
	 * Sets popupShown so that onPause skips removing the overlay, removes overlayView here
	 * instead, then shows a ChoiceDialog that lists popupItems through a UserListAdapter.
	 */
	final void showPopup() {
		popupShown = true;
		if (bannerContainer != null) {
			bannerContainer.removeView(overlayView);
		}
		ChoiceDialog dialog = new ChoiceDialog(getActivity(), "1");
		userListAdapter = new UserListAdapter(getActivity(), popupItems,
				dialog, this);
		dialog.getListView().setAdapter(userListAdapter);
		dialog.show();
	}

	/** 显示主界面用户信息 */
	private void refreshUserInfo() {

		loadNoticeBadge();

		userNameView.setText(TApplication.currentUser.getUserName());
		// Type "3" takes its role text and detail from the user; types "2", "1" and "0" show a
		// fixed label and clear the detail; any other type leaves both views as they were.
		if (TApplication.currentUser.getUserType().equals("3")) {
			roleTextView.setText(TApplication.currentUser.getRoleText());
			roleDetailView.setText(TApplication.currentUser.getRoleDetail());
		} else if (TApplication.currentUser.getUserType().equals("2")) {
			roleTextView.setText(TApplication.appContext
					.getString(R.string.lable_club));
			roleDetailView.setText("");
		} else if (TApplication.currentUser.getUserType().equals("1")) {
			roleTextView.setText(TApplication.appContext
					.getString(R.string.lable_shop));
			roleDetailView.setText("");
		} else if (TApplication.currentUser.getUserType().equals("0")) {
			roleTextView.setText(TApplication.appContext
					.getString(R.string.lable_normal_user));
			roleDetailView.setText("");
		}
		// The count is shown only when DateUtils.toInt gives a value above zero; otherwise the
		// view turns INVISIBLE but keeps its space.
		if (DateUtils.toInt(TApplication.currentUser
				.getSelectRecordCount()) > 0) {
			selectRecordCountView.setVisibility(View.VISIBLE);
			selectRecordCountView.setText(""
					+ DateUtils.toInt(TApplication.currentUser
							.getSelectRecordCount()));
		} else {
			selectRecordCountView.setVisibility(View.INVISIBLE);
		}



		ImageDisplay.displayThumbnail(shortcutIconOne, 1,
				TApplication.currentUser.getAvatar(), "2");
	}
	/**
	 * 显示书签提示图标
	 */
	private void loadNoticeBadge() {
		SerialTaskExecutor.execute(new NoticeBadgeCallback(
				this));
	}


	private void loadCounts() {
		TaskExecutor.execute(new CountsCallback(this));
	}

	private void loadHomeData() {
		TaskExecutor.execute(new UnreadBadgeCallback(this));
	}
	@Override
	protected View createView() {
		// Inflated without a parent; BaseFragment.onCreateView detaches it and returns it.
		rootView = View.inflate(getActivity(), R.layout.fragment_home, null);
		return rootView;

	}

	/**
	 * Only the local branch is guarded: its exceptions are printed and swallowed, and the intent
	 * is then always passed to the base version, so disconnect and language handling still run.
	 */
	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(
					"com.cybedor.diver.service.ChatService.updateuiHomeFragment")) {
				refreshBadgeVisibility();

				// The prompt is shown with the raw count text when toInt yields above zero, and
				// hidden otherwise.
				String flag = "";

				if (!TextUtils.isEmpty(TApplication.currentUser
						.getNoticeCount())) {
					flag = TApplication.currentUser.getNoticeCount();
				}
				if (DateUtils.toInt(flag) > 0) {
					promptView.setVisibility(View.VISIBLE);
					promptView.setText(flag);
				} else {
					promptView.setVisibility(View.GONE);
				}

			} else if (intent
					.getAction()
					.equals("com.cybedor.diver.service.ChatService.updateuiselectrecordtabactivity")) {
				// Only the text changes here; visibility stays as refreshUserInfo last set it.
				if (!TextUtils.isEmpty(TApplication.currentUser
						.getSelectRecordCount())) {
					selectRecordCountView.setText(TApplication.currentUser
							.getSelectRecordCount());
				}
			} else if (intent.getAction().equals("com.cybedor.diver.activity.dynamic")) {
			    loadNoticeBadge();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.handleBroadcast(context, intent);
	}

	@Override
	protected void bindViews() {
		// Has to run after createView, because every lookup goes through rootView.
		shortcutIconOne = (ImageView) rootView.findViewById(R.id.nav_menu_one);
		shortcutIconTwo = (ImageView)rootView.findViewById(R.id.nav_menu_two);
		shortcutIconThree = (ImageView)rootView.findViewById(R.id.nav_menu_three);
		noticeBadgeIcon = (ImageView) rootView.findViewById(R.id.record_bookmark_icon);
		// 首页用户信息
		userNameView = (TextView) rootView.findViewById(R.id.userNameTv);
		roleTextView = (TextView) rootView.findViewById(R.id.roletext_tv);
		roleDetailView = (TextView) rootView.findViewById(R.id.roledetailtext_tv);
		//banner
		bannerContainer = (RelativeLayout) rootView.findViewById(R.id.diver_banner);
		entryLayoutOne = (RelativeLayout) rootView.findViewById(R.id.entry_layout_one);
		entryLayoutTwo = (RelativeLayout) rootView.findViewById(R.id.entry_layout_two);
		entryLayoutThree = (RelativeLayout) rootView.findViewById(R.id.entry_layout_three);
		profileLayout = (RelativeLayout) rootView.findViewById(R.id.profile_rl);
		toolLayoutOne = (LinearLayout) rootView.findViewById(R.id.layout17);
		toolLayoutTwo = (LinearLayout) rootView.findViewById(R.id.layout14);
		toolLayoutThree = (LinearLayout) rootView.findViewById(R.id.img4layout);
		toolLayoutFour = (LinearLayout) rootView.findViewById(R.id.dove_tab_four);
		notifyBadgeOne = (TextView) rootView.findViewById(R.id.item_message_count);
		notifyBadgeTwo = (TextView) rootView.findViewById(R.id.manu_bookmark_text4);
		promptView = (TextView) rootView.findViewById(R.id.manu_bookmark_text);
		questionCountView = (TextView) rootView.findViewById(R.id.manu_question_text);
		partnerCountView = (TextView) rootView.findViewById(R.id.partner_question_text);
		selectRecordCountView = (TextView) rootView.findViewById(R.id.manu_bookmark_text2);
		shortcutIconOne.setTag(1);

		// The usable width is the display width minus 20 dp converted to pixels.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth()
				- ScreenUtils.dpToPx(getActivity(), 20.0F);
	}

	@Override
	protected void bindListeners() {
		// One MenuClickListener2 instance is shared by all eleven clickable views.
		MenuClickListener2 clickListener=new MenuClickListener2(this);
		shortcutIconOne.setOnClickListener(clickListener);
		shortcutIconTwo.setOnClickListener(clickListener);
		shortcutIconThree.setOnClickListener(clickListener);

		entryLayoutOne.setOnClickListener(clickListener);
		entryLayoutTwo.setOnClickListener(clickListener);
		entryLayoutThree.setOnClickListener(clickListener);
		profileLayout.setOnClickListener(clickListener);
		toolLayoutOne.setOnClickListener(clickListener);
		toolLayoutTwo.setOnClickListener(clickListener);
		toolLayoutThree.setOnClickListener(clickListener);
		toolLayoutFour.setOnClickListener(clickListener);

		// profileLayout also gets long-click and touch handling, in addition to the shared click
		// listener.
		profileLayout.setOnLongClickListener(new RecordLongClickListener(this) );
		profileLayout.setOnTouchListener(new RecordTouchListener(this));
	}

	@Override
	protected void initData() {
		// The stored key_guide_app value is compared with the current version name; an empty value
		// or a different one, such as "1.2" against "1.3", adds the guide overlay.
		prefs = TApplication.appContext.getSharedPreferences(
				getString(R.string.app_base_name), Context.MODE_PRIVATE);
		savedVersion = prefs.getString(getString(R.string.key_guide_app), "");

		if (TextUtils.isEmpty(savedVersion)
				|| !savedVersion.equals(LocaleUtil.getVersionName())) {
			// 保存的值与当前不一致时，在绘制前添加引导层
			profileLayout.getViewTreeObserver().addOnPreDrawListener(
					new GuideOverlayListener(this));
		}

	}

	/**
	 * Public so the updateuiHomeFragment broadcast and onResume can both trigger it.
	 */
	public void refreshBadgeVisibility() {
		SerialTaskExecutor.execute(
             new BadgeVisibilityCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// When the popup has already been shown, showPopup removed the overlay, so it is only
		// removed here when no popup has appeared.
		paused = true;
		if (!popupShown) {
			bannerContainer.removeView(overlayView);
		}
	}

	@Override
	public void onResume() {
		// Every resume starts reloading user info, counts, badges and home data before
		// super.onResume; the results arrive later in the callbacks.
		this.refreshUserInfo();

		this.loadCounts();

		refreshBadgeVisibility();

		this.loadHomeData();

		super.onResume();
	}

}
