/*
 * Shows one diving appointment (an ActivityBean) with its author, text, images, open/expired
 * status, member and sign-up tabs, an overflow menu, and a reply bar that accepts emoji and
 * photos. The bean arrives either whole in the intent extras, and is bound at once, or as an id
 * that LoadDetailsTask fetches. bindDetails fills the header and rebuilds menuItems, and
 * updateTabs sets the tab labels and action texts. All network work runs in task classes started
 * through TaskExecutor or SerialTaskExecutor; those tasks take the activity and use its
 * package-visible fields. Later changes arrive through ChatService broadcasts and onActivityResult
 * request codes 10, 15, 29, 60 and 77, and on back the possibly changed bean and its list position
 * are returned with RESULT_OK. initViews must run before initData, because initPopupWindow creates
 * popupTabGroup, which initData wires.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CommentAdapter;
import com.cybedor.diver.adapter.UserPhotoAdapter;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.bean.SignUpBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DefaultPopup;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.HttpRequester;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.PullToRefreshView;

import java.io.File;
import java.util.ArrayList;

public class AppointmentDiverDetailsActivity extends BaseBroadcastActivity {

	static String FLAG_YES = "1";
	static String FLAG_NO = "0";

	private ImageButton faceButton;
	ImageButton photoButton;
	private TextView photoCountText;
	FaceView faceView;
	GetPhotosView photosView;
	EditText inputEdit;
	private Button sendButton;
	LinearLayout inputBarLayout;
	private ImageView avatarImage;
	private ImageView vipImage;
	private ImageView verifiedImage;
	private TextView ageText;
	private TextView tagText;
	private TextView timeText;
	private TextView placeText;
	private TextView tipText;
	TextView contentText;
	private TextView regionText;
	private RelativeLayout imagesLayout;
	LinearLayout footerLayout;
	CustomScrollView scrollView;
	RadioGroup tabGroup;
	RadioButton tabMemberButton;
	RadioButton tabOtherButton;
	ImageView indicatorImage;
	RadioGroup popupTabGroup;
	public String myUserId;
	RadioButton popupTabMember;
	RadioButton popupTabOther;
	ImageView popupIndicator;
	private LinearLayout tabBarLayout;
	RelativeLayout nameLayout;
	TextView deleteText;
	GridView photoGrid;
	View divider;
	String pendingName;
	String groupId;
	String replyToCommentId;
	ActivityBean appointment;
	CommentAdapter memberAdapter;
	ArrayList<CommentBean> memberList;
	int position;
	ConfirmDialog dialog;
	ShareDialog shareDialog;
	ShareInfo shareInfo;
	UserPhotoAdapter photoAdapter;
	ArrayList<SignUpBean> photoList;
	RelativeLayout rootLayout;
	RelativeLayout gridContainer;
	int topHeight;
	int bottomHeight;
	int titleHeight;
	int scrollThreshold;
	int scrollOffset;
	/**
	 * Height cap for the photo grid container: adjustGridHeight lets the container wrap its
	 * content when the measured height is above this value, and fixes the height to this value
	 * otherwise.
	 */
	int contentHeight;
	int currentTab;
	int firstTabScroll;
	int secondTabScroll;
	String selectedUserNos;
	boolean needResult;
	/**
	 * Set by adjustGridHeight in diver mode (true) and in grid mode (false), respectively; true
	 * means the measured content was taller than contentHeight and the container wraps its
	 * content.
	 */
	boolean gridExpanded = false;
	boolean gridExpandedAlt = false;
	private DefaultPopup menuPopup;
	/**
	 * Current overflow menu entries. bindDetails rebuilds them, and addFriend, the send-result
	 * broadcast and request code 60 replace them; showMenu hands this list to the popup each time
	 * it opens, so a change shows up on the next open.
	 */
	ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	public String replyToUserNo;
	public InputMethodManager inputMethodManager;
	/**
	 * Reply target fields are reset to empty strings by prepareReply before the target is chosen,
	 * so a reply never carries over ids from a previous one.
	 */
	public CommentBean replyTo;
	public String replyText;
	public PopupWindow popupWindow;
	TitleView titleView;
	ListView listView;
	PullToRefreshView refreshView;
	private LinearLayout chatLayout;
	private LinearLayout groupChatLayout;
	private LinearLayout shareLayout;

	TextView collectText;
	TextView verifyText;
	TextView titleText;

	ImageView collectImage;
	ImageView verifyImage;

	private RelativeLayout statusLayout;
	TextView statusText;

	private RelativeLayout actionLayout;

	LinearLayout replyLayout;
	/**
	 * Page number for the together list; initExtras requests this page with a row count of "10".
	 */
	int page = 1;
	int loadCount = 0;
	boolean fromPush = false;
	/**
	 * Read only by openChat: 2 opens chat with the chat-mode extra true, 6 shows a stranger toast
	 * instead of opening chat, and any other value (default 1) opens it with the extra false
	 * unless the user number is "4000".
	 */
	int chatMode = 1;
	/**
	 * Mirrors the appointment status in bindDetails: true when status is "1", false for any other
	 * value, including empty.
	 */
	boolean isOpen = true;

	@Override
	protected int getLayoutResId() {
		return R.layout.appointment_diver_details_activity;
	}

	@Override
	protected void initViews() {

		// The layout's CaculSizeListView is kept through its ListView type; only ListView methods
		// are used on it here.
		listView = (CaculSizeListView) findViewById(R.id.details_list_view);

		chatLayout = (LinearLayout) findViewById(R.id.chat_btn);
		collectText = (TextView) findViewById(R.id.gender_text);
		verifyText = (TextView) findViewById(R.id.verity_text);

		groupChatLayout = (LinearLayout) findViewById(R.id.group_chat_btn);
		shareLayout = (LinearLayout) findViewById(R.id.share_btn);
		titleView = (TitleView) findViewById(R.id.titleView1);
		collectImage = (ImageView) findViewById(R.id.gender_image);
		verifyImage = (ImageView) findViewById(R.id.verity_image);

		replyLayout = (LinearLayout) findViewById(R.id.reply_panel);

		faceButton = (ImageButton) findViewById(R.id.face_btn);
		photoButton = (ImageButton) findViewById(R.id.photo_btn);
		faceView = (FaceView) findViewById(R.id.faceview);
		photosView = (GetPhotosView) findViewById(R.id.photoview);

		inputEdit = (EditText) findViewById(R.id.input_edit);
		sendButton = (Button) findViewById(R.id.submit_btn);
		inputBarLayout = (LinearLayout) findViewById(R.id.bottom_bar);

		titleText = (TextView) findViewById(R.id.title);
		photoCountText = (TextView) findViewById(R.id.photo_count);

		avatarImage = (ImageView) findViewById(R.id.avatar_image);
		ageText = (TextView) findViewById(R.id.user_name);
		tagText = (TextView) findViewById(R.id.school);
		timeText = (TextView) findViewById(R.id.create_time);
		placeText = (TextView) findViewById(R.id.together_count);
		vipImage = (ImageView) findViewById(R.id.vip_image);

		regionText = (TextView) findViewById(R.id.region_name);
		contentText = (TextView) findViewById(R.id.note_content);
		imagesLayout = (RelativeLayout) findViewById(R.id.images_parent);

		actionLayout = (RelativeLayout) findViewById(R.id.action_layout);
		// The action bar starts visible and the status banner starts hidden; bindDetails later
		// sets the banner's background and text but not its visibility.
		actionLayout.setVisibility(View.VISIBLE);

		statusText = (TextView) findViewById(R.id.status_text);

		statusLayout = (RelativeLayout) findViewById(R.id.status_layout);
		statusLayout.setVisibility(View.GONE);

		nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
		deleteText = (TextView) findViewById(R.id.delete_text);
		photoGrid = (GridView) findViewById(R.id.grid_view);
		divider = findViewById(R.id.divider_view);

		refreshView = (PullToRefreshView) findViewById(R.id.details_scroll_view);

		footerLayout = (LinearLayout) findViewById(R.id.footer_btn);

		scrollView = (CustomScrollView) findViewById(R.id.scroll_view);

		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabMemberButton = (RadioButton) findViewById(R.id.tab_member);
		tabOtherButton = (RadioButton) findViewById(R.id.tab_other);
		indicatorImage = (ImageView) findViewById(R.id.tab_indicator);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorImage
				.getLayoutParams();
		// Two tabs share the width, so the indicator is half the screen wide; on a 1080 px screen
		// it is 540 px, which is also how far slideIndicator must move it to pass one tab.
		params.width = ScreenUtils.getScreenWidth(this) / 2;

		tabBarLayout = (LinearLayout) findViewById(R.id.nav_bar_layout);
		tabBarLayout.setPadding(0, 0, 0, 0);

		verifiedImage = (ImageView) findViewById(R.id.verity_icon);
		tipText = (TextView) findViewById(R.id.tip_text);

		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		gridContainer = (RelativeLayout) findViewById(R.id.grid_container);

		faceView.setSelectEnable(false);
		// Builds the floating copy of the tab bar here so that popupTabGroup and popupIndicator
		// exist before initData and slideIndicator use them.
		initPopupWindow();

	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.together_title);

		// Posted to the root view's queue, so the runnable runs later on the UI thread instead of
		// inside initListeners.
		rootLayout.post(new AppointmentLayoutRunnable(this));

		// setTextIsSelectable is only available from API level 11, so older devices keep the
		// default non-selectable text.
		if (Build.VERSION.SDK_INT >= 11) {
			contentText.setTextIsSelectable(true);
		}

		// The comment adapter and photo adapter are built over these new lists; from this point
		// the list views show whatever the adapters report.
		memberList = new ArrayList<CommentBean>();
		memberAdapter = new CommentAdapter(this, memberList);
		listView.setAdapter(memberAdapter);

		photoList = new ArrayList<SignUpBean>();
		photoAdapter = new UserPhotoAdapter(this, photoList);
		photoGrid.setAdapter(photoAdapter);

		initMenu();

		shareInfo = new ShareInfo();
		shareDialog = new ShareDialog(this, shareInfo);
	}

	/**
	 * Sizes the grid container. In diver mode the height is the plain sum of item heights.
	 * Otherwise items are laid out four per row: height = average item height × rows + 40 dp + 36
	 * dp + 15 dp per row. Example at density 1 with 6 items of 100 px: sum 600, average 100, 6 % 4
	 * = 2 so rows = 6 / 4 + 1 = 2, giving 200 + 40 + 36 + 30 = 306 px. Any exception is printed
	 * and the layout is left unchanged.
	 */
	void adjustGridHeight(BaseAdapter adapter, boolean diver,
			ViewGroup pparent) {
		try {
			int listHeight = 0;
			int count = adapter.getCount();

			for (int i = 0; i < count; i++) {
				View listItem = adapter.getView(i, null, pparent);
				// Measure specs of 0 mean UNSPECIFIED with size 0, so each item reports its
				// natural height with no parent constraint.
				listItem.measure(0, 0);
				listHeight += listItem.getMeasuredHeight();
			}

			// Checking the count first keeps the average step from dividing by zero; an empty
			// adapter leaves listHeight at 0.
			if (!diver && adapter.getCount() > 0) {
				if (adapter.getCount() % 4 > 0) {// 多余一行

					// Integer division truncates the average, so items of uneven height can give a
					// total a few pixels short; 8 items takes the else branch with exactly 2 rows.
					listHeight = listHeight
							/ adapter.getCount()
							* (adapter.getCount() / 4 + 1)
							+ ScreenUtils.dpToPx(this, 40.0F)
							+ ScreenUtils.dpToPx(this, 36.0F)
							+ ScreenUtils.dpToPx(this,
									(adapter.getCount() / 4 + 1) * 15);
				} else {
					listHeight = listHeight
							/ adapter.getCount()
							* (adapter.getCount() / 4)
							+ ScreenUtils.dpToPx(this, 40.0F)
							+ ScreenUtils.dpToPx(this, 36.0F)
							+ ScreenUtils.dpToPx(this,
									(adapter.getCount() / 4) * 15);
				}
			}

			// adjust the GridView's height according to data actually
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridContainer
					.getLayoutParams();

			// Content taller than the cap lets the container wrap its content and sets the flag
			// for the current mode. Otherwise the container is fixed at the cap, so an empty
			// adapter still gets contentHeight.
			if (listHeight > contentHeight) {
				if (diver) {
					gridExpanded = true;
				} else {
					gridExpandedAlt = true;
				}

				params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			} else {
				if (diver) {
					gridExpanded = false;
				} else {
					gridExpandedAlt = false;
				}

				params.height = contentHeight;
			}

			gridContainer.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key release is handled, so the matching key press still reaches super
		// unchanged.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {

			// When the reply panel is open in place of the input bar, the first back press only
			// swaps them back and consumes the event; the screen stays open.
			if (inputBarLayout.getVisibility() == View.GONE
					&& this.replyLayout.isShown()) {

				this.replyLayout.setVisibility(View.GONE);
				inputBarLayout.setVisibility(View.VISIBLE);
				titleView.setRightBtnVisible(false);
				return true;
			}
			// The returned bean carries any roster, group or status changes made here, and
			// position tells the caller which list row to refresh.
			Intent data = new Intent();
			data.putExtra(getString(R.string.str_md5_key), appointment);
			data.putExtra(getString(R.string.str_item_position), position);
			setResult(RESULT_OK, data);

			finish();
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();

		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getBoolean(
					getString(R.string.extra_close), false)) {
				// The close extra triggers the login check, then processing of the extras
				// continues normally.
				ActivityNavigator.startLoginIfNeeded(this);
			}

			fromPush = bundle.getBoolean(getString(R.string.extra_push), false);

			if (bundle.containsKey(getString(R.string.extra_appointment_id))) {
				// Only the id is known here, so nothing is bound yet; LoadDetailsTask supplies the
				// bean later.
				loadDetails(bundle.getString(getString(R.string.extra_appointment_id)));
			} else if (bundle
					.containsKey(getString(R.string.extra_appointment))) {
				if (bundle != null) {
					appointment = (ActivityBean) bundle
							.getSerializable(getString(R.string.extra_appointment));
					position = bundle.getInt(getString(R.string.extra_position));

					String dynamicId = bundle.getString("dynamicId");
					// The bean must have a non-null id, because the binding below and the
					// reserved-code comparison both call getId() on it.
					bindDetails(appointment);
					updateTabs(appointment);

					if (!TextUtils.isEmpty(dynamicId)) {
						loadDynamicDetail(dynamicId);
					}
					// The reserved lebo_diving_code appointment never requests its together list;
					// every other appointment loads page 1 with 10 rows.
					if (!appointment.getId().equals(
							getString(R.string.lebo_diving_code)))
						loadTogetherList(page, "10", true, true,
								appointment.getId());
				}

			}
		}

		super.initExtras();
	}

	@Override
	protected void initData() {

		titleView.setBackBtn(new SubmitResultClickListener(this));

		// The share button needs a known appointment whose id is not the reserved
		// lebo_diving_code; if appointment is still null, it is skipped.
		if (appointment != null
				&& !appointment.getId().equals(
						getString(R.string.lebo_diving_code))) {
			titleView.setRightBtn(this.getString(R.string.analysis_share),
					new ShareClickListener(this));
		}

		actionLayout.setOnClickListener(new AppointmentDetailsClickListener(this));
		chatLayout.setOnClickListener(new AppointmentPickerClickListener(this));

		groupChatLayout
				.setOnClickListener(new AppointmentClearSelectionListener(this));

		shareLayout.setOnClickListener(new AppointmentBookClickListener(this));

		// 下拉刷新监听
		refreshView.setOnHeaderRefreshListener(new AppointmentRefreshListener(this));
		// 上拉加载更多监听
		refreshView
				.setOnFooterRefreshListener(new AppointmentLoadMoreListener(this));

		listView.setOnScrollListener(new AppointmentScrollListener(this));

		sendButton.setOnClickListener(new AppointmentSearchClickListener(this));
		inputEdit.setOnClickListener(new HidePanelsClickListener(this));
		faceButton.setOnClickListener(new PhotoPickClickListener(this));
		photoButton.setOnClickListener(new ToggleInputClickListener(this));

		faceView.setOnItemClickListener(new AppointmentItemSelectListener(this));
		faceView.setOnItemLongClickListener(new AppointmentItemClickListener(this));

		faceView.setOnDeleteListener(new DeleteCharClickListener(this));

		photosView.setOnDeleteListener(new RemovePhotoListener(this));

		avatarImage.setOnClickListener(new OpenUserHomeClickListener(this));

		scrollView.setOnScrollChangeListener(new ScrollStateListener(this));

		// A single listener instance serves both the in-page and the floating tab groups, so a tab
		// change behaves the same from either bar.
		TabCheckedChangeListener tabListener = new TabCheckedChangeListener(this);

		tabGroup.setOnCheckedChangeListener(tabListener);
		popupTabGroup.setOnCheckedChangeListener(tabListener);

		deleteText.setOnClickListener(new ActionClickListener(this));

		LongClickListener longListener = new LongClickListener(this);

		// The long-click handler is attached only when the content text is non-empty at the moment
		// initData runs.
		if (!TextUtils.isEmpty(contentText.getText().toString())) {
			contentText.setOnLongClickListener(longListener);
		}
	}

	/**
	 * The popup is created once and reused; calling this again only replaces its item listener.
	 */
	private void initMenu() {
		if (menuPopup == null) {
			menuPopup = new DefaultPopup(this, 0);
		}

		menuPopup.setItemSelectListener(new ItemActionListener(this));
	}

	/**
	 * Callers must pass a non-null bean, and the appointment field must also be set, because the
	 * labels read the field while the status and collect checks read the argument. Example label:
	 * a member count of 5 gives the activity_member text followed by "(5)".
	 */
	void updateTabs(ActivityBean pappointment) {

		if (pappointment != null && !TextUtils.isEmpty(pappointment.getId())) {

			// The publisher's status lookup runs only for a bean with a non-empty id.
			resolveStatus(pappointment.getUserNo());
		}

		titleText.setText(getResources().getString(R.string.activity_member));

		tabMemberButton.setText(getResources().getString(
				R.string.activity_member)
				+ "(" + appointment.getMemberCount() + ")");

		popupTabMember.setText(getResources().getString(
				R.string.activity_member)
				+ "(" + appointment.getMemberCount() + ")");

		// The second tab shows the sign-ups' photos, counted as the sign-up tasks count them.
		tabOtherButton.setText(getString(R.string.label_many_person) + "("
				+ appointment.getSignUpNum() + ")");

		popupTabOther.setText(getString(R.string.label_many_person) + "("
				+ appointment.getSignUpNum() + ")");

		// Only status "1" counts as open; empty or any other value shows the expired text.
		if (!TextUtils.isEmpty(pappointment.getStatus())
				&& "1".equals(pappointment.getStatus())) {

			// getIsAlreadySignUp must be non-null here; "1" also swaps in the activity_xx image
			// while keeping the same label.
			if (pappointment.getIsAlreadySignUp().equals("1")) {
				verifyText.setText(getResources().getString(R.string.activity_other));
				verifyImage.setImageResource(R.drawable.activity_xx);
			} else {
				verifyText.setText(getResources().getString(R.string.activity_other));
			}
		} else {
			verifyText.setText(getString(R.string.appointment_expired));
		}

		// An isCollect value of 1 switches to the collected icon; the label text is the same
		// either way.
		if (pappointment.getIsCollect() == 1) {
			collectText.setText(getResources().getString(R.string.coll));
			collectImage.setImageResource(R.drawable.collect_img);
		} else {
			collectText.setText(getResources().getString(R.string.coll));
		}
	}

	/**
	 * Items are matched by comparing their titles with localized strings, so the titles must come
	 * from the same resources that bindDetails and addFriend use to build menuItems. The
	 * send_success entry does nothing when chosen.
	 */
	void handleMenuItem(MenuItem item) {

		if (item.getTitle().equals(getString(R.string.add_friends))) {

			// 如果没有联网
			if (!(new HttpRequester()).isNetworkConnected(TApplication.appContext)) {
				ToastUtil.show(this, getString(R.string.internet_disconnected));
				return;
			} else {
				addFriend(appointment);
			}

		} else if (item.getTitle().equals(getString(R.string.send_success))) {

			// 发送过加好友请求

		} else if (item.getTitle().equals(getString(R.string.chat))) {

			openChat();

		} else if (item.getTitle().equals(getString(R.string.not_activation))) {// 不开放

			// Each menu choice maps to a different argument pair: not_activation sends status "2",
			// open_relcome sends status "1", and de_appointment sends restore flag "0".
			showConfirmDialog("2", "");

		} else if (item.getTitle().equals(getString(R.string.open_relcome))) {

			showConfirmDialog("1", "");
		} else if (item.getTitle().equals(getString(R.string.de_appointment))) {

			showConfirmDialog("", "0");
		}

	}

	/**
	 * Points the shared TApplication.serviceUser at the publisher, saves it, then opens
	 * ChatActivity. The jid is the user number followed by "@" and the chat domain, so user "1234"
	 * becomes "1234@" plus that domain.
	 */
	private void openChat() {

		Bundle bundle = new Bundle();
		if (appointment == null
				|| TextUtils.isEmpty(appointment.getUserNo())) {
			return;
		}
		TApplication.serviceUser = new ChatObjectInfoBean();
		TApplication.serviceUser.setJid((new StringBuilder()).append(
				appointment.getUserNo()).append("@" + XmppConnectionManager.domain())
				.toString());
		TApplication.serviceUser.setRemark("");
		TApplication.serviceUser.setName(appointment.getNickName());
		TApplication.serviceUser.setUserNo(appointment.getUserNo());
		TApplication.serviceUser.setAccount(appointment.getUserNo());
		TApplication.serviceUser.setType("1");
		TApplication.serviceUser
				.setPortrait(appointment.getUserPortrait());

		// The chat target is saved before the chatMode check, so even in mode 6, where chat does
		// not open, the stored target still changes.
		ConfigStore.saveConfig(TApplication.serviceUser);

		// The chat-mode extra is true when chatMode is 2 or the publisher's user number is "4000",
		// and false otherwise.
		if (2 != chatMode
				&& !appointment.getUserNo().equals("4000")) {
			bundle.putBoolean(getString(R.string.extra_chat_mode), false);
		} else {
			bundle.putBoolean(getString(R.string.extra_chat_mode), true);
		}
		if (6 == chatMode) {
			ToastUtil.showLong(this, getString(R.string.stranger));
		} else {
			ActivityNavigator.startActivityClearTaskWithExtras(this,
					ChatActivity.class, bundle);
		}
	}

	/**
	 * Chooses the friend action from the locally stored type for the publisher's jid. Type "4"
	 * broadcasts an add request and marks the roster as "2". Type "2" broadcasts a verify request
	 * and marks it "1". Any other non-empty type does nothing. An empty type first saves a
	 * new-friend record built from the bean, then acts as type "4".
	 */
	private void addFriend(ActivityBean pappointment) {

		ConfigBean mConfigBean = null;

		mConfigBean = new ConfigBean();

		mConfigBean.setLastLoginTime("4");
		mConfigBean.setLanguage("1");
		mConfigBean.setCookie("1");
		mConfigBean.setUserKey(ConfigBean.TYPE_ONE);
		mConfigBean.setAccount(pappointment.getUserNo());
		mConfigBean.setPassword(pappointment.getUserNo() + "@" + XmppConnectionManager.domain());
		mConfigBean.setAddress(pappointment.getNickName());
		mConfigBean.setSessionKey(pappointment.getNickName());
		mConfigBean.setDeviceToken(pappointment.getUserPortrait());
		mConfigBean.setVersion("1");
		mConfigBean.setSecret("");
		mConfigBean.setPhone(pappointment.getUserNo());
		mConfigBean.setEmail(pappointment.getUserNo());

		LocalDataDao dao = new LocalDataDao();

		// The lookup key is the same jid (user number @ the chat domain) used for chat.
		String userType = dao.getNewFriendTypeByJid(pappointment.getUserNo()
				+ "@" + XmppConnectionManager.domain(), pappointment.getUserNo());

		// mConfigBean is persisted only in the branch where no type is stored yet; the other
		// branches never use it.
		if (!TextUtils.isEmpty(userType)) {
			if (userType.equals("4")) {

				Intent addIntent = new Intent();
				addIntent
						.setAction("com.cybedor.diver.service.ChatService.addfriend");
				addIntent.putExtra(
						TApplication.appContext
								.getString(R.string.json_key_flocaluserid),
						pappointment.getUserNo());
				TApplication.appContext.sendBroadcast(addIntent);
				// The same operation code "01_04" is submitted in both add paths, but not in the
				// verify path.
				OperaSubmitter.submit("01_04");
				ToastUtil.show(this, getString(R.string.add_friends_success));
				// Replacing menuItems here changes what the next showMenu displays; the popup
				// currently on screen is not refreshed.
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.send_success)));

				// This writes the activity's appointment field, not the argument; they are the
				// same object only when called through handleMenuItem.
				appointment.setRosterId("2");

			} else if (userType.equals("2")) {
				Intent postIntent = new Intent();
				postIntent
						.setAction("com.cybedor.diver.service.ChatService.verifyfriend");
				postIntent.putExtra(getString(R.string.extra_to_jid),
						pappointment.getUserNo() + "@" + XmppConnectionManager.domain());
				postIntent.putExtra(getString(R.string.extra_title),
						pappointment.getNickName());
				postIntent.putExtra(getString(R.string.extra_item_position),
						position);

				TApplication.appContext.sendBroadcast(postIntent);

				ToastUtil.show(this, getString(R.string.verify_request_sent));
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.chat)));

				appointment.setRosterId("1");

			}
		} else {
			LocalDataDao pdao = new LocalDataDao();
			pdao.saveNewFriend(mConfigBean);

			Intent addIntent = new Intent();
			addIntent
					.setAction("com.cybedor.diver.service.ChatService.addfriend");
			addIntent.putExtra(
					TApplication.appContext
							.getString(R.string.json_key_flocaluserid),
					pappointment.getUserNo());
			TApplication.appContext.sendBroadcast(addIntent);
			OperaSubmitter.submit("01_04");
			ToastUtil.show(this, getString(R.string.add_friends_success));
			menuItems.clear();
			menuItems.add(new MenuItem(getString(R.string.send_success)));

			appointment.setRosterId("2");
		}

	}

	/**
	 * Posts a comment or reply through AddCommentTask. The success string and the true flag are
	 * passed to that task, and the input manager is handed over with them.
	 */
	final void addComment(final String pcontent, final String ptogetherId,
			final String puserNo, final String pparentNo, final String pparentId,
			final InputMethodManager paramInputManager) {

		TaskExecutor.execute(new AddCommentTask(this, this,
				getString(R.string.together_send_comment_success), true, pcontent,
				ptogetherId, puserNo, pparentNo, pparentId, paramInputManager));
	}

	/**
	 * Uploads each image path in order and keeps only those whose response code equals
	 * ApiClient.RESPONSE_SUCCESS, storing the returned data as the URL. Example: with three images
	 * where the second fails, the list ends with the first and third, each holding its server URL.
	 * The list is emptied and refilled in place, so callers holding it see the filtered result.
	 */
	void filterUploadedImages(ArrayList<UploadImageBean> images) {
		ResponseBean rs;

		FriendCircleService service = new FriendCircleService();

		ArrayList<UploadImageBean> uploadedImages = new ArrayList<UploadImageBean>();

		for (int i = 0; i < images.size(); i++) {
			// 上传照片
			rs = service.uploadFile(images.get(i).getPath());

			if (rs.getCode().equals(ApiClient.RESPONSE_SUCCESS)) {
				images.get(i).setUrl((String) rs.getData());
				uploadedImages.add(images.get(i));
			}
		}

		images.clear();
		images.addAll(uploadedImages);
	}

	/**
	 * Fills the header from the bean and rebuilds the overflow menu. The status decides isOpen and
	 * the banner. Any exception is printed, hides tipText, and skips the remaining steps, so
	 * fields after the failing one keep their earlier values.
	 */
	void bindDetails(ActivityBean pdo) {

		try {
			// 显示或隐藏推荐文字
			if (!TextUtils.isEmpty(pdo.getTitle())) {
				tipText.setVisibility(View.VISIBLE);
				tipText.setText(pdo.getTitle());
			} else {
				tipText.setVisibility(View.GONE);
			}

			// 显示或隐藏状态
			if (!TextUtils.isEmpty(pdo.getStatus())
					&& "1".equals(pdo.getStatus())) {
				statusLayout.setBackgroundResource(R.drawable.diving_bg);
				statusText.setText(getString(R.string.appointment_valid));
				isOpen = true;
			} else {
				statusLayout.setBackgroundResource(R.drawable.death_bg);
				statusText.setText(getString(R.string.appointment_expired));
				isOpen = false;
			}

			// 无背景色
			photoGrid.setSelector(new ColorDrawable(0));

			// The member list is requested on every bind, except for the reserved lebo_diving_code
			// appointment.
			if (!appointment.getId().equals(
					getString(R.string.lebo_diving_code)))
				loadMemberList(appointment.getId());

			if (!TextUtils.isEmpty(appointment.getTop())
					&& "1".equals(appointment.getTop())) {
				verifiedImage.setVisibility(View.VISIBLE);
				// Only a language code of exactly "zh" gets the first badge drawable; every other
				// locale gets the alternate one.
				if (LocaleUtil.getLanguage().equals("zh")) {
					verifiedImage.setImageResource(R.drawable.dingshizuozhe);
				} else {
					verifiedImage.setImageResource(R.drawable.dingshizuozhef);
				}
			} else {
				verifiedImage.setVisibility(View.GONE);
			}

			// getInGroup must be non-null here. "1" shows the leave-group text and its divider,
			// and the group broadcast or request code 77 hide them again.
			if (pdo.getInGroup().equals("1")) {
				deleteText.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
			} else {
				deleteText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}

			// 多图
			if (!TextUtils.isEmpty(pdo.getImg())) {
				imagesLayout.setVisibility(View.VISIBLE);
				ImageGridLayout imagesGrid = new ImageGridLayout(this,
						imagesLayout);
				imagesGrid.loadImagesOnPreDraw(pdo.getImg(), true);
			} else {
				imagesLayout.setVisibility(View.GONE);
			}

			// 位置
			if (TextUtils.isEmpty(appointment.getRegionName())) {
				regionText.setVisibility(View.GONE);
			} else {
				regionText.setVisibility(View.VISIBLE);
				regionText.setText(appointment.getRegionName());
			}

			// The avatar is tagged with the list position, and the same position is passed to the
			// thumbnail loader.
			avatarImage.setTag(position);

			// 显示头像
			ImageDisplay.displayThumbnail(avatarImage, position,
					pdo.getUserPortrait(), "2");

			// StringBuilder.append turns a null nickname into the literal text "null".
			ageText.setText(new StringBuilder().append(pdo.getNickName())
					.toString());

			if (TextUtils.isEmpty(pdo.getInstitutionNo())
					&& TextUtils.isEmpty(pdo.getLevelNo())) {
				tagText.setText(R.string.taryset);
			} else {
				// Shows the institution and level joined by ": ", for example "X: Y"; this text
				// survives only when isSure is "3" or a value not listed below.
				tagText.setText(new StringBuilder()
						.append(pdo.getInstitutionNo()).append(": ")
						.append(pdo.getLevelNo()).toString());
			}

			// Verification level "3" shows the VIP icon and keeps the level text; "0", "1" and "2"
			// hide the icon and reset the text to taryset.
			if (pdo.getIsSure().equals("3")) {
				vipImage.setVisibility(View.VISIBLE);

			} else if (pdo.getIsSure().equals("2")) {

				tagText.setText(R.string.taryset);
				vipImage.setVisibility(View.GONE);

			} else if (pdo.getIsSure().equals("1")) {

				tagText.setText(R.string.taryset);
				vipImage.setVisibility(View.GONE);
			} else if (pdo.getIsSure().equals("0")) {

				tagText.setText(R.string.taryset);
				vipImage.setVisibility(View.GONE);
			}

			timeText.setText(new StringBuilder().append(
					DateUtils.formatTime(pdo.getCreateTime())).toString());
			placeText.setText(new StringBuilder().append(pdo.getDiveNum())
					.toString());

			// Menu precedence: relation type "2" gives chat. Otherwise, for the viewer's own
			// appointment, a close item appears when it is open, or a reopen item when it is
			// closed with restore flag "1", and delete is always added; the reserved-code
			// appointment gets only delete. Otherwise roster "0" gives add-friend, roster "2"
			// gives request-sent, and anything else gives chat.
			if (!TextUtils.isEmpty(pdo.getRelType())
					&& pdo.getRelType().equals("2")) {
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.chat)));
			} else if (new StringBuilder().append(pdo.getUserNo()).toString()
					.equals(TApplication.currentUser.getUserNo())) {

				menuItems.clear();
				if (!pdo.getId().equals(getString(R.string.lebo_diving_code))) {
					if (!TextUtils.isEmpty(pdo.getStatus())
							&& "1".equals(pdo.getStatus())) {

						menuItems.add(new MenuItem(getString(R.string.not_activation)));
					} else if (!TextUtils.isEmpty(pdo.getRestoreFlag())
							&& "1".equals(pdo.getRestoreFlag())) {
						menuItems.add(new MenuItem(
								getString(R.string.open_relcome)));
					}

				}

				menuItems.add(new MenuItem(getString(R.string.de_appointment)));

			} else if (new StringBuilder().append(pdo.getRosterId()).toString()
					.equals("0")) {
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.add_friends)));
			} else if (new StringBuilder().append(pdo.getRosterId()).toString()
					.equals("2")) {
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.send_success)));
			} else {
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.chat)));
			}

			// 发布潜水内容显示
			SpannableString span = EmojiUtils.toEmojiText(
					AppointmentDiverDetailsActivity.this, 17,
					new StringBuilder().append(pdo.getContent()).toString());
			contentText.setText(span);
		} catch (Exception e) {
			e.printStackTrace();
			tipText.setVisibility(View.GONE);
		}

	}

	/**
	 * Adds picked photos from a comma-separated path list, which must be non-null. Both thumbnail
	 * and URL come from swapping photoDir for thumbnailDir in each path. Example: "a.jpg,b.jpg"
	 * adds two selected beans. An empty string still adds one bean with an empty path, because
	 * splitting it yields one empty element.
	 */
	private void addImages(String paths, String text) {
		if (!TextUtils.isEmpty(text)) {
			inputEdit.setText(text);
		}
		String[] pathArray = paths.split(",");
		for (int i = 0; i < pathArray.length; i++) {
			UploadImageBean imageBean = new UploadImageBean();
			imageBean.setPath(pathArray[i]);
			imageBean.setThumbnail(pathArray[i].replace(AppConfig.photoDir,
					AppConfig.thumbnailDir));
			imageBean.setUrl(pathArray[i].replace(AppConfig.photoDir,
					AppConfig.thumbnailDir));
			imageBean.setSelected(true);
			photosView.photos.add(imageBean);
		}
		photosView.refreshLayout();
		updateCommentCount();
	}

	/**
	 * Shows how many photos are attached to the reply: the badge is hidden at 0 and otherwise
	 * shows the count, for example "2".
	 */
	final void updateCommentCount() {
		if (photosView.photos.size() <= 0) {
			photoCountText.setVisibility(View.GONE);
		} else {
			photoCountText.setVisibility(View.VISIBLE);
			photoCountText.setText(new StringBuilder().append(
					photosView.photos.size()).toString());
		}
	}

	void loadMemberList(final String pid) {
		TaskExecutor.execute(new MemberListLoadTask(this, pid));
	}

	/**
	 * Points the shared chat target at the appointment's group, using the group's public name as
	 * both jid and user number, with type "2". It then opens group chat with request code 77, and
	 * onActivityResult applies any leave or rename that comes back.
	 */
	final void openGroupChat() {

		TApplication.serviceUser = new ChatObjectInfoBean();
		TApplication.serviceUser.setJid(appointment.getGroupPubName());
		TApplication.serviceUser.setName(appointment.getGroupName());
		TApplication.serviceUser.setUserNo(appointment.getGroupPubName());
		TApplication.serviceUser.setType("2");
		// 头像
		TApplication.serviceUser
				.setPortrait(appointment.getGroupPortrait());

		ConfigStore.saveConfig(TApplication.serviceUser);

		Bundle mBundle = new Bundle();
		mBundle.putBoolean(TApplication.appContext
				.getString(R.string.extra_chat_mode), true);

		ActivityNavigator.startActivityForResultWithExtras(this,
				GroupChatActivity.class, mBundle, 77);
	}

	private void initPopupWindow() {
		View contentView = View.inflate(this, R.layout.fixed_tab_item, null);
		contentView.setFocusableInTouchMode(true);
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Setting focusable to false after construction overrides the true passed above, so the
		// floating tab bar does not take focus from the activity.
		popupWindow.setFocusable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setOutsideTouchable(false);

		// The popup layout reuses the in-page tab ids, so these lookups are scoped to contentView
		// to get the floating copies.
		popupTabGroup = (RadioGroup) contentView
				.findViewById(R.id.tab_group);
		popupTabMember = (RadioButton) contentView
				.findViewById(R.id.tab_member);
		popupTabOther = (RadioButton) contentView
				.findViewById(R.id.tab_other);

		popupIndicator = (ImageView) contentView
				.findViewById(R.id.tab_indicator);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) popupIndicator
				.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(this) / 2;
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		String action = intent.getAction();
		// The send result marks the roster as "2" only on success; in both cases the progress
		// dialog is dismissed first.
		if ("com.cybedor.diver.service.ChatService.sendresult".equals(action)) {
			DialogUtil.dismissDialog();

			boolean sendResult = intent.getBooleanExtra(
					getString(R.string.result), false);
			String message;
			if (sendResult) {
				message = getString(R.string.send_check_success);
				appointment.setRosterId("2");
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.send_success)));
			} else {
				message = getString(R.string.send_check_failure);
			}
			ToastUtil.show(this, message);
		} else if ("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui"
				.equals(action) && intent != null) {
			String groupPubName = intent.getStringExtra(getString(R.string.extra_jid));
			// A removal notice applies only when its jid matches this appointment's group public
			// name; notices for other groups are ignored.
			if (groupPubName != null && appointment.getGroupPubName() != null
					&& groupPubName.equals(appointment.getGroupPubName())) {
				appointment.setInGroup("0");
				deleteText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
		}

		super.onBroadcastReceived(context, intent);
	}

	/**
	 * Opens the reply panel in place of the input bar, clears the text, attached photos and all
	 * reply-target fields, then focuses the input and shows the keyboard. A null comment targets
	 * the appointment itself, which must then be non-null. A comment with a null appointment
	 * replies to that comment, with a hint of "@" plus its content and a fullwidth colon. When
	 * both are non-null, no target is set.
	 */
	public void prepareReply(ActivityBean appointment, CommentBean comment) {
		faceView.setVisibility(View.GONE);
		photosView.setVisibility(View.GONE);

		replyToCommentId = "";
		replyToUserNo = "";
		groupId = "";
		replyText = "";

		inputEdit.setText("");
		photosView.photos.clear();
		updateCommentCount();

		replyLayout.setVisibility(View.VISIBLE);
		inputBarLayout.setVisibility(View.GONE);

		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		myUserId = TApplication.getUserInfo().getUserNo();

		if (comment == null) {
			inputEdit.setHint("");
			// The parameter named appointment hides the field, so this id comes from the bean the
			// caller passed in.
			groupId = appointment.getId();
		} else if (appointment == null) {
			inputEdit.setHint("@" + comment.getNoteContent() + "\uff1a");
			groupId = comment.getTogetherId();
			replyToCommentId = comment.getId();
			replyToUserNo = comment.getUserNo();
		}
		inputMethodManager = (InputMethodManager) inputEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(inputEdit, 0);
	}

	/**
	 * Shows whatever menuItems holds at call time, so changes made after the popup opens appear
	 * only on the next call.
	 */
	void showMenu(View anchor) {
		menuPopup.setItems(menuItems);
		menuPopup.show(anchor);
	}

	public void loadDetails(String pid) {
		TaskExecutor.execute(new LoadDetailsTask(this, pid));
	}

	private void loadDynamicDetail(String presId) {
		TaskExecutor.execute(new EmptyCallbackRequestTask(this, presId));
	}

	final void loadTogetherList(int page, String prow, boolean prefresh,
			boolean platest, String ptogetherId) {
		TaskExecutor.execute(new TogetherListLoadTask(this, page, prow,
				ptogetherId, platest, prefresh));
	}

	/**
	 * This lookup goes through SerialTaskExecutor, unlike the other loads, which use TaskExecutor.
	 */
	private void resolveStatus(String userNo) {
		SerialTaskExecutor.execute(new ResolveStatusRunnable(this, userNo));
	}

	/**
	 * Shows nothing unless the viewer published the appointment. Status "1" or "2" picks the
	 * message, and a restore flag of "0" overrides it with show_top. Both arguments must be
	 * non-null, and the OK listener receives them unchanged.
	 */
	private void showConfirmDialog(String pstatus, final String restoreFlag) {

		// Any dialog already on screen is dismissed before the field is replaced, so only one
		// confirm dialog is showing at a time.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (appointment.getUserNo().equals(TApplication.currentUser.getUserNo())) {
			dialog = new ConfirmDialog(this);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle(getString(R.string.problem));

			if (pstatus.equals("1")) {
				dialog.setMessage(getString(R.string.de_appointment_sucess));
			} else if (pstatus.equals("2")) {
				// 不开放
				dialog.setMessage(getString(R.string.de_appointment_failure));
			}

			if (restoreFlag.equals("0")) {

				dialog.setMessage(getString(R.string.show_top));
			}

			dialog.setOkListener(new ConfirmDialogListener(this, pstatus, restoreFlag));

			dialog.setCancelListener(new DismissDialogListener(this));
			dialog.show();

		}
	}

	/**
	 * Only the status reaches ToggleJoinTask, along with the progress text and the true flag; the
	 * task works on the activity it is given.
	 */
	void toggleJoin(String status, String appointmentId) {
		TaskExecutor.execute(new ToggleJoinTask(this, this,
				getString(R.string.system_progerss_tip), true, status));
	}

	final void showMoreDialog() {

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		// 清空
		dialog.clearContent();

		View customView = View.inflate(this,
				R.layout.appointment_more_footer, null);

		LinearLayout contentLayout = (LinearLayout) customView
				.findViewById(R.id.confirm_button);
		LinearLayout cancelLayout = (LinearLayout) customView
				.findViewById(R.id.cancel_button);

		TextView savePhotoText = (TextView) customView.findViewById(R.id.label_1);
		// Inside the footer layout, the id photo_count refers to the "other" label, not to the
		// reply's photo badge.
		TextView otherText = (TextView) customView.findViewById(R.id.photo_count);
		TextView blacklistText = (TextView) customView.findViewById(R.id.label_2);
		TextView reportText = (TextView) customView.findViewById(R.id.label_3);

		savePhotoText.setText(getString(R.string.save_photo));
		otherText.setText(getString(R.string.ohther));
		reportText.setText(getString(R.string.report));
		blacklistText.setText(getString(R.string.blacklist));

		// 取消
		cancelLayout.setOnClickListener(new DismissClickListener(this));
		contentLayout.setOnClickListener(new ConfirmClickListener2(this));

		dialog.setOnDismissListener(new DismissListener(this));

		dialog.setCustomView(customView);
		dialog.show();
	}

	// 标签选择
	void slideIndicator(int from, int to) {
		// The same 200 ms animation drives both indicators so the in-page and floating tab bars
		// stay aligned. fillAfter keeps each indicator at its end x, and from and to are pixel
		// offsets.
		TranslateAnimation animation = new TranslateAnimation(from, to, 0.0F, 0.0F);
		animation.setDuration(200L);
		animation.setFillAfter(true);
		indicatorImage.startAnimation(animation);
		popupIndicator.startAnimation(animation);
	}

	/**
	 * Appends an emoji image, scaled to a 20 dp square, at the end of the input rather than at the
	 * cursor. The text under the image is the alias's mapped value from EmojiTable when one
	 * exists, and the raw text otherwise.
	 */
	void appendEmoji(int resId, String text) {
		Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
		bm = Bitmap.createScaledBitmap(bm,
				ScreenUtils.dpToPx(this, 20.0F), ScreenUtils.dpToPx(this, 20.0F),
				true);
		ImageSpan imageSpan = new ImageSpan(this, bm);
		String emojiText = text;
		if (EmojiTable.aliasToEmoji.get(emojiText) != null) {
			emojiText = EmojiTable.aliasToEmoji.get(emojiText);
		}
		SpannableString spannableString = new SpannableString(emojiText);
		spannableString.setSpan(imageSpan, 0, emojiText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		inputEdit.append(spannableString);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 is the camera result: a new photo name of the current time in milliseconds
		// plus ".jpg" is chosen, and the captured file is sent to ImagePreviewActivity, whose
		// result returns as request 15.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			AppConfig.photoName = String.valueOf(System
					.currentTimeMillis())
					+ ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl),
					AppConfig.cameraPhotoPath);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.photoName);
			ActivityNavigator.startActivityForResultWithExtras(this,
					ImagePreviewActivity.class, bundle, 15);
		} else if (requestCode == 29 && resultCode == RESULT_OK) {
			// A picker result with data appends its photos and shows the photo strip; without
			// data, the strip is hidden.
			if (data != null) {
				addImages(
						data.getExtras().getString(getString(R.string.extra_path)),
						data.getExtras().getString(getString(R.string.extra_input)));
				photosView.setVisibility(View.VISIBLE);
			} else {
				photosView.setVisibility(View.GONE);
			}
		} else if (requestCode == 15 && resultCode == RESULT_OK) {
			if (data != null) {
				String photoPath = data.getExtras().getString(
						getString(R.string.pamars_key_objectid));
				String photoName = data.getExtras().getString(
						getString(R.string.pamars_key_objecttype));
				// The photo is added only if the preview's kept file exists. Otherwise the user
				// sees photo_invalid.
				File targetFile = new File(photoPath);
				if (targetFile.exists()) {

					UploadImageBean imageBean = new UploadImageBean();
					imageBean.setPath(photoPath);
					imageBean.setThumbnail(photoName);
					imageBean.setUrl(photoName);

					photosView.setVisibility(View.VISIBLE);

					photosView.photos.add(imageBean);
					photosView.refreshLayout();
					updateCommentCount();
				} else {
					photosView.setVisibility(View.GONE);
					ToastUtil.show(this,
							getString(R.string.photo_invalid));
				}

			} else {
				photosView.setVisibility(View.GONE);
			}
		} else if (requestCode == 60 && resultCode == RESULT_OK) {

			// Request 60 with data means a friend request went out, so the roster and menu switch
			// to the request-sent state.
			if (data != null) {
				appointment.setRosterId("2");
				menuItems.clear();
				menuItems.add(new MenuItem(getString(R.string.send_success)));
			}

		} else if (requestCode == 77 && resultCode == RESULT_OK
				&& data != null) {
			// Returning from group chat with the operate flag means the user left the group, so
			// the leave option is hidden. A non-empty returned name replaces the stored group
			// name.
			if (data.getBooleanExtra(
					getString(R.string.extra_operate), false)) {
				appointment.setInGroup("0");
				deleteText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}

			String groupName = data
					.getStringExtra(getString(R.string.extra_group_name));
			if (!TextUtils.isEmpty(groupName)) {
				appointment.setGroupName(groupName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the group membership change through GroupMembershipTask, with the shared progress text
	 * and the true flag.
	 */
	final void changeMembership(String appointmentId, String status) {
		TaskExecutor.execute(new GroupMembershipTask(this, this,
				getString(R.string.system_progerss_tip), true, appointmentId, status));
	}

	/**
	 * Asks for confirmation before removing the appointment; the OK and cancel listeners receive
	 * this activity and act on it.
	 */
	final void showDeleteDialog() {

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(TApplication.appContext
				.getString(R.string.problem));
		dialog.setMessage(TApplication.appContext.getString(R.string.remove_appointment));

		dialog.setOkListener(new AppointmentDeleteDialogListener(this));

		dialog.setCancelListener(new AppointmentDialogCancelListener(this));

		dialog.show();
	}

	/**
	 * The position is passed along with the id so the removal can be tied to the caller's list
	 * row.
	 */
	public void deleteRecord(String pid, int position) {
		TaskExecutor.execute(new AppointmentDeleteTask(this, this, getString(
				R.string.system_progerss_tip), true, pid, position));
	}

	/**
	 * Applies the status and restore-flag change chosen in the confirm dialog through
	 * UpdateStatusTask.
	 */
	void updateStatus(String pid, String pstatus, String restoreFlag) {
		TaskExecutor.execute(new UpdateStatusTask(this, pid, pstatus, restoreFlag));
	}
}
