/*
 * Runs the chat screen for one partner. It pages stored messages into a list adapter, shows the
 * chat service's incoming messages for that partner, and turns emoji, stickers, pictures, voice
 * clips, shares, contacts and dive records into tasks queued on SerialTaskExecutor. Sending passes
 * through gates that need both sendAllowed and ready. sendBroadcastMessage puts a position extra
 * on its request, and the service's response broadcast reads that extra back to mark the row's
 * status and re-enable the title's right button. onStart sizes the page and hides the toolbar for
 * two fixed chat ids. onResume reloads when needLoad is set and registers the proximity listener,
 * which onPause unregisters. A static instance and foreground flag let other code reach this
 * screen.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ChatListAdapter;
import com.cybedor.diver.adapter.ImageGridAdapter;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.NotificationHelper;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.VoiceRecorder;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.MyEditText;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天窗口
 */
public class ChatActivity extends BaseBroadcastActivity {

	/**
	 * Static, so every ChatActivity shares one flag, and isForeground can read it without an
	 * instance.
	 */
	private static boolean foreground = false;

	/**
	 * Set in initListeners. onDestroy clears it only while it still points at the activity being
	 * destroyed, so an older screen's teardown cannot wipe a newer one's registration; null means
	 * no chat screen is registered.
	 */
	public static ChatActivity instance;
	protected TitleView titleView;
	public RelativeLayout bottomBar;
	public PullToRefreshListView refreshListView;
	protected ChatListAdapter chatAdapter;
	// 工具栏
	private ImageButton voiceButton;
	ImageButton emojiButton;
	private ImageButton moreButton;
	Button sendButton;
	protected MyEditText inputEdit;
	protected View recordTouchArea;
	protected View voicePanel;
	protected ImageView recordIconLeft;
	protected ImageView recordIconRight;
	protected ImageView recordIcon;
	protected TextView recordHint;
	protected TextView recordTime;
	// 工具栏扩展
	GridView faceGrid;
	FaceView faceView;
	private ImageGridAdapter faceAdapter;
	// 数据
	protected int[] touchLocation;
	protected Point touchPoint;
	/**
	 * Backing list of chatAdapter, created in createChatAdapter. Its indexes are the positions the
	 * send-response broadcast refers to, and prepending an older page with addAll(0, ...) shifts
	 * all of them.
	 */
	public ArrayList<ChatShowBean> messages;
	protected VoiceRecorder recorder;
	/**
	 * Loaded from ConfigStore in initExtras; its note, nick, chat object id and user number drive
	 * the title, the filter on incoming messages and the kick-out check, so initListeners needs it
	 * to be non-null.
	 */
	public ChatObjectInfoBean chatInfo;// 聊天对象
	private String[] faceNames;
	/**
	 * 是否可以发送
	 */
	private boolean sendAllowed;
	/**
	 * Drawables that showFacePanel puts in faceGrid, matched by position with the labels in
	 * faceNames.
	 */
	int[] faceIds = { R.drawable.chat_more_pic_selector, R.drawable.chat_more_camera_selector,
			R.drawable.chat_more_video_selector, R.drawable.chat_more_collect_selector,
			R.drawable.chat_more_vcf_selector, R.drawable.chat_more_record_selector };
	protected long lastTime = 0;
	String draft = "";
	/**
	 * Set true in initListeners and sendShareContent; each of the three send gates needs it
	 * together with sendAllowed.
	 */
	boolean ready;
	/**
	 * Holds the file name from the last request 29 or 15 result.
	 */
	String pendingFileName = "";
	/**
	 * Read by onKeyDown to decide whether Back also opens MainActivity.
	 */
	protected boolean returnToMain = false;
	/**
	 * 标记是否使用自定义聊天对象的标题
	 */
	boolean hasCustomTitle;
	private final int requestCode = 41;
	/**
	 * 每次加载显示的聊天记录条数
	 */
	private int pageSize = 10;
	/**
	 * 应否执行初始化列表显示位置
	 */
	private boolean initialScrolled = false;
	/**
	 * Widens reloads in onStart and the portrait broadcast: pageSize becomes (pageIndex + 1) * 10,
	 * so pageIndex 2 gives a reload of 30 rows.
	 */
	int pageIndex = 0;
	String imagePath;
	/**
	 * Guard for loadMessages: while true, new load requests are dropped; only the direction 1
	 * branch of onMessagesLoaded clears it.
	 */
	protected boolean loading;
	/**
	 * 应否加载信息
	 */
	protected boolean needLoad = true;
	protected boolean pendingScroll = false;
	/**
	 * 用于列表选中状态
	 */
	public int selectedIndex = 99999;
	protected SensorManager sensorManager;
	protected Sensor proximitySensor;
	protected AudioManager audioManager;
	/**
	 * sendChatMessage posts what 6 with the built bean to it, and request 30 posts what 18.
	 */
	public Handler handler = new ChatHandler(this);
	/**
	 * Registered for the proximity sensor in onResume and unregistered in onPause, so it only gets
	 * readings while the screen is resumed.
	 */
	protected SensorEventListener sensorListener = new ProximitySensorListener(
			this);

