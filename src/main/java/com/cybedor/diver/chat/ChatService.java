/*
 * Runs the XMPP chat link as a started Android service. onStartCommand, and every operation that
 * finds the link down, goes through reconnect. reconnect hands a ConnectXmppThread to
 * SingleTaskExecutor, and that task calls back startXmppListeners once the login succeeds. The
 * reconnecting flag, shared with that task, keeps a second reconnect from starting while one is in
 * flight. Chat, friend and group operations each check the connection first: if it is up they run
 * their work on a new thread, and if not they broadcast a disconnect and reconnect.
 * handlePushMessage turns server push messages into saved sessions and messages, UI broadcasts and
 * notifications, then passes the map to ChatDispatcher.
 */
package com.cybedor.diver.chat;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavalia.util.json.JsonUtils;
import com.cybedor.diver.R;
import com.cybedor.diver.activity.BuddyNewsActivity;
import com.cybedor.diver.activity.ConfirmRecordActivity;
import com.cybedor.diver.activity.DiverAuthFinishActivity;
import com.cybedor.diver.activity.RecordDetailsActivityNew;
import com.cybedor.diver.activity.SelectRecordTabActivity;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.SessionBean;
import com.cybedor.diver.config.LanguageSettings;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.groupchat.GroupInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.InterruptibleTask;
import com.cybedor.diver.task.SingleTaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天服务
 * 
 * <b>功能：</b>Xmpp Im聊天<br>
 */
