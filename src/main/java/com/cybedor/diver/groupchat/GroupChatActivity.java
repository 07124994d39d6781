/*
 * Group chat screen built on ChatActivity that talks to ChatService through broadcasts.
 * onBroadcastReceived matches incoming actions by name: group messages and member joins or
 * removals for this group become ChatShowBean rows posted to handler with code 6, send results
 * update the last row's status, and group removal or destruction leaves for MainActivity. Outgoing
 * text goes out through sendBroadcastMessage, while history loads, status updates and group saves
 * run as tasks on SerialTaskExecutor. createChatAdapter creates messages and chatAdapter together,
 * and the receive and result paths both read them.
 */
package com.cybedor.diver.groupchat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.adapter.ChatListAdapter;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

public class GroupChatActivity extends ChatActivity {

	private void saveGroupMessage(String message, String type, String nick, String groupId, String remoteAvatarUrl, String dixunId, String userName, String noteName, String dixunNum, String tempUrl) {
		// Only messages for the group shown in this screen are kept
		if (groupId.equals(chatInfo.getGroupId())) {
			// Incoming rows are marked as not mine and already sent, and stamped with the current
			// time; dixunId is applied only when present.
			ChatShowBean chatShowBean = new ChatShowBean();
			if (dixunId != null) {
				chatShowBean.setId(dixunId);
			}
			chatShowBean.setIsMine("0");
			chatShowBean.setPortrait(remoteAvatarUrl);
			chatShowBean.setMessage(message);
			chatShowBean.setSendStatus("1");
			chatShowBean.setMessageType(type);
			chatShowBean.setNick(nick);
			chatShowBean.setUsername(userName);
			chatShowBean.setNoteName(noteName);
			chatShowBean.setDixunNum(dixunNum);
			chatShowBean.setExtra(DateUtil.currentDateTime());
			// Types "3" and "2" carry tempUrl as the avatar URL, and type "2" also gets attachment
			// "0"; other types leave both unset.
			if ("3".equals(type) || "2".equals(type)) {
				chatShowBean.setAvatarUrl(tempUrl);
				if ("2".equals(type)) {
					chatShowBean.setAttachment("0");
				}
			}
			// sendCustomMessage runs before the row is posted; groupId must be non-null because
			// equals is called on it first.
			sendCustomMessage(groupId);
			HandlerUtil.sendMessage(handler, 6, chatShowBean);
		}
	}

	private void uploadInBackground(String groupId) {
		SerialTaskExecutor.execute(new SaveGroupRunnable(this, groupId));
	}

	private void saveMemberAdded(String message, String id) {
		// Builds a minimal row with only id, message and type "20"; no sender, time or status is
		// set.
		ChatShowBean chatShowBean = new ChatShowBean();
		chatShowBean.setId(id);
		chatShowBean.setMessage(message);
		chatShowBean.setMessageType("20");
		HandlerUtil.sendMessage(handler, 6, chatShowBean);
	}

	private void saveMemberRemoved(String message, String id) {
		ChatShowBean chatShowBean = new ChatShowBean();
		chatShowBean.setId(id);
		chatShowBean.setMessage(message);
		chatShowBean.setMessageType("12");
		HandlerUtil.sendMessage(handler, 6, chatShowBean);
	}