	/**
	 * Package-level static bridges that let other classes here reach the private handleFaceClick
	 * and addMessage.
	 */
	static void dispatchFaceClick(ChatActivity activity, FaceBean face) {
		activity.handleFaceClick(face);
	}

	static void dispatchAddMessage(ChatActivity activity, ChatShowBean message) {
		activity.addMessage(message);
	}

	/**
	 * Picks the action by comparing the face type with the three FaceView constants; a face of any
	 * other type does nothing.
	 */
	private void handleFaceClick(FaceBean face) {
		if (FaceView.TYPE_STICKER.equals(face.getType())) {
			sendMessageTask(face.getCode(), "14", "0", "", -1, 9);
		} else if (FaceView.TYPE_EMOJI.equals(face.getType())) {
			// The emoji drawable is decoded and scaled to a 20 dp square with filtering, and the
			// ImageSpan covers all of the inserted text, so the input shows the icon while the
			// text stays in the editable's content.
			Bitmap bitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), face.getResId()),
					ScreenUtils.dpToPx(this, 20.0F),
					ScreenUtils.dpToPx(this, 20.0F), true);
			ImageSpan span = new ImageSpan(this, bitmap);
			String text;
			// When the alias table has an entry for the code, its value is inserted; otherwise the
			// raw code is inserted.
			if (EmojiTable.aliasToEmoji.get(face.getCode()) != null) {
				text = EmojiTable.aliasToEmoji.get(face.getCode());
			} else {
				text = face.getCode();
			}
			SpannableString spannable = new SpannableString(text);
			spannable.setSpan(span, 0, text.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			inputEdit.append(spannable);
		} else if (FaceView.TYPE_PICTURE.equals(face.getType())) {
			// A picture face is queued as a send and then handed to FaceRunnable on a separate
			// thread.
			sendMessageTask(face.getPath(), "3", "0", "", 1, 3);
			runFaceTask(face.getPath());
		}
	}

	/**
	 * Before appending, every existing row's selected flag is reset so that only the row at
	 * selectedIndex is marked; with the default 99999 no row in a shorter list is marked.
	 */
	private void addMessage(ChatShowBean message) {
		for (int index = 0; index < messages.size(); index++) {
			if (selectedIndex == index) {
				messages.get(index).setSelected(true);
			} else {
				messages.get(index).setSelected(false);
			}
		}
		messages.add(message);
		// Keys are minute-level date strings; if three messages share one key, only the first
		// one's index is stored.
		String date = DateUtils.formatDate(message.getExtra(),
				"yyyy-MM-dd hh:mm");
		// 记录每个时间段第一条消息的位置
		if (!chatAdapter.dateIndex.containsKey(date)) {
			chatAdapter.dateIndex.put(date, messages.size() - 1);
		}
		chatAdapter.notifyDataSetChanged();
		// Selecting position messages.size() moves the list to its end, so the new message is
		// visible.
		refreshListView.getRefreshableView().setSelection(messages.size());
	}

	private void runFaceTask(String path) {
		// Each call starts a new Thread; nothing here waits for it or stops it.
		new Thread(new FaceRunnable(this, path)).start();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_chat;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.id_chat_title);
		refreshListView = (PullToRefreshListView) findViewById(R.id.list);
		voiceButton = (ImageButton) findViewById(R.id.id_toolbar_voice);
		emojiButton = (ImageButton) findViewById(R.id.id_toolbar_emoji);
		moreButton = (ImageButton) findViewById(R.id.id_toolbar_more);
		inputEdit = (MyEditText) findViewById(R.id.edit);
		sendButton = (Button) findViewById(R.id.id_btn_chat_send);
		recordTouchArea = findViewById(R.id.id_record_touch);
		voicePanel = findViewById(R.id.id_chat_record_panel);
		recordIcon = (ImageView) findViewById(R.id.id_record_icon);
		recordIconLeft = (ImageView) findViewById(R.id.id_record_icon_bg);
		recordIconRight = (ImageView) findViewById(R.id.id_record_icon_right);
		recordHint = (TextView) findViewById(R.id.id_record_hint);
		recordTime = (TextView) findViewById(R.id.id_record_duration);
		faceGrid = (GridView) findViewById(R.id.id_chat_extend_menu);
		faceView = (FaceView) findViewById(R.id.id_face_view);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		// needLoad is set true here, so the first onResume loads the history.
		recorder = new VoiceRecorder();
		needLoad = true;
	}

	@Override
	protected void initListeners() {
		instance = this;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		loading = false;
		ready = true;
		hasCustomTitle = false;
		faceNames = getResources().getStringArray(R.array.face_names);
		if (TextUtils.isEmpty(chatInfo.getNote())) {
			titleView.setTitle(chatInfo.getNick());
		} else {
			titleView.setTitle(chatInfo.getNote());
			hasCustomTitle = true;
		}
		createChatAdapter();
		refreshListView.getRefreshableView().setAdapter(chatAdapter);

		// The broadcast carries only its action, with no extras.
		Intent chatInfoIntent = new Intent();
		chatInfoIntent
				.setAction("com.cybedor.diver.service.ChatService.create_chat");
		sendBroadcast(chatInfoIntent);

	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void initData() {
		titleView.setBackBtn(new BackClickListener2(this));
		initTitleButtons();
		moreButton.setOnClickListener(new ChatToolbarClickListener(this));
		refreshListView.getRefreshableView().setOnScrollListener(
				new ChatScrollListener(this));
		refreshListView.setOnRefreshListener(new LoadMoreListener(this));
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		inputEdit.setOnClipboardListener(new PasteClipboardCallback(this));
		voicePanel
				.setOnTouchListener(new PopupDismissTouchListener(this));
		recordTouchArea.setOnTouchListener(new ConsumeTouchListener(this));
		faceGrid.setOnItemClickListener(new ChatMenuItemClickListener(this));
		ChatButtonClickListener buttonListener = new ChatButtonClickListener(
				this);
		sendButton.setOnClickListener(buttonListener);
		emojiButton.setOnClickListener(buttonListener);
		voiceButton.setOnClickListener(buttonListener);
		recordIcon.setOnTouchListener(new ChatActivityTouchListener(this));
		recorder.setListener(new RecordStatusListener(this));
		faceView.setOnItemClickListener(new ChatMessageListener(this));
		faceView.setOnItemLongClickListener(new FaceLongClickHandler(this));
		faceView.setOnDeleteListener(new EmojiBackspaceListener(this));
		inputEdit.setOnClickListener(new HidePanelsClickListener2(this));
		refreshListView.setOnTouchListener(new HidePanelsTouchListener(this));
		inputEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
		refreshListView.setOnScrollListener(new GifScrollListener(this));
		refreshListView.setOnSizeChangListener(new EmptyPullScrollListener(
				this));
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		TApplication.serviceUser = new ChatObjectInfoBean();
		TApplication.serviceUser = ConfigStore.loadConfig();
		chatInfo = new ChatObjectInfoBean();
		chatInfo = ConfigStore.loadConfig();
		// With no extras, returnToMain stays false and sendAllowed keeps its field default of
		// false, so sends are refused until a share or a changenotice broadcast turns it on.
		if (extras != null) {
			returnToMain = extras.getBoolean(getString(R.string.returnToMain), false);
			// When extras exist but lack the key, sending is allowed.
			sendAllowed = extras.getBoolean(getString(R.string.isAllowSend), true);
			if (extras.containsKey("isShare")
					&& extras.containsKey(getString(R.string.otherInfo))) {
				// A share passed in the extras is sent right away; sendShareContent also turns
				// both send gates on.
				sendShareContent((ShareInfo) extras
						.getSerializable(getString(R.string.otherInfo)));
			}
			if (Boolean.valueOf(getIntent().getExtras().getBoolean(
					getString(R.string.startLogin), false))) {
				ActivityNavigator.startLoginIfNeeded(this);
			}
		}
	}

	protected void createChatAdapter() {
		// A fresh list on each call, so the old list is no longer the adapter's data.
		messages = new ArrayList<ChatShowBean>();
		chatAdapter = new ChatListAdapter(this, messages, false,
				refreshListView);
	}

	protected void initTitleButtons() {
		// The right title button, which resetRecordView and the request 15 result disable and the
		// send response enables again.
		titleView.setRightBtn(getString(R.string.chat_friend_info),
				new FriendInfoClickListener(this));
	}

	/**
	 * Direction 0 reloads from the newest messages and shows a loading hint; direction 1 fetches
	 * older ones with no hint. The value of mark becomes loading, so only mark true blocks further
	 * loads until direction 1 completes. When mark is false, the partner's chat object id is also
	 * queued through sendCustomMessage.
	 */
	protected void loadMessages(int direction, int offset, int pageSize,
			boolean mark) {
		if (!loading) {
			loading = mark;
			String hint = "";
			if (direction == 0) {
				hint = getString(R.string.txt_loading);
			}
			SerialTaskExecutor.execute(new LoadMessagesTask(this, this, hint,
					true, direction, offset, pageSize));

			if (!mark) {
				if (chatInfo != null) {
					sendCustomMessage(chatInfo.getChatObjectId());
				}
			}
		}
	}

	/**
	 * Handles only directions 0 and 1; any other value leaves the list unchanged.
	 */
	public void onMessagesLoaded(int direction, int localTotal,
			ArrayList<ChatShowBean> results) {
		// Direction 0 replaces the whole list and rebuilds the date index. It jumps to the newest
		// row only on the first such load, so later reloads do not move the user's position.
		if (direction == 0) {
			messages.clear();
			messages.addAll(results);
			chatAdapter.buildDateIndex();
			refreshListView.onRefreshComplete();
			chatAdapter.notifyDataSetChanged();

			// 列表选择最新的一条消息
			if (!initialScrolled) {
				refreshListView.getRefreshableView().setSelection(
						messages.size());
				initialScrolled = true;
			}
		} else if (direction == 1) {
			// Selection flags are reset against selectedIndex before rows are prepended, so the
			// check uses the indexes as they were before the shift.
			for (int index = 0; index < messages.size(); index++) {
				// 列表选择当前位置
				if (selectedIndex == index) {
					messages.get(index).setSelected(true);
				} else {
					messages.get(index).setSelected(false);
				}
			}
			// 从头部添加
			messages.addAll(0, results);
			chatAdapter.buildDateIndex();
			refreshListView.onRefreshComplete();
			chatAdapter.notifyDataSetChanged();
			loading = false;
			// Places the list at the last prepended row: with localTotal 10, position 9 is
			// selected, right above the rows that were already shown.
			refreshListView.getRefreshableView()
					.setSelection(localTotal - 1);

			// A value of zero or less means no older rows came back, and the user is told that
			// everything is loaded.
			if (localTotal <= 0) {
				ToastUtil.show(this,
						getString(R.string.txt_msg_load_all));
			}
		}
	}

	/**
	 * 处理聊天服务的广播
	 */
	@Override
	protected void onBroadcastReceived(Context ctx, Intent data) {
		// Any exception in a branch, such as a null action, a missing username or a non-numeric
		// position, is printed and ends that branch early; super.onBroadcastReceived still runs
		// afterwards.
		try {
			String action = data.getAction();
			if (action.equals("com.cybedor.diver.service.ChatService.getmessage")) {

				String msgId = data.getStringExtra(getString(R.string.intent_key_id));
				String message = data.getStringExtra(getString(R.string.intent_message_body));
				String msgType = data.getStringExtra(getString(R.string.intent_message_type));
				String dixunCode = data.getStringExtra(getString(R.string.intent_message_dixun));
				String fromUser = data.getStringExtra(getString(R.string.intent_message_from_name));
				String json = data.getStringExtra(getString(R.string.intent_message_from));

				String nick = data.getStringExtra(getString(R.string.intent_key_chatobject_nick));
				String portrait = data.getStringExtra(getString(R.string.intent_key_chatobject_portrait));
				String fileInfo = "";
				// The file-info extra is only read for types "3" and "2", and it reaches the
				// bean's avatar URL in sendChatMessage.
				if ("3".equals(msgType) || "2".equals(msgType)) {
					fileInfo = data.getStringExtra(getString(R.string.intent_key_imgnote));
				}

				sendChatMessage(message, msgType, fromUser, json, msgId, nick, portrait,
						dixunCode, fileInfo);
			} else if (action.equals("com.cybedor.diver.service.ChatService.send_message_response")) {

				// The position arrives as a string; a missing value becomes -1, and -1 or any
				// index outside the list skips the row update.
				int pos = Integer.parseInt(data.getExtras().getString(
						getString(R.string.mPosition), "-1"));
				boolean isSucess = data
						.getBooleanExtra(getString(R.string.isSuccess), true);

				if (isSucess) {
					if (pos >= 0 && pos < messages.size()) {
						messages.get(pos).setSendStatus("1");
						updateMessage("1", messages.get(pos)
								.getId());
					}
				} else {
					if (pos >= 0 && pos < messages.size()) {
						messages.get(pos).setSendStatus("2");
						updateMessage("2", messages.get(pos)
								.getId());
					}
					// On failure the last row is also set to "2", whether or not it is the row
					// named by the position.
					if (messages.size() > 0) {
						messages.get(messages.size() - 1).setSendStatus("2");
					}
					ToastUtil.show(this,
							getString(R.string.send_red_notice));
				}

				// A sent or failed message (a picture too) ends its send: the title's Info works again.
				titleView.setRightBtnEnabled(true);
				chatAdapter.notifyDataSetChanged();

			} else if (action.equals("com.cybedor.diver.service.ChatService.changenotice")) {

				String username = data.getStringExtra(getString(R.string.notification_chatobjectusername));
				if (username.equals(chatInfo.getChatObjectId())) {
					// Only a notice for the current partner's id counts; if the extra is missing,
					// the current sendAllowed is kept.
					boolean update = data.getBooleanExtra(getString(R.string.notification_issharing), sendAllowed);

					sendAllowed = update;
				}
			} else if (action
					.equals("com.cybedor.diver.service.ChatService.deletenotice")) {
				String username = data.getStringExtra(getString(R.string.intent_extra_chat_sender));

				// The sender is compared with the partner's user number, not the chat object id; a
				// match shows a toast and closes the screen.
				if (username.equals(chatInfo.getDixunNumber())) {
					ToastUtil.showLong(this,
							getString(R.string.kickedOut));
					ActivityNavigator.finishWithTransition(this);
				}
			} else if (action.equals("com.cybedor.diver.service.ChatService.downloadfinish")) {

				boolean update = data.getBooleanExtra(getString(R.string.notification_issharing), true);

				if (update) {
					chatAdapter.notifyDataSetChanged();
				}
			} else if (action.equals("com.cybedor.diver.upDateHeadPortrait")) {
				// The if covers only the pageSize line; the reload after it runs on every portrait
				// broadcast.
				if (pageIndex > 0)

					pageSize = (pageIndex + 1) * 10;
				loadMessages(0, 0, pageSize, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBroadcastReceived(ctx, data);
	}

	/**
	 * 构造聊天的实体
	 */
	private void sendChatMessage(String message, String type, String username, String json, String id, String nick, String portrait, String dixunHao, String fileInfo) {
		// Any exception, such as a null user number in the intent, is printed and the message is
		// dropped.
		try {
			ChatShowBean cs = new ChatShowBean();
			// Only messages whose sender (its user number) is the current chat partner are shown;
			// all others are dropped here. The portrait is always refreshed. The nick is refreshed
			// only when the title is not a custom note, so an incoming nick never overwrites a note.
			if (dixunHao.equals(chatInfo.getDixunNumber())) {
				chatInfo.setPortrait(portrait);
				if (!hasCustomTitle) {
					chatInfo.setNick(nick);
				}
				cs.setDixunNum(dixunHao);
				cs.setIsMine("0");
				cs.setPortrait(chatInfo.getPortrait());
				cs.setMessage(message);// 消息内容
				cs.setSendStatus("1");
				cs.setMessageType(type);// 消息类型
				cs.setUsername(username);// 消息来源方
				cs.setAttachment("0");
				cs.setExtra(DateUtil.currentDateTime());// 消息时间
				if ("3".equals(type) || "2".equals(type)) {
					cs.setAvatarUrl(fileInfo);
				}
				if (id != null) {
					cs.setId(id);
				}
				// Each accepted message first queues the sender's JSON through sendCustomMessage,
				// then goes to the handler as what 6.
				sendCustomMessage(json);
				HandlerUtil.sendMessage(handler, 6, cs);// 消息队列消息
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendShareContent(ShareInfo shareInfo) {
		ready = true;
		sendAllowed = true;
		if (shareInfo != null) {
			// Boolean.parseBoolean accepts only "true", in any case, so a null, empty or other
			// value falls into the generic share branch.
			if (shareInfo.getIsDiveRecord() == null || !Boolean.parseBoolean(shareInfo.getIsDiveRecord())) {
				// Content type "9" sends only the photo path, as type "3", and returns even when
				// the path is empty, in which case nothing is sent.
				if (!TextUtils.isEmpty(shareInfo.getContentType()) && shareInfo.getContentType().equals("9")) {
					if (!TextUtils.isEmpty(shareInfo.getPhotoPath())) {
						sendMessageTask(
								shareInfo.getPhotoPath(), "3",
								"0", "", -1, 3);
					}
					return;
				}
				// org.json drops a key whose value is null, so absent share fields are left out. A
				// local photo path takes precedence over the image URL.
				JSONObject diveAndLocation = new JSONObject();
				try {
					diveAndLocation.put("title", shareInfo.getTitle());
					diveAndLocation.put("text_content",
							shareInfo.getTextContent());
					if (shareInfo.getPhotoPath() != null)

						diveAndLocation.put(
								"photo_path", shareInfo.getPhotoPath());
					else if (shareInfo
							.getImageUrl() != null)

						diveAndLocation.put(
								"photo_path", shareInfo.getImageUrl());
					diveAndLocation.put(
							"content_url", shareInfo.getContentUrl());
					diveAndLocation.put(
							"content_id", shareInfo.getContentId());

					diveAndLocation.put(
							"content_type",
							shareInfo.getContentType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				sendMessageTask(diveAndLocation.toString(), "23",
						"0", "", -1, -1);

				//潜水与地址
			} else {
				// Dive record shares are sent as type "22" with the same four keys that the
				// request 43 result uses.
				JSONObject json = new JSONObject();
				try {
					json.put("id", shareInfo.getId());
					json.put("c_user_no", shareInfo.getUserNo());
					json.put("dive_date_time", shareInfo.getDiveDateTime());
					json.put("locat", shareInfo.getLocation());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				sendMessageTask(json.toString(), "22", "0", "", -1,
						-1);
			}
		}
	}

	protected void sendCustomMessage(String imageMessage) {
		// Queues the string on SerialTaskExecutor through a ChatRecordSendTask; nothing is checked
		// here first.
		SerialTaskExecutor.execute(new ChatRecordSendTask(this, imageMessage));
	}

	/**
	 * 发送多媒体消息
	 */
	public void sendMediaMessage(String content, int batchIndex, int sendType,
								 boolean batch, String messageIndex, String targetId) {
		// Refused with a toast unless both sendAllowed and ready are true; the same gate guards
		// sendFileMessage and sendOrQueueMessage.
		if (sendAllowed && ready) {
			SerialTaskExecutor.execute(new ChatMessageSendTask(this, sendType,
					content, targetId, messageIndex, batch, batchIndex));
		} else {
			ToastUtil.show(this,
					getString(R.string.forbidden_send_notice));
		}
	}

	protected void updateMessage(String status, String messageId) {
		SerialTaskExecutor.execute(new ChatRecordTask(this,
				status, messageId));

	}

	public void sendFileMessage(String fileName, String fileType, int id,
								int attachment, String messageType) {
		if (sendAllowed && ready) {
			SerialTaskExecutor.execute(new FileSendTask(this, fileName,
					fileType, attachment, messageType));

		} else {
			ToastUtil.show(this,
					getString(R.string.forbidden_send_notice));
		}
	}

	/**
	 * The last argument is sent under the position key, and the send_message_response handler
	 * parses that same key as the list index to update. File info is attached only for types "3"
	 * and "2".
	 */
	public void sendBroadcastMessage(String message, String messageType,
									 String isFile, String status) {
		Intent sendMsgIntent = new Intent();
		sendMsgIntent.setAction("com.cybedor.diver.service.ChatService.send_message");
		sendMsgIntent.putExtra(getString(R.string.mContent), message);
		sendMsgIntent.putExtra(getString(R.string.mMentType), messageType);
		if ("3".equals(messageType) || "2".equals(messageType)) {
			sendMsgIntent.putExtra(getString(R.string.mFileInfo), isFile);
		}
		sendMsgIntent.putExtra(getString(R.string.mPosition), status);
		sendBroadcast(sendMsgIntent);
	}

	public void sendMessageTask(String message, String messageType, String id, String fileName, int sendFlag, int attachment) {
		// Every send in this class goes through here. It queues a SendChatMessageTask on
		// SerialTaskExecutor and returns at once, with no gate check of its own.
		SerialTaskExecutor.execute(new SendChatMessageTask(this, message, messageType, id, fileName, attachment));
	}

	public static ChatActivity getInstance() {
		// Returns the static field as is, which may be null.
		if (instance != null) {
			return instance;
		} else {
			return null;
		}
	}

	/**
	 * A null or empty fileName is sent as "", and msgId travels as the position extra.
	 */
	protected void sendOrQueueMessage(String orignalMessage, String messageType, String msgId, String fileName) {
		if (sendAllowed && ready) {
			if (TextUtils.isEmpty(fileName)) {
				sendBroadcastMessage(orignalMessage, messageType, "", msgId);
			} else {
				sendBroadcastMessage(orignalMessage, messageType, fileName, msgId);
			}
		} else {
			ToastUtil.show(this, getString(R.string.forbidden_send_notice));
		}
	}

	/**
	 * Shows the record panel, resets both level icons to their first frame and the timer to zero,
	 * and disables the title's right button while recording.
	 */
	final void resetRecordView() {
		voicePanel.setVisibility(View.VISIBLE);
		titleView.setRightBtnEnabled(false);
		recordIconLeft.setImageResource(VoiceRecorder.levelIcons[0]);
		recordIconRight.setImageResource(VoiceRecorder.levelIconsAlt[0]);
		recordTime.setText("0'0\"");
	}

	final void showFacePanel() {
		// The adapter is built only once, so faceNames must already be loaded by initListeners.
		faceGrid.setVisibility(View.VISIBLE);
		faceView.setVisibility(View.GONE);
		if (faceAdapter == null) {
			faceAdapter = new ImageGridAdapter(this, faceIds, faceNames);
			faceGrid.setAdapter(faceAdapter);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		if (recordIcon.isShown()) {
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					touchLocation = new int[2];
					touchPoint = new Point((int) event.getX(),
							(int) event.getY());
					if (event.getY() > 0
							&& event.getY() < recordIcon.getWidth()
							&& event.getX() > 0
							&& event.getX() < recordIcon.getHeight()) {
						recordIcon.setImageResource(R.drawable.voiceinput_button);
						recordHint.setText(getString(R.string.move_up_to_cancel));
						recordTime.setText("0'0\"");
						recorder.start();
					}
					break;
				case MotionEvent.ACTION_UP:
					recorder.stop();
					recordIcon.setImageResource(R.drawable.voiceinput_button_normal);
					recordHint
							.setText(getString(R.string.move_up_down_to_record));
					// A release sends the clip only when it ends inside the same box and
					// getCurrentDuration() is over 1000; otherwise the recording is stopped and
					// nothing is sent.
					if (event.getY() > 0
							&& event.getY() < recordIcon.getWidth()
							&& event.getX() > 0
							&& event.getX() < recordIcon.getHeight()
							&& recorder.getCurrentDuration() > 1000) {
						File voiceFile = new File(AppConfig.VOICE_DIR
								+ recorder.getFileName());
						if (voiceFile.exists()) {
							// Integer kilobytes: 1,049,599 bytes gives 1024 and is sent, while
							// 1,049,600 bytes gives 1025 and is rejected.
							if (voiceFile.length() / 1024 <= 1024) {
								sendMessageTask(AppConfig.VOICE_DIR + recorder.getFileName(), "2", "0", recorder.getCurrentDuration() + "", 1, 2);
							} else {
								ToastUtil.show(this, getString(R.string.select_really_big));
							}
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (event.getY() > 0
							&& event.getY() < recordIcon.getWidth()
							&& event.getX() > 0
							&& event.getX() < recordIcon.getHeight()) {
						recordIcon.setImageResource(R.drawable.voiceinput_button);
						recordHint.setText(getString(R.string.move_up_to_cancel));
					} else {
						recordIcon
								.setImageResource(R.drawable.mm_listitem_bottom);
						recordHint.setText(getString(R.string.release_to_cancel));
					}
					break;
				default:
					break;
			}
		} else {
			consumed = false;
		}
		return consumed;
	}

	/**
	 * Every branch acts only on RESULT_OK, and most also need non-null data;
	 * super.onActivityResult runs for every result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Android calls this after onStart and before onResume. It clears needLoad so onResume skips
		// its reload after a picker returns. Only request 24 with a notify extra (the info page's
		// cleared history) can turn it back on.
		needLoad = false;
		if (requestCode == 30 && resultCode == RESULT_OK) {
			HandlerUtil.sendMessage(handler, 18);
		} else if (requestCode == 43 && resultCode == RESULT_OK) {
			// 潜水与地址
			if (data != null) {
				DiveRecordBean3 recordInfo = (DiveRecordBean3) data
						.getSerializableExtra(getString(R.string.otherInfo));
				JSONObject diveAndLocation = new JSONObject();
				try {
					// String.valueOf turns null fields into "null", so all four keys are always
					// present in this JSON.
					diveAndLocation.put("id", String.valueOf(recordInfo.getId()));
					diveAndLocation.put("c_user_no",
							String.valueOf(recordInfo.getUserNo()));
					diveAndLocation.put("dive_date_time",
							String.valueOf(recordInfo.getDiveDate()));
					diveAndLocation.put("locat",
							String.valueOf(recordInfo.getLocation()));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				sendMessageTask(diveAndLocation.toString(), "22", "0", "", -1, -1);
			}
		} else if (requestCode == 24 && resultCode == RESULT_OK) {
			if (data != null) {
				if (data.getExtras().containsKey(getString(R.string.notify))) {
					needLoad = data.getExtras().getBoolean(getString(R.string.notify));
				} else {
					ArrayList<ContactBean3> contacts = (ArrayList<ContactBean3>) data
							.getSerializableExtra(getString(R.string.intent_selected_list));
					// Each selected contact is sent as its own type "21" message, using the note
					// name when present and the nick otherwise.
					for (int j = 0; j < contacts.size(); j++) {
						JSONObject message = new JSONObject();
						try {
							message.put("username",
									String.valueOf(contacts.get(j).getUserNo()));
							if (!TextUtils.isEmpty(contacts.get(j).getNoteName())) {
								message.put("nickName",
										String.valueOf(contacts.get(j)
												.getNoteName()));
							} else {
								message.put("nickName",
										String.valueOf(contacts.get(j)
												.getNickName()));
							}
							message.put("ofUserImage",
									String.valueOf(contacts.get(j).getPortrait()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						CrashReporter.logTrace("message==>" + message);
						sendMessageTask(message.toString(), "21", "0", "", -1, -1);
					}
				}
			}
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			// A new time-based name is stored in the shared AppConfig field and passed to the
			// preview; the request 15 branch reads the same field to find the saved file.
			AppConfig.imageFileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.cameraImagePath);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.imageFileName);
			bundle.putBoolean(getString(R.string.isCamera), true);
			ActivityNavigator.startActivityForResultWithExtras(this,
					ImagePreviewActivity.class, bundle, 15);
		} else if (requestCode == 29 && resultCode == RESULT_OK) {
			if (data != null) {
				// the picker's own camera tile hands its picture back under extra_url
				String ids = data.getExtras().getString(
						getString(R.string.photo_image_result_key), data.getExtras().getString(getString(R.string.extra_url)));
				String fileName = data.getExtras().getString(
						getString(R.string.photo_result_find_key));
				pendingFileName = fileName;
				String sendContent = "";
				// With a comma, empty pieces are dropped and each kept id ends in a comma, so
				// "a,,b" becomes "a,b,"; a single id without a comma is sent unchanged.
				if (!TextUtils.isEmpty(ids) && ids.indexOf(",") != -1) {
					String[] list = ids.split(",");
					for (int i = 0; i < list.length; i++) {
						if (!TextUtils.isEmpty(list[i]))
							sendContent += list[i] + ",";
					}
				} else {
					sendContent = ids;
				}
				if (!TextUtils.isEmpty(sendContent)) {
					sendMessageTask(sendContent, "3", "0", fileName, -1, 3);
				} else if (!TextUtils.isEmpty(fileName)) {
					sendMessageTask(fileName, "1", "0", fileName,
							-1, -1);
				} else {
					ToastUtil.show(this, getString(R.string.not_choose_send_content));
				}

			}
		} else if (requestCode == 15 && resultCode == RESULT_OK) {
			if (data != null) {
				String path = data.getExtras().getString(getString(R.string.pamars_key_objectid));
				File file = new File(AppConfig.IMAGE_DIR + AppConfig.imageFileName);
				if (file.exists()) {
					sendMessageTask(path, "3", "0", AppConfig.imageFileName, 1, 3);
					pendingFileName = AppConfig.imageFileName;
					// Disabled until the send response broadcast enables it again.
					titleView.setRightBtnEnabled(false);
				} else {
					ToastUtil.show(this, getString(R.string.select_really_big));
				}
			}
		} else if (requestCode == 13 && resultCode == RESULT_OK) {
			if (data != null) {
				String path = data.getExtras().getString(getString(R.string.filePath));
				File file = new File(path);
				if (file.exists()) {
					// Integer kilobytes, so files up to 4,194,303 bytes pass the 4096 limit.
					if (file.length() / 1024 <= 4096) {
						sendMessageTask(path, "4", "0", "", 1, 4);
					} else {
						ToastUtil.show(this, getString(R.string.picture_really_big));
					}
				} else {
					ToastUtil.show(this, getString(R.string.picture_invalid));
				}
			}
		} else if (requestCode == 14 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				if (cursor != null) {
					try {
						// Takes column index 1 of the first row, and only when the cursor has more
						// than one column; otherwise the path is null.
						imagePath = cursor.moveToFirst() && cursor.getColumnCount() > 1
								? cursor.getString(1) : null;
					} finally {
						cursor.close();
					}
				} else {
					int storageIndex = uri.toString().indexOf("storage");
					imagePath = storageIndex > 0 ? uri.toString().substring(storageIndex - 1,
							uri.toString().length()) : null;
				}
				File file = new File(imagePath == null ? "" : imagePath);
				if (file.exists()) {
					if (file.length() / 1024 <= 4096) {
						// The extension is swapped for ".t" ("/storage/x.jpg" becomes
						// "/storage/x.t"), mapped into THUMB_DIR by toCachePath, and that path,
						// not the picked file, is sent; the size check still uses the picked file.
						int dotIndex = imagePath.lastIndexOf('.');
						String thumbName = (dotIndex >= 0 ? imagePath.substring(0, dotIndex) : imagePath) + ".t";
						String realPath = DateUtils.toCachePath(thumbName, AppConfig.THUMB_DIR);
						sendMessageTask(realPath, "4", "0", "", 1, 4);
					} else {
						ToastUtil.show(this, getString(R.string.picture_really_big));
					}
				} else {
					ToastUtil.show(this, getString(R.string.picture_invalid));
				}
			}
		} else if (requestCode == 50 && resultCode == RESULT_OK && data != null) {
			Bundle extras = new Bundle();
			extras = data.getExtras();
			if (extras.containsKey("isShare")
					&& extras.containsKey(getString(R.string.otherInfo))) {
				sendShareContent((ShareInfo) extras
						.getSerializable(getString(R.string.otherInfo)));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Clears the shared service user and stops any audio the adapter is playing before
		// teardown.
		TApplication.serviceUser = null;
		chatAdapter.stopAudio();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event counts, not key repeats. Even after MainActivity is started,
		// the event still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& returnToMain) {// 后退
			ActivityNavigator.replaceActivity(this,
					MainActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		foreground = false;
		// Stops adapter audio and the proximity listener whenever the screen leaves the
		// foreground.
		chatAdapter.stopAudio();
		sensorManager.unregisterListener(sensorListener);
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		foreground = true;
		// needLoad is true after initViews, so the first resume loads; onActivityResult can turn
		// it off for the resume that follows a result.
		if (needLoad) {
			loadMessages(0, 0, pageSize, false);
		}
		sensorManager.registerListener(sensorListener, proximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		// Removes the notification posted under this fixed id once the chat is visible.
		NotificationHelper notificationUtils = new NotificationHelper();
		notificationUtils.cancelNotification(this, 19900523);
	}

	@Override
	protected void onStart() {
		// foreground is set here and in onResume, and cleared in onPause.
		foreground = true;
		// With pageIndex 0, pageSize keeps its current value.
		if (pageIndex > 0)
			pageSize = (pageIndex + 1) * 10;
		if (chatInfo != null) {
			// These two fixed chat object ids hide the input bar and the title's right button; the
			// other branch shows only the input bar again.
			if (!TextUtils.isEmpty(chatInfo.getChatObjectId()) && (chatInfo.getChatObjectId().equals("diverecord_message")
					|| chatInfo.getChatObjectId().equals("paper_records_message"))) {
				bottomBar.setVisibility(View.GONE);
				titleView.setRightBtnVisibility(View.GONE);
			} else {
				bottomBar.setVisibility(View.VISIBLE);
			}
		}
		super.onStart();

	}

	public static boolean isForeground() {
		// Reads the shared static flag, so it reports the last lifecycle state of any chat screen.
		return foreground;
	}

}
