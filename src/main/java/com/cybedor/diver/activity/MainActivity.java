package com.cybedor.diver.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Conversation;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.config.RawResourceCopier;
import com.cybedor.diver.db.RawDatabaseLoader;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.fragment.HomeFragment;
import com.cybedor.diver.fragment.HomeFragment2;
import com.cybedor.diver.fragment.MessageTabFragment;
import com.cybedor.diver.fragment.PersonalFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.service.LocationService;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main tab host; the last created instance is kept statically so other code can reach or finish
 * it.
 */
public class MainActivity extends BaseActivity {
	private static MainActivity instance;

	public RadioGroup tabGroup;
	public ImageView searchIcon;
	public TextView messageBadge;
	public ImageView newFriendBadge;
	public ImageView unreadDot;
	private BarAppointmentFragment chatFragment;
	private HomeFragment2 contactFragment;
	private HomeFragment discoverFragment;
	private MessageTabFragment dynamicFragment;
	private PersonalFragment settingFragment;
	ConfirmDialog dialog;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private int currentTab = -1; // Fragment的选项卡
	private boolean isInBackground = false;
	private long lastBackPressTime = 0;

	public int baseUnreadCount = 0;
	public int newMessageCount = 0;

	public boolean hasPassAuthNotice = false;

	/**
	 * Any dialog still showing is dismissed before the field is replaced, so it is not left on
	 * screen without a reference.
	 */
	private void showTipDialog(String content) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.initWindow();