	@Override
	protected void loadMessages(int interval, int currentCount, int loadType, boolean autoLoad) {
		// Only an auto load sets loading, so a manual load never blocks a later call here.
		if (!loading) {
			loading = autoLoad;
			String loadMessage = "";
			// interval 0 passes the loading string to SendMessageTask as its note, and any other
			// interval passes an empty note; loadMessages(0, 20, t, true) sets loading and passes
			// the loading string.
			if (interval == 0) {
				loadMessage = getString(R.string.loading);
			}
			SerialTaskExecutor.execute(new SendMessageTask(this, this, loadMessage, true, interval, currentCount));

			// A manual load also calls sendCustomMessage for the current group after queuing the
			// task.
			if (!autoLoad) {
				sendCustomMessage(chatInfo.getGroupId());
			}
		}
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.service.ChatService.getgroupmessage")) {
			String message = intent.getStringExtra(getString(R.string.notification_body));
			String type = intent.getStringExtra(getString(R.string.notification_messageType));
			String nick = intent.getStringExtra(getString(R.string.notification_chatobjectnick));
			String groupId = intent.getStringExtra(getString(R.string.notification_chatGroupId));
			String remoteAvatarUrl = intent.getStringExtra(getString(R.string.notification_chatobjectportrait));
			String dixunId = intent.getStringExtra(getString(R.string.notification_chatlistitemid));
			String userName = intent.getStringExtra(getString(R.string.notification_chatobjectusername));
			String noteName = intent.getStringExtra(getString(R.string.notification_notename));
			String dixunNum = intent.getStringExtra(getString(R.string.notification_chatobjectdixunnum));
			String tempUrl = "";
			if ("3".equals(type) || "2".equals(type)) {
				tempUrl = intent.getStringExtra(getString(R.string.notification_signature));
			}
			// needLoad is cleared before saveGroupMessage checks the group, so a message for
			// another group still clears it.
			needLoad = false;
			saveGroupMessage(message, type, nick, groupId, remoteAvatarUrl, dixunId, userName, noteName, dixunNum, tempUrl);
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.send_message_response")) {
			// parseInt throws if the index extra is missing or not numeric; isSuccess defaults to
			// true when the success extra is absent.
			int index = Integer.parseInt(intent.getStringExtra(getString(R.string.index)));
			String ddd = intent.getStringExtra(getString(R.string.group_id));
			boolean isSuccess = intent.getBooleanExtra(getString(R.string.success), true);
			// Only a result for this group's last row counts: with 5 messages, index 4 is handled
			// and index 3 is ignored. With no messages the last index is -1, so an index of -1
			// passes, but the index>=0 checks skip the row update and leave only the failure toast
			// and the refresh.
			if (chatInfo.getGroupId().equals(ddd) && messages.size() - 1 == index) {
				if (isSuccess) {
					if(index>=0){
						messages.get(index).setSendStatus("1");
						updateMessageStatus("1", messages.get(index).getId());
					}
				} else {
					if(index>=0){
						messages.get(index).setSendStatus("2");
						updateMessageStatus("2", messages.get(index).getId());
					}
					ToastUtil.show(this, getString(R.string.send_failure));
				}
				chatAdapter.notifyDataSetChanged();
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.destroygroupnotice")) {
			// The broadcast's group id goes to SaveGroupRunnable on SerialTaskExecutor before this
			// screen finishes and MainActivity starts.
			uploadInBackground(intent.getStringExtra(getString(R.string.intent_extra_groupid)));
			finish();
			ToastUtil.show(this, getString(R.string.msg_removed_group));
			ActivityNavigator.startActivityAndFinish(this, MainActivity.class);
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.removednotice")) {
			// Follows the destroygroupnotice path except that finish is not called here and a
			// different message is shown.
			uploadInBackground(intent.getStringExtra(getString(R.string.intent_extra_groupid)));
			ToastUtil.show(this, getString(R.string.msg_delete_from_group));
			ActivityNavigator.startActivityAndFinish(this, MainActivity.class);
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.downloadfinish")) {
			// Defaults to true, so a downloadfinish without the issharing extra still refreshes
			// the list.
			boolean flag = intent.getBooleanExtra(getString(R.string.notification_issharing), true);
			if (flag) {
				chatAdapter.notifyDataSetChanged();
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.groupnamechange")) {
			String activityGroupId = intent.getStringExtra(getString(R.string.notification_groupid));
			String newGroupName = intent.getStringExtra(getString(R.string.notification_groupname));
			// activityGroupId must be non-null; a matching id updates both chatInfo and the title,
			// and other groups are ignored.
			if (activityGroupId.equals(chatInfo.getGroupId())) {
				chatInfo.setGroupName(newGroupName);
				titleView.setTitle(chatInfo.getGroupName());
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.groupmemberadd")) {
			String message = intent.getStringExtra(getString(R.string.intent_key_nick));
			String id = intent.getStringExtra(getString(R.string.intent_key_id));
			String ddd = intent.getStringExtra(getString(R.string.intent_key_group_id));
			// As with group messages, needLoad is cleared even when ddd names another group; ddd
			// itself must be non-null.
			needLoad = false;
			if (ddd.equals(chatInfo.getGroupId())) {
				saveMemberAdded(message, id);
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.removemember.update.ui")) {
			String message = intent.getStringExtra(getString(R.string.intent_extra_chat));
			String id = intent.getStringExtra(getString(R.string.intent_extra_chat_id));
			String ddd = intent.getStringExtra(getString(R.string.intent_extra_groupid));
			needLoad = false;
			if (ddd.equals(chatInfo.getGroupId())) {
				saveMemberRemoved(message, id);
			}
		} else if (intent.getAction().equals("android.intent.action.USER_PRESENT")) {
			// A USER_PRESENT broadcast only clears needLoad; the base class still receives every
			// action once this chain ends.
			needLoad = false;
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	public void sendBroadcastMessage(String message, String type, String imageUrl, String index) {
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.send_group_message");
		intent.putExtra(getString(R.string.message), message);
		intent.putExtra(getString(R.string.type), type);
		intent.putExtra(getString(R.string.group_id), chatInfo.getGroupId());
		// The group name travels under the user_name key, and the index extra uses the same
		// R.string.index key that the send_message_response branch parses back as an int.
		intent.putExtra(getString(R.string.user_name), chatInfo.getGroupName());
		intent.putExtra(getString(R.string.member_count), chatInfo.getMemberCount());
		if ("3".equals(type) || "2".equals(type)) {
			intent.putExtra(getString(R.string.attachment), imageUrl);
		}
		intent.putExtra(getString(R.string.index), index);
		sendBroadcast(intent);
	}

	@Override
	public void sendMessageTask(final String groupName, final String newGroupPortrait, final String users, final String message, final int actionType, final int index) {
		// actionType is not forwarded; CreateGroupRunnable receives this activity and the other
		// five values.
		SerialTaskExecutor.execute(new CreateGroupRunnable(this, groupName, newGroupPortrait, users, message, index));
	}

	protected void updateMessageStatus(final String status, final String messageId) {
		// The send_message_response branch queues this with status "1" on success or "2" on
		// failure, keyed by the row's id.
		SerialTaskExecutor.execute(new MessageStatusTask(this, status, messageId));
	}

	@Override
	protected void createChatAdapter() {
		OperaSubmitter.submit("17_01");
		// messages is replaced by a fresh list bound to the new adapter, so edits to the old list
		// no longer reach the screen after this runs.
		pendingScroll = true;
		messages = new ArrayList<ChatShowBean>();
		chatAdapter = new ChatListAdapter(GroupChatActivity.this, messages, true, refreshListView);
	}

	@Override
	protected void initTitleButtons() {
		titleView.setBackBtn(new ConfirmClickListener(this));
		titleView.setRightImage(R.drawable.top_group, new OpenGroupInfoClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 76 with RESULT_OK is handled; super.onActivityResult runs in every
		// case.
		if (requestCode == 76 && resultCode == RESULT_OK) {
			if (data != null) {
				String groupId = data.getStringExtra(getString(R.string.broadcast_data_chat_id));
				// A non-empty chat id clears the shown messages and keeps the screen open; an
				// empty or missing one copies the grp_is_save flag, default false, into this
				// screen's launch intent as the result and finishes. Null data finishes without
				// setting a result.
				if (!TextUtils.isEmpty(groupId)) {
					messages.clear();
					chatAdapter.notifyDataSetChanged();
				} else {
					Intent resultIntent = getIntent();
					resultIntent.putExtra(getString(R.string.grp_is_save), data.getBooleanExtra(getString(R.string.grp_is_save), false));
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			} else {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press, not on key repeats, the keyboard is hidden and the current
		// group name is put into the launch intent as an OK result before the base class handles
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
			Intent intent = getIntent();
			intent.putExtra(getString(R.string.usernickname), chatInfo.getGroupName());
			setResult(RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