public class ChatService extends Service{
	/**
	 * Set from ChatBadgeHelper.loadBadgeFlag() in initialize, and again in startXmppListeners
	 * after each successful connect.
	 */
	String currentUser;
	/**
	 * Created in initialize. handlePushMessage passes every push map it receives while logged in
	 * to this dispatcher, so initialize must have run first; onCreate makes sure of that.
	 */
	ChatDispatcher messageHandler;
	/**
	 * Rooms joined by joinGroupChat, keyed by group id. groupSubjects and groupTags use the same
	 * keys and are filled at the same moment.
	 */
	HashMap<String, MultiUserChat> groupChats = new HashMap<String, MultiUserChat>();
	/** 群名称 */
	HashMap<String, String> groupSubjects = new HashMap<String, String>();
	/** 群标签 */
	HashMap<String, String> groupTags = new HashMap<String, String>();
	private final String typeOne = "1";
	private final String typeTwo = "2";
	/**
	 * The receiver registered by registerActionReceiver. It is kept so it can be unregistered
	 * before a new registration and in onDestroy.
	 */
	BroadcastReceiver connectReceiver;
	ArrayList<GroupInfo> groupMessages;
	/**
	 * Chat sound flag, loaded once in initialize. playNotificationSound plays only when it equals
	 * "1".
	 */
	String soundSetting;
	/**
	 * Messages replayed by joinGroupChat after every join attempt, each on its own
	 * GroupJoinNotifyTask thread.
	 */
	ArrayList<Message> pendingMessages = new ArrayList<Message>();
	/**
	 * Prepared once in setupNotificationSound and released in onDestroy. It holds the bundled
	 * sound instead when the system sound cannot be loaded.
	 */
	private MediaPlayer notificationPlayer = null;
	/**
	 * The connect task currently queued or running. openXmppConnection interrupts and replaces it,
	 * so only one such task is live at a time.
	 */
	private InterruptibleTask connectThread;
	/**
	 * True from reconnect until a connect succeeds in ConnectXmppThread, or until
	 * openXmppConnection finds the link already up. While it is true, reconnect does nothing.
	 */
	boolean reconnecting = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Fields are set up before the receiver is registered, so no action can arrive before they
		// exist.
		initialize();
		registerActionReceiver();
	}

	/**
	 * 广播断线消息并重连
	 * @param context
	 */
	private void broadcastDisconnect(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.disconnect");
		context.sendBroadcast(intent);
		reconnect();
	}

	/**
	 * 处理推送消息，按pushType保存、广播并通知，最后交给消息分发器
	 */
	void handlePushMessage(Context context, Message message) {
		if (TApplication.isLoggedIn) {
			Map pushMap = new HashMap();
			try {
				pushMap = JsonUtils.toMap(message.getBody());
				String title = (String) pushMap.get("title");
				// Outside a Chinese locale, the pushed title is replaced by a fixed localized
				// string.
				if (!LocaleUtil.isChinese()) {
					title = context.getString(R.string.dynamicen);
				}
				String content = (String) pushMap.get("content");
				// pushMap is replaced by the inner map. content keeps the raw inner JSON string,
				// which some branches use as notification or session text.
				pushMap = JsonUtils.toMap(content);
				String pushType = (String) pushMap.get("pushType");
				// Dive-record invite: notify the record screen, save a session and a type-25
				// message under the fixed key diverecord_message, refresh the chat list, show a
				// notification, and raise the unconfirmed-record count.
				if (!TextUtils.isEmpty(pushType) && "04_02".equals(pushType)) {
					Intent recordIntent = new Intent();
					String notice = (String) pushMap.get("initiateNick") + " " + context.getString(R.string.hint_invite_diver_record);
					String portrait = (String) pushMap.get("initiatePortrait");
					recordIntent.putExtra(TApplication.appContext.getString(R.string.intent_key_content), notice);
					recordIntent.putExtra(TApplication.appContext.getString(R.string.intent_key_portrait), portrait);
					recordIntent.setAction("com.cybedor.diver.activity.record");
					context.sendBroadcast(recordIntent);
					Intent updateIntent = new Intent();
					updateIntent.setAction("com.cybedor.diver.service.ChatService.updateui");
					// createTime must be a numeric string. It is parsed as a long and formatted as
					// yyyy-MM-dd HH:mm:ss for both the session and the message.
					String createTime = DateUtils.format(Long.parseLong((String) pushMap.get("createTime")), "yyyy-MM-dd HH:mm:ss");
					SessionBean session = new SessionBean();
					session.setCategory("1");
					session.setTitle(TApplication.appContext.getString(R.string.view_dive_record_invite_seal));
					session.setLastMessageType("25");
					session.setLastMessage(notice);
					session.setTargetId("25");
					session.setLastTime(createTime);
					session.setUnreadCount(1);
					session.setTargetAccount("diverecord_message");
					session.setSessionKey("diverecord_message");
					// The session is saved first, then the message, then the updateui broadcast is
					// sent, so the chat list reloads with both rows already stored.
					new LocalDataDao().saveSession(session);
					JSONObject object = new JSONObject();
					object.put("dive_date_time",
							DateUtils.format(Long.parseLong((String) pushMap.get("diveDateTime")), "yyyy-MM-dd HH:mm:ss"));
					object.put("locat", pushMap.get("locat"));
					object.put("id", pushMap.get("divingRecordId"));
					ChatBean chat = new ChatBean();
					chat.setContent(object.toString());
					chat.setPortrait(portrait);
					chat.setSessionKey("diverecord_message");
					chat.setSendState("2");
					chat.setReadState("0");
					chat.setDirection("2");
					chat.setMessageType("25");
					chat.setState(ChatBean.DEFAULT_STATE);
					chat.setNickName((String) pushMap.get("initiateNick"));
					chat.setNewFlag("1");
					chat.setTime(createTime);
					new LocalDataDao().saveMessage(chat);
					context.sendBroadcast(updateIntent);
					// The same Intent is reused after its broadcast has gone out, so the explicit
					// class added here only sets where the notification leads when tapped.
					updateIntent.setClass(context, ConfirmRecordActivity.class);
					updateIntent.putExtra(context.getString(R.string.intent_key_check_islogin), true);
					new NotificationHelper().showNotification(context, 19900523, title, notice, updateIntent, 0);
					// Raised only when a count is already stored; for example "3" becomes "4". An
					// empty value stays empty.
					if (!TextUtils.isEmpty(TApplication.userInfo.getUnconfirmedRecordCount())) {
						TApplication.getUserInfo().setUnconfirmedRecordCount(
								String.valueOf(DateUtils.toInt(TApplication.getUserInfo().getUnconfirmedRecordCount()) + 1));
					}
					Intent homeIntent = new Intent();
					homeIntent.setAction("com.cybedor.diver.service.ChatService.updateuiHomeFragment");
					context.sendBroadcast(homeIntent);
				} else if (!TextUtils.isEmpty(pushType) && PushNotifier.isPushType(pushType)) {
					PushNotifier.showPushNotification(context, title, pushMap);
				} else if (!TextUtils.isEmpty(pushType) && "08_01".equals(pushType)) {
					Intent recordIntent = new Intent();
					String notice = (String) pushMap.get("initiateNick") + " " + context.getString(R.string.hint_invite_diver_affirm);
					recordIntent.putExtra(TApplication.appContext.getString(R.string.intent_key_id), (String) pushMap.get("divingRecordId"));
					TApplication.userInfo.setCountTime((String) pushMap.get("countTime"));
					TApplication.userInfo.setCountDepth((String) pushMap.get("countDepth"));
					TApplication.userInfo.setRecordCount((String) pushMap.get("recordCount"));
					recordIntent.setAction("com.cybedor.diver.activity.enterrecord");
					context.sendBroadcast(recordIntent);
					recordIntent.setClass(context, RecordDetailsActivityNew.class);
					recordIntent.putExtra(context.getString(R.string.intent_key_check_islogin), true);
					new NotificationHelper().showNotification(context, 19900523, title, notice, recordIntent, 0);
					Intent tabIntent = new Intent();
					tabIntent.setAction("com.cybedor.diver.service.ChatService.updateuiselectrecordtabactivity");
					context.sendBroadcast(tabIntent);
				} else if (!TextUtils.isEmpty(pushType) && "09_01".equals(pushMap.get("pushType"))) {
					Intent authIntent = new Intent();
					TApplication.userInfo.setAuthState((String) pushMap.get("is_sure"));
					TApplication.userInfo.setInstitutionName((String) pushMap.get("institution_name"));
					authIntent.setAction("com.cybedor.diver.activity.passauthen");
					context.sendBroadcast(authIntent);
					authIntent.setClass(context, DiverAuthFinishActivity.class);
					authIntent.putExtra(context.getString(R.string.intent_key_check_islogin), true);
					String authTitle = context.getString(R.string.authtitle);
					// is_sure "3" picks authwincontent and "2" picks authnocontent; any other
					// value shows the raw inner JSON string.
					String authText = ((String) pushMap.get("is_sure")).equals("3") ? context.getString(R.string.authwincontent)
							: ((String) pushMap.get("is_sure")).equals("2") ? context.getString(R.string.authnocontent) : content;
					new NotificationHelper().showNotification(context, 19900523, authTitle, authText, authIntent, 0);
					CacheStore.save(TApplication.appContext.getSharedPreferences(
							context.getString(R.string.spkey_file_config_auth) + TApplication.userInfo.getUserNo(), Context.MODE_PRIVATE),
							context.getString(R.string.spkey_file_config_auth_tip), pushMap.get("is_sure"));
				} else if (!TextUtils.isEmpty(pushType) && "10_01".equals(pushType)) {
					String userNo = CryptoUtils.decrypt(TApplication.userInfo.getCryptoKey(), (String) pushMap.get("c_user_no"));
					String userPortrait = CryptoUtils.decrypt(TApplication.userInfo.getCryptoKey(), (String) pushMap.get("c_user_portrait"));
					LocalDataDao dao = new LocalDataDao();
					dao.updateContactPortrait("0", userPortrait, userNo);
					dao.updateSessionPortrait(userNo, userPortrait);
					dao.updateMessagePortrait(userNo, userPortrait);
					Intent portraitIntent = new Intent();
					portraitIntent.setAction("com.cybedor.diver.upDateHeadPortrait");
					context.sendBroadcast(portraitIntent);
				} else if (!TextUtils.isEmpty(pushType) && "11_01".equals(pushType)) {
					Intent recordIntent = new Intent();
					String portrait = (String) pushMap.get("initiatePortrait");
					recordIntent.putExtra(TApplication.appContext.getString(R.string.intent_key_content), context.getString(R.string.history_two));
					recordIntent.putExtra(TApplication.appContext.getString(R.string.intent_key_portrait), portrait);
					recordIntent.setAction("com.cybedor.diver.activity.record");
					context.sendBroadcast(recordIntent);
					Intent updateIntent = new Intent();
					updateIntent.setAction("com.cybedor.diver.service.ChatService.updateui");
					String createTime;
					// Falls back to the current time when createTime is missing or empty.
					if (TextUtils.isEmpty((CharSequence) pushMap.get("createTime"))) {
						createTime = DateUtils.getCurrentTime();
					} else {
						createTime = DateUtils.format(Long.parseLong((String) pushMap.get("createTime")), "yyyy-MM-dd HH:mm:ss");
					}
					SessionBean session = new SessionBean();
					session.setCategory("1");
					session.setTitle(TApplication.appContext.getString(R.string.view_pager_record));
					session.setLastMessageType("26");
					session.setLastMessage(content);
					session.setTargetId("26");
					session.setLastTime(createTime);
					session.setUnreadCount(1);
					session.setTargetAccount("paper_records_message");
					session.setSessionKey("paper_records_message");
					new LocalDataDao().saveSession(session);
					JSONObject object = new JSONObject();
					object.put("c_cloud_create_time", createTime);
					object.put("c_cloud_dear_msg", pushMap.get("content"));
					object.put("c_cloud_id", pushMap.get("cloudId"));
					object.put("c_cloud_dear_state", pushMap.get("is_sure"));
					object.put("c_cloud_resource", pushMap.get("cloudResource"));
					object.put("c_cloud_diving_record_id", pushMap.get("divingRecordId"));
					ChatBean chat = new ChatBean();
					chat.setContent(object.toString());
					chat.setPortrait("26");
					chat.setSessionKey("paper_records_message");
					chat.setSendState("2");
					chat.setDirection("2");
					chat.setMessageType("26");
					chat.setState(ChatBean.DEFAULT_STATE);
					chat.setNickName((String) pushMap.get("initiateNick"));
					chat.setNewFlag("1");
					chat.setTime(createTime);
					new LocalDataDao().saveMessage(chat);
					context.sendBroadcast(updateIntent);
					// Position 1 and the login-check flag go only into the notification Intent,
					// because the updateui broadcast was already sent above.
					updateIntent.putExtra(context.getString(R.string.intent_key_position), 1);
					updateIntent.putExtra(context.getString(R.string.intent_key_check_islogin), true);
					updateIntent.setClass(context, SelectRecordTabActivity.class);
					// The notice stays empty when is_sure is missing. For "1" the record count is
					// raised as in the invite branch. For "2" the reason from content is appended,
					// e.g. history_two + view_pager_record_why + "blurry". Any other value uses
					// history_three.
					String notice = "";
					if (!TextUtils.isEmpty((CharSequence) pushMap.get("is_sure"))) {
						if ("1".equals(pushMap.get("is_sure"))) {
							if (!TextUtils.isEmpty(TApplication.userInfo.getRecordCount())) {
								TApplication.userInfo.setRecordCount(
										String.valueOf(DateUtils.toInt(TApplication.userInfo.getRecordCount()) + 1));
							}
							notice = context.getString(R.string.history_one);
						} else {
							notice = "2".equals(pushMap.get("is_sure"))
									? context.getString(R.string.history_two) + context.getString(R.string.view_pager_record_why) + (String) pushMap.get("content")
									: context.getString(R.string.history_three);
						}
					}
					new NotificationHelper().showNotification(context, 19900523, title, notice, updateIntent, 0);
					Intent tabIntent = new Intent();
					tabIntent.setAction("com.cybedor.diver.service.ChatService.updateuiselectrecordtabactivity");
					context.sendBroadcast(tabIntent);
				} else if (!TextUtils.isEmpty(pushType) && "15_01".equals(pushType)) {
					// Read before anything is saved, so the check further down can see whether the
					// news screen is on top.
					List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) TApplication.appContext
							.getSystemService("activity")).getRunningTasks(Integer.MAX_VALUE);
					String newsTitle = "";
					String createTime = "";
					JSONObject object = new JSONObject(content);
					JSONArray array = new JSONArray(object.optString("pushList", ""));
					String titleImage;
					// With an empty list, newsTitle and createTime stay empty and titleImage is
					// set to empty.
					if (array != null && array.length() > 0) {
						JSONObject first = (JSONObject) array.get(0);
						newsTitle = LanguageSettings.getLanguage().equals("zh") ? first.optString("c_information_title", "")
								: first.optString("c_information_title_en", "");
						createTime = DateUtils.format(Long.parseLong(first.optString("c_create_time", DateUtils.getCurrentTime())),
								"yyyy-MM-dd HH:mm:ss");
						titleImage = first.optString("c_infomation_title_img", "");
					} else {
						titleImage = "";
					}
					Intent newsIntent = new Intent();
					newsIntent.putExtra(TApplication.appContext.getString(R.string.intent_message_from_name), "buddy_news_message");
					// The whole array is broadcast as the message body, and it is also stored as
					// the session's last message and as the message content.
					newsIntent.putExtra(TApplication.appContext.getString(R.string.intent_message_body), array.toString());
					newsIntent.setAction("com.cybedor.diver.service.ChatService.getmessage");
					context.sendBroadcast(newsIntent);
					Intent updateIntent = new Intent();
					updateIntent.setAction("com.cybedor.diver.service.ChatService.updateui");
					SessionBean session = new SessionBean();
					session.setCategory("5");
					session.setTitle(TApplication.appContext.getString(R.string.buddy_news));
					session.setLastMessageType("27");
					session.setLastMessage(array.toString());
					session.setTargetId("27");
					session.setLastTime(createTime);
					session.setUnreadCount(1);
					session.setTargetAccount("buddy_news_message");
					session.setSessionKey("buddy_news_message");
					new LocalDataDao().saveSession(session);
					ChatBean chat = new ChatBean();
					chat.setContent(array.toString());
					chat.setPortrait(titleImage);
					chat.setSessionKey("buddy_news_message");
					chat.setSendState("2");
					chat.setDirection("2");
					chat.setMessageType("27");
					chat.setState(ChatBean.DEFAULT_STATE);
					chat.setNickName((String) pushMap.get(TApplication.appContext.getString(R.string.buddy_news)));
					chat.setNewFlag("1");
					chat.setTime(createTime);
					new LocalDataDao().saveMessage(chat);
					context.sendBroadcast(updateIntent);
					// 当前不在资讯页面时才弹出通知
					if (!runningTasks.get(0).topActivity.getClassName()
							.equals("com.cybedor.diver.activity.BuddyNewsActivity")) {
						// Position 2 is added only for the notification target; the updateui
						// broadcast has already gone out without it.
						updateIntent.putExtra(context.getString(R.string.intent_key_position), 2);
						updateIntent.putExtra(context.getString(R.string.intent_key_check_islogin), true);
						updateIntent.setClass(context, BuddyNewsActivity.class);
						String newsNoticeTitle = context.getString(R.string.buddy_news);
						new NotificationHelper().showNotification(context, 19900523, newsNoticeTitle, newsTitle, updateIntent, 0);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after the try block, so it also runs when a JSONException stops a branch
			// part-way. pushMap then holds whichever map it was last given.
			messageHandler.dispatchPushNotify(pushMap);
		}
	}

	/**
	 * 进入群聊，并重新发送暂存的消息
	 */
	void joinGroupChat(String groupId, String groupName, String groupTag) {
		try {
			if (XmppConnectionManager.isConnected()) {
				// The room address is "<groupId>@groupservice.<service name>". The user id is the
				// room nickname, as when a room is made or an invitation joined.
				MultiUserChat chat = new MultiUserChat(XmppConnectionManager.connection,
						groupId + "@groupservice." + XmppConnectionManager.connection.getServiceName());
				groupChats.put(groupId, chat);
				groupSubjects.put(groupId, groupName);
				groupTags.put(groupId, groupTag);
				chat.join(TApplication.userInfo.getUserId());
			}
		} catch (XMPPException e) {
			CrashReporter.logTrace("\u8fdb\u5165\u7fa4\u5f02\u5e38" + e.getMessage() + groupName);
			e.printStackTrace();
		}
		for (int index = 0; index < pendingMessages.size(); index++) {
			resendMessage(pendingMessages.get(index));
		}
	}

	private void resendMessage(Message message) {
		// Each replay runs on its own new thread.
		new Thread(new GroupJoinNotifyTask(this, message)).start();
	}
	
	/**
	 * 服务断开建立非阻塞连接
	 */
	final void openXmppConnection() {
		CrashReporter.logTrace("Open Xmpp Connect ===>" + XmppConnectionManager.isConnected());
		if (!XmppConnectionManager.isConnected()) {
			XmppConnectionManager.disconnect();
			if (connectThread != null) {
				connectThread.interruptTask();
				connectThread = null;
			}
			connectThread = new ConnectXmppThread(this);
			SingleTaskExecutor.execute(connectThread);
		} else {
			reconnecting = false;
		}
	}
	
	/**
	 * 连接成功后注册XMPP监听
	 */
	final void startXmppListeners() {
		if (XmppConnectionManager.isConnected()) {
			XmppConnectionManager.setConnectionListener(new ConnectionMonitor(this));
	    	XmppConnectionManager.setPacketListener(new MessageDispatcher(this), new MessageFilter(this));
	    	XmppConnectionManager.setMessageListener(new ChatPresenceListener(this), new PresencePacketFilter());
	    	XmppConnectionManager.setInvitationListener(new InvitationHandler(this));
	        currentUser = ChatBadgeHelper.loadBadgeFlag();
	    	startPresenceThread();
		}
	}
	
	private void startPresenceThread() {
		new Thread(new LoadGroupListTask(this)).start();
	}
	
	/**
	 * 注册广播接收器
	 */
	private void registerActionReceiver() {
		if (connectReceiver != null) {
			unregisterReceiver(connectReceiver);
		}
		IntentFilter filter = new IntentFilter();
		// 发送信息
		filter.addAction("com.cybedor.diver.service.ChatService.send_message");
		// 创建会话
		filter.addAction("com.cybedor.diver.service.ChatService.create_chat");
		// 添加好友
		filter.addAction("com.cybedor.diver.service.ChatService.addfriend");
		// 添加好友验证信息
		filter.addAction("com.cybedor.diver.service.ChatService.verifyfriend");
		// 创建群
		filter.addAction("com.cybedor.diver.service.ChatService.creategroup");
		// 发送群消息
		filter.addAction("com.cybedor.diver.service.ChatService.send_group_message");
		// 群消息监听
		filter.addAction("com.cybedor.diver.service.ChatService.startgrouplisenter");
		// 加入群
		filter.addAction("com.cybedor.diver.service.ChatService.addgroup");
		// 邀请好友加入群
		filter.addAction("com.cybedor.diver.service.ChatService.invitefriend");
		// 同意加入群
		filter.addAction("com.cybedor.diver.service.ChatService.agreeaddgroup");
		// 接受邀请
		filter.addAction("com.cybedor.diver.service.ChatService.receiveinvite");
		// 更新群信息
		filter.addAction("com.cybedor.diver.service.ChatService.updategroup");
		// 删除群
		filter.addAction("com.cybedor.diver.service.ChatService.destroygroup");
		// 退出群
		filter.addAction("com.cybedor.diver.service.ChatService.leavegroup");
		// 踢人
		filter.addAction("com.cybedor.diver.service.ChatService.removemember");
		// 删除好友
		filter.addAction("com.cybedor.diver.service.ChatService.deletefriend");
		// 标记好友类型
		filter.addAction("com.cybedor.diver.service.ChatService.setfriendtype");
		// 通知栏通知
		filter.addAction("com.cybedor.diver.service.ChatService.msgtip");
		//网络改变
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Fires when the user unlocks the device.
		filter.addAction(Intent.ACTION_USER_PRESENT);
		//打招呼消息
		filter.addAction("com.cybedor.diver.activity.addfriend_message");
		//获取群聊
		filter.addAction("com.quavalia.diver.service.ChatService.getgroup");
		connectReceiver = new ChatActionReceiver(this);
		registerReceiver(connectReceiver, filter);
	}

	/**
	 * 获取XMPP连接状态
	 * @return true 已连接，false 未连接
	 */
	private boolean isXmppConnected() {
		return XmppConnectionManager.isConnected();
	}
	
	/**
	 * 如果Xmpp连接断开了，重新建立
	 */
	final void reconnect() {
		CrashReporter.logTrace("reconnecting..............");
		if (!reconnecting) {
			CrashReporter.logTrace("isReconnecting..............");
			XmppConnectionManager.disconnect();
			reconnecting = true;
			openXmppConnection();
		}
	}
	
	/**
	 * 帐号在别处登录（subject 0）：断开连接并广播下线提示，同ConnectionMonitor的冲突处理
	 */
	final void showLoginConflict(Context context, Message message) {
		// Disconnects without calling reconnect, so the link stays down until something else
		// starts it. The current token is sent under the from_id key.
		XmppConnectionManager.disconnect();
		Intent intent = new Intent();
		intent.putExtra(context.getString(R.string.from_id), TApplication.token);
		intent.setAction("com.cybedor.diver.service.ChatService.warning_out_login");
		context.sendBroadcast(intent);
	}

	/**
	 * 初始化服务数据
	 */
	void initialize() {
		// The sound flag and badge value are loaded here once; soundSetting is not reloaded
		// anywhere else in this class.
		setupNotificationSound();
		messageHandler = new ChatDispatcher();
		currentUser = ChatBadgeHelper.loadBadgeFlag();
		soundSetting = ChatSettings.loadChatState();
		groupMessages = new ArrayList<GroupInfo>();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		reconnect();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// The connection is dropped first, then TApplication.serviceUser is cleared and the
		// receiver and sound player are released.
		super.onDestroy();
		XmppConnectionManager.disconnect();
		TApplication.serviceUser = null;
		unregisterReceiver(connectReceiver);
		if (notificationPlayer != null) {
			notificationPlayer.release();
			notificationPlayer = null;
		}
	}
	
    /**
     * 加载通知提示音，失败时使用内置声音
     */
    private void setupNotificationSound() {
        // Any exception, for instance when no system notification sound is set, switches to
        // R.raw.notification. MediaPlayer.create can itself return null, which
        // playNotificationSound checks for.
        try {
        	notificationPlayer = new MediaPlayer();
        	String soundUri = Settings.System.getString(getContentResolver(), Settings.System.NOTIFICATION_SOUND);
        	notificationPlayer.setDataSource(soundUri);
        	notificationPlayer.prepare();
        } catch (Exception e) {
        	notificationPlayer = MediaPlayer.create(this, R.raw.notification);
            e.printStackTrace();
        }
    }
	
    /** 播放声音 */
    public void playNotificationSound() {
    	// Skipped while an earlier sound is still playing, so a burst of messages does not restart
    	// it.
    	if ("1".equals(soundSetting)) {
    		if (notificationPlayer != null && !notificationPlayer.isPlaying())  
    			notificationPlayer.start();
    	}
    }

	/**
	 * 发送消息到消息服务器
	 * @param subject 消息内容
	 * @param towho 发送对象JID
	 * @param toUserPortrait 发送对象头像
	 * @param subjectId 本地数据ID
	 */
	public void sendChatMessage(Context context, String subject, String towho, String toUserPortrait, String subjectId) {
		// When the link is down, the sender is told at once through send_message_response, with
		// isSuccess false and the local id under mPosition, and then reconnect starts.
		if (isXmppConnected()) {
			Thread thread = new Thread(new SendChatMessageTask(this, subject, towho, toUserPortrait, context, subjectId));
			thread.start();
		} else {
			Intent intent = new Intent();
			intent.setAction("com.cybedor.diver.service.ChatService.send_message_response");
			intent.putExtra(context.getString(R.string.isSuccess), false);
			intent.putExtra(context.getString(R.string.mPosition), subjectId);
			context.sendBroadcast(intent);
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 发送添加好友请求
	 * @param friendName 添加的好友名称（好友帐号）
	 */
	public void addFriend(Context context, String friendName, String text) {
		// As with the other operations, the task starts only when connected; otherwise it
		// broadcasts a disconnect and reconnects, and the request is not retried.
		if (isXmppConnected()) {
			new Thread(new SayHelloTask(this, text, friendName, context)).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 接受添加好友
	 * @param remark 打招呼结果
	 * @param friendAcctount 添加好友的帐号
	 * @param resultCode 添加好友时交互枚举
	 */
	public void verifyFriend(Context context, String remark, String friendAcctount, int resultCode) {
		if (isXmppConnected()) {
			Thread thread = new Thread(new VerifyFriendTask(this, friendAcctount, context, remark, resultCode));
			thread.start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 创建会话
	 * @param jid
	 */
	public void createChat(Context context, String subjectId, String jid) {
		if (isXmppConnected()) {
			Thread thread = new Thread(new CreateChatTask(this, jid, subjectId));
			thread.start();
		} else {
			broadcastDisconnect(context);
		}
	}

	/**
	 * 开始监听群消息
	 */
	public void startGroupListener(Context context, String groupId) {
		if (XmppConnectionManager.isConnected()) {
			new Thread(new SendFriendResultTask(this, groupId, context)).start();
		} else {
			broadcastDisconnect(context);
		}
	}

	/**
	 * 创建多人聊天室
	 */
	public void createGroup(Context context, List<String> names, String fromId, String subject, String subjectId) {
		if (isXmppConnected()) {
			new SendRequestThread(this, names, subject, subjectId, fromId, context).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
    /**
     * 删除好友
     * 
     * @param jid 用户帐号
     * @param isSuccess 该值暂不使用
     */
	public void deleteFriend(Context context, String jid, boolean isSuccess) {
		if (isXmppConnected()) {
			new DeleteFriendThread(this, jid, isSuccess, context).start();
		} else {
			broadcastDisconnect(context);
		}
	}

	/**
	 * 进入群聊
	 * @param jid
	 * @param groupName
	 * @param userName
	 */
	public void enterGroup(Context context, String jid, String groupName, String userName, String posterId) {
		if (isXmppConnected()) {
			new CreateGroupThread(this, jid, userName, posterId, groupName, context).start();
		} else {
			broadcastDisconnect(context);
		}
	}

	/**
	 * 移除群成员
	 */
	final void removeMember(Context context, String groupId, String groupName, String memberId, String memberName) {
		if (isXmppConnected()) {
			new RemoveMemberThread(this, groupId, groupName, memberId, memberName, context).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 发送群消息
	 * @param context
	 * @param subject
	 * @param groupId
	 * @param groupName
	 * @param subjectId 本地数据ID
	 */
	public void sendGroupMessage(Context context, String subject, String groupId, String groupName, String subjectId, String posterId, String posterPortrait, String sessionType) {
		// The failure broadcast here uses the success and index keys for the result and the local
		// id.
		if (isXmppConnected()) {
			Thread thread = new Thread(new SendGroupMessageTask(this, subject, groupId, groupName, sessionType, posterPortrait, posterId, context, subjectId));
			thread.start();
		} else {
			Intent intent = new Intent();
			intent.setAction("com.cybedor.diver.service.ChatService.send_message_response");
			intent.putExtra(context.getString(R.string.success), false);
			intent.putExtra(context.getString(R.string.index), subjectId);
			context.sendBroadcast(intent);
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 发送邀请群
	 * @param context
	 * @param fromId
	 * @param groupName
	 * @param jid
	 */
	public void inviteFriends(Context context, String fromId, String groupName, ArrayList<String> jid) {
		if (isXmppConnected()) {
			new Thread(new SendGroupInviteTask(this, jid, groupName, fromId)).start();
		} else {
			broadcastDisconnect(context);
		}
	}

	/**
	 * 处理收到的群邀请
	 */
	public void receiveInvite(Context context, String from, String groupId, String userName, String groupName, int resultCode) {
		if (isXmppConnected()) {
			new Thread(new SendFriendMessageTask(this, from, userName, groupName, groupId, context, resultCode)).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 发送同意邀请
	 * @param context
	 * @param from
	 * @param userName
	 */
	public void agreeGroupJoin(Context context, String from, String groupId, String userName, String groupName, int resultCode, String creatorNickName) {
		if (isXmppConnected()) {
			new Thread(new AgreeGroupJoinTask(this, from, userName, groupName, groupId, creatorNickName, context, resultCode)).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 更新群信息
	 * @param context
	 * @param userId
	 * @param userName
	 * @param lng
	 */
	public void updateGroup(Context context, String userId, String userName, String introduction, String tags, double asd, double lng, String creatorName) {
		if(isXmppConnected()) {
			new UpdateGroupThread(this, userId, userName, introduction, tags, asd, lng, creatorName, context).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
	/**
	 * 删除群
	 * @param context
	 * @param userName
	 * @param userId
	 */
	public void destroyGroup(Context context, String userName, String userId) {
		if(isXmppConnected()) {
			new GroupDestroyThread(this, userName, userId, context).start();
		} else {
			broadcastDisconnect(context);
		}
	}
	
}