		View tipView = View.inflate(this, R.layout.confirm_center_layout, null);
		Button confirmButton = (Button) tipView.findViewById(R.id.confirm_tv);
		TextView tipTextView = (TextView) tipView.findViewById(R.id.tip_tv);
		// Empty content keeps the layout's default text.
		if (!TextUtils.isEmpty(content)) {
			tipTextView.setText(content);
		}
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.setBodyView(tipView);
		dialog.show();
	}

	private void showRichDialog(String title, String content) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.initWindow();

		View tipView = View.inflate(this, R.layout.confirm_rich_layout, null);
		Button confirmButton = (Button) tipView.findViewById(R.id.confirm_tv);
		TextView tipTitleTextView = (TextView) tipView.findViewById(R.id.tip_tv);
		TextView tipContentTextView = (TextView) tipView.findViewById(R.id.content_tv);
		if (!TextUtils.isEmpty(title)) {
			tipTitleTextView.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			// Content is parsed as HTML because callers pass coloured markup and "<br>".
			tipContentTextView.setText(Html.fromHtml(content));
		}
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.setBodyView(tipView);
		dialog.show();
	}

	private void loadConversations(ArrayList<Conversation> conversations) {
		SerialTaskExecutor.execute(new ConversationLoadTask(this, conversations));
	}

	public static void finishInstance() {
		if (instance != null) {
			instance.finish();
		}
	}

	public static MainActivity getInstance() {
		return instance;
	}

	private void initFragments() {
		chatFragment = new BarAppointmentFragment();
		contactFragment = new HomeFragment2();
		dynamicFragment = new MessageTabFragment();
		discoverFragment = new HomeFragment();
		settingFragment = new PersonalFragment();

		fragments.add(chatFragment);
		// List order sets the tab indices: 0 chat, 1 contact, 2 discover, 3 dynamic, 4 setting.
		// Discover and dynamic are added in the opposite order to their creation.
		fragments.add(contactFragment);
		fragments.add(discoverFragment);
		fragments.add(dynamicFragment);
		fragments.add(settingFragment);
		
		switchTab(2);
	}

	/**
	 * In the background the last base count is shown; in the foreground the count is reloaded on
	 * the serial executor.
	 */
	final void refreshBadge() {
		if (isInBackground) {
			updateBadge(baseUnreadCount);
			return;
		}

		SerialTaskExecutor.execute(new UnreadCountTask(this));
	}

	private void loadConfig() {
		TaskExecutor.execute(new MainTaskCallback(this));
	}

	/**
	 * An empty value from getImportedDate() means the raw data has never been imported; commit()
	 * writes it synchronously.
	 */
	private void saveImportedDate() {
		SharedPreferences savedDate = getSharedPreferences(
				"imported_date", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = savedDate.edit();

		String date = DateUtil.currentDateTime();
		e.putString("imported", date);
		e.commit();
	}

	private String getImportedDate() {
		SharedPreferences savedDate = getSharedPreferences(
				"imported_date", Context.MODE_PRIVATE);
		String date = savedDate.getString("imported", "");
		return date;
	}

	private void loadLastSeenTime() {
		// One preference file per user, named by the prefix plus the user number.
		SharedPreferences datePreferences = getSharedPreferences(
				getString(R.string.app_message_checked_time)
						+ TApplication.currentUser.getUserNo(),
				Context.MODE_PRIVATE);
		// On first use the check time is seeded with a fixed starting value, so the task always
		// gets a non-null time.
		if (CacheStore.getValue(datePreferences, getString(R.string.app_message_checked_time_val)) == null) {
			// 设置检测时间
			CacheStore.putValue(
					datePreferences,
					getString(R.string.app_message_checked_time_val),
					"2015-01-01 00:00:00");
		}
		String datetime = (String) CacheStore.getValue(datePreferences, getString(R.string.app_message_checked_time_val));
		TaskExecutor.execute(new MainMessageLoadTask(this, datetime, datePreferences));
	}

	private void copyEmoticons() {
		try {
			// Nothing is copied when no root path is set. A failure stops every copy after it,
			// because all of them share one try.
			if (!TextUtils.isEmpty(AppConfig.rootPath)) {
				String emoticonDir = AppConfig.rootPath + File.separator + "small_octopus";
				File dir = new File(emoticonDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				RawResourceCopier copier = new RawResourceCopier();
				copier.copyRawResource(emoticonDir, "拜拜_Byebye.gif", R.raw.byebye);
				copier.copyRawResource(emoticonDir, "鄙视_Despise.gif", R.raw.despise);
				copier.copyRawResource(emoticonDir, "鼓掌_Clap.gif", R.raw.clap);
				copier.copyRawResource(emoticonDir, "嗨_Hi.gif", R.raw.hi);
				copier.copyRawResource(emoticonDir, "欢迎_Welcome.gif", R.raw.welcome);
				copier.copyRawResource(emoticonDir, "贱笑_Chuckle.gif", R.raw.chuckle);
				copier.copyRawResource(emoticonDir, "惊吓_Panic.gif", R.raw.panic);
				copier.copyRawResource(emoticonDir, "哭泣_Sob.gif", R.raw.sob);
				copier.copyRawResource(emoticonDir, "卖萌_Cute.gif", R.raw.cute);
				copier.copyRawResource(emoticonDir, "任性_Capricious.gif", R.raw.capricious);
				copier.copyRawResource(emoticonDir, "撒娇_Flirt.gif", R.raw.flirt);
				copier.copyRawResource(emoticonDir, "生气_Angry.gif", R.raw.angry);
				copier.copyRawResource(emoticonDir, "思考_Think.gif", R.raw.think);
				copier.copyRawResource(emoticonDir, "吐血_Puke.gif", R.raw.puke);
				copier.copyRawResource(emoticonDir, "我晕_Dizzy.gif", R.raw.dizzy);
				copier.copyRawResource(emoticonDir, "喜欢_Like.gif", R.raw.like);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		// Reset here so the first switchTab() is treated as the initial one. LocationService is
		// started whenever the layout id is requested.
		currentTab = -1;
		startService(new Intent().setClass(this, LocationService.class));
		return R.layout.activity_main;
	}

	/**
	 * 选中Tab
	 * */
	public void switchTab(int tab) {
		try {
			// Selecting the current tab does nothing. A bad index throws inside the try and leaves
			// currentTab unchanged.
			if (currentTab != tab) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// 更换显示的Fragment
				transaction.replace(R.id.content, fragments.get(tab));

				// The first tab is not put on the back stack. Later switches pop down to any entry
				// with this tab's name and then push it again.
				if (currentTab != -1) {
					getSupportFragmentManager().popBackStack(String.valueOf(tab), 0);
					transaction.addToBackStack(String.valueOf(tab));
				}

				// Allowing state loss lets a switch made after state is saved go through instead
				// of throwing.
				transaction.commitAllowingStateLoss();

				currentTab = tab;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActionReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.messagetab.newmessagetips")) {
			newMessageCount = intent.getIntExtra(getString(R.string.dive_new_msg_num), 0);
			// The Messages tab totals the same unread rows that baseUnreadCount counts, so its count
			// replaces the base count on the badge.
			updateBadge(newMessageCount);

		} else if(intent.getAction().equals("com.cybedor.diver.service.ChatService.refreshhomefriends")) {

		} else if(intent.getAction().equals("com.cybedor.diver.service.ChatService.updateui")
				|| intent.getAction().equals("com.cybedor.diver.contanttab.getnewfriend")) {
			refreshNewFriendTips();
			// A message the chat service stored reloads the Messages tab's list once the tab is built,
			// whose count the badge then shows; before that the badge is recounted.
			if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateui") && dynamicFragment.hasView()) {
				dynamicFragment.updateUi();
			} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateui")) {
				refreshBadge();
			}
		} else if (intent.getAction().equals("com.cybedor.find.num")) {

		} else if(intent.getAction().equals("com.cybedor.diver.activity.passauthen")) {
			hasPassAuthNotice = true;
			newFriendBadge.setVisibility(View.VISIBLE);
		}

		// Empty branches still fall through to the base handler.
		super.onActionReceived(context, intent);
	}

	@Override
	protected void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_nav_list);
		messageBadge = (TextView) findViewById(R.id.chat_text);
		newFriendBadge = (ImageView) findViewById(R.id.chat_newfriend);
		unreadDot = (ImageView) findViewById(R.id.chat_icon);
		searchIcon = (ImageView) findViewById(R.id.tab_title_img);
	}

	/**
	 * 消息统计数
	 * */
	public void updateBadge(int count) {
		if (messageBadge != null) {
			if (count > 0) {
				messageBadge.setVisibility(View.VISIBLE);
				// Counts above 99 are capped, so 150 shows "99+". Zero or negative counts hide the
				// badge but keep its space.
				if (count > 99) {
					messageBadge.setText("99+");
				} else {
					messageBadge.setText("" + count);
				}
			} else {
				messageBadge.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void initListeners() {
		initFragments();
		loadConfig();

		refreshNewFriendTips();
		updateNewFriendBadge();

		unreadDot.setVisibility(View.GONE);
		// initFragments() already selected tab 2, so this call does nothing.
		switchTab(2);
		tabGroup.check(R.id.tab_rb4);

		// The first run copies the bundled city database instead of loading messages; later runs
		// load messages since the last check time.
		if (TextUtils.isEmpty(getImportedDate())) {
			RawDatabaseLoader loader = new RawDatabaseLoader();
			loader.open();
			loader.close();
			saveImportedDate();
		} else {
			loadLastSeenTime();
		}

		copyEmoticons();
	}

	@Override
	protected void initOthers()
	{
		// Without extras no invite dialog is shown.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			return;
		}
		String rtnType = bundle.getString(getString(R.string.intent_extra_inter_invite_code));
		String userName = bundle.getString(getString(R.string.intent_extra_inter_invite_name));

		String eventName = "";
		// Only "1" to "4" select an event title; any other value leaves it empty.
		if (rtnType.equals("1")) {
			eventName = getString(R.string.app_match_title);
		}
		else if (rtnType.equals("2"))
		{
			eventName = getString(R.string.app_match_team_title);
		}
		else if (rtnType.equals("3"))
		{
			eventName = getString(R.string.app_activity_title);
		}
		else if (rtnType.equals("4")) {
			eventName = getString(R.string.app_activitt_team_title);
		}

		if (bundle.getBoolean(getString(R.string.intent_extra_event_invite_accepted))) {
			String titleFormat = getString(R.string.tips_press_to_register);
			String contentFormat = getString(R.string.tips_to_register);
			// The title format receives the event name twice; the content format receives the
			// coloured user number followed by a line break, then a second coloured value.
			showRichDialog(String.format(titleFormat, eventName, eventName),
					String.format(contentFormat,
							DateUtils.colorText(TApplication.getUserInfo().getUserNo(), "#0070C6") + "<br>",
							DateUtils.colorText("123456", "#0070C6")));
		} else {
			String content = String.format(getString(R.string.tips_has_invite_to_intner), userName,
					eventName, eventName);
			showTipDialog(content);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed, and a held key's repeats are ignored. With presses at 0 ms
			// and 1500 ms the app exits; a press at 2500 ms instead shows the toast again.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					ToastUtil.show(this, getString(R.string.info_press_again_to_exit));
					lastBackPressTime = System.currentTimeMillis();
				} else {
					OperaSubmitter.submit("01_08");
					finish();
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void initData() {
		tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
	}

	public void updateNewFriendBadge() {
		SharedPreferences newFriendPref = getSharedPreferences(getString(R.string.sp_new_friend) + TApplication.currentUser.getUserNo(),
				Context.MODE_PRIVATE);
		Object isPassAuth = CacheStore.getValue(newFriendPref, getString(R.string.sp_new_friend_val));
		// Any stored value, whatever it is, shows the new-friend badge.
		if (isPassAuth != null) {
			hasPassAuthNotice = true;
			newFriendBadge.setVisibility(View.VISIBLE);
		} else {
			hasPassAuthNotice = false;
			newFriendBadge.setVisibility(View.GONE);
		}
	}

	public void refreshNewFriendTips() {
		SerialTaskExecutor.execute(new MainNewFriendTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded only to the chat tab (0) and the dynamic tab (3), and only while
		// that tab is selected.
		if (currentTab == 0) {
			chatFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (currentTab == 3) {
			dynamicFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate() so code reached during the base creation already finds the
		// instance.
		instance = this;
		TApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SerialTaskExecutor.execute(new MainLoadingLaunchRunnable(this));
		refreshBadge();
	}

	@Override
	protected void onStart() {
		// Read by refreshBadge() to decide between a full recount and the cached count.
		isInBackground = false;
		super.onStart();
	}

	@Override
	protected void onStop() {
		isInBackground = true;
		super.onStop();
	}
}
