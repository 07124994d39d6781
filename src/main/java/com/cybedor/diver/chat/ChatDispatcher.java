/*
 * Turns chat and push events into Runnable tasks, each given this dispatcher so it can queue
 * further work through it; NotifyFriendTask, for instance, calls back into dispatchMessageRecord
 * and dispatchNotifyMessageTitled. Most methods hand their task to SerialTaskExecutor.
 * startFetchThread and startThreadTask instead start a new Thread on each call, so that work runs
 * outside the executor. dispatchGroupChatMessage builds a ConfigBean from a group message and
 * routes it through dispatchMessageBean.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;

public class ChatDispatcher {

	public void dispatchMessageBean(ConfigBean user) {
		NewFriendNotifyTask task = new NewFriendNotifyTask(this, user);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchMessageRecord(ContactBean3 user) {
		SaveContactTask task = new SaveContactTask(this, user);
		SerialTaskExecutor.execute(task);
	}

	public void startFetchThread(String from) {
		FriendRequestTask requesttask = new FriendRequestTask(this, from);
		// A fresh thread is started for every call. Repeated requests for the same JID each get
		// their own FriendRequestTask.
		new Thread(requesttask).start();
	}

	public void dispatchStatusUpdate(String from, String subject) {
		SendStatusTask task = new SendStatusTask(this, from, subject);
		SerialTaskExecutor.execute(task);
	}
	
	public void dispatchGroupSend(String from, String groupName, int type, HashMap<String, String> subjects, HashMap<String, String> tags) {
		FriendAcceptTask task = new FriendAcceptTask(this, from, groupName, type, subjects, tags);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchFriendNotify(String from, HashMap<String, String> subjects, HashMap<String, String> tags) {
		NotifyFriendTask task = new NotifyFriendTask(this, from, subjects, tags);
		SerialTaskExecutor.execute(task);
	}
	
	public void dispatchPushNotify(Map<String, String> map) {
		ShareRecordTask task = new ShareRecordTask(this, map);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchIncomingMessage(Message message) {
		NewFriendTask task = new NewFriendTask(this, message);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchTypedMessage(Message message, String type) {
		ReceiveMessageTask task = new ReceiveMessageTask(this, message, type);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchNotifyMessage(Message message, String name, HashMap<String, String> subjects, HashMap<String, String> tags) {
		// GroupMessageTask takes the name after the two maps, unlike this method's parameter
		// order.
		GroupMessageTask task = new GroupMessageTask(this, message, subjects, tags, name);
		SerialTaskExecutor.execute(task);
	}
	
	public void dispatchNotifyMessageTitled(Message message, String name, HashMap<String, String> subjects, HashMap<String, String> tags, String title) {
		// IncomingMessageTask takes the title before the name, so the order differs from this
		// method's parameters.
		IncomingMessageTask task = new IncomingMessageTask(this, message, title, name, subjects, tags);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchGroupChatMessage(Message message) {
		// Values go into ConfigBean setters by position, not by name. The body goes to password,
		// the group name to address, the nick to session key, the portrait to device token and the
		// username to email. NotifyFriendTask reads a ConfigBean back with the same mapping.
		ConfigBean person = new ConfigBean();
		person.setPassword(message.getBody());
		person.setAddress((String) message.getProperty("group_name"));
		person.setSessionKey((String) message.getProperty("chat_object_nick"));
		person.setDeviceToken((String) message.getProperty("portrait"));
		person.setEmail((String) message.getProperty("username"));
		person.setLastLoginTime("6");
		person.setLanguage("0");
		person.setCookie("0");
		// The secret is the localized invitation text formatted with the group name. It reads
		// getAddress, so the address must be set before this step.
		person.setSecret(String.format(
				TApplication.appContext.getString(R.string.activity_newfriend_invite),
				person.getAddress()));
		person.setUserKey("1");
		// Phone is the sender JID up to its last "@", so "u42@host/res" gives "u42". A from value
		// with no "@" makes lastIndexOf return -1, and substring throws
		// StringIndexOutOfBoundsException.
		person.setPhone(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		dispatchMessageBean(person);
	}

	public void dispatchSyncRequest(String jid) {
		ClearChatTask task = new ClearChatTask(this, jid);
		SerialTaskExecutor.execute(task);
	}
	
	public void dispatchPairUpdate(String from, String memberlist) {
		GroupNameChangeTask task = new GroupNameChangeTask(this, from, memberlist);
		SerialTaskExecutor.execute(task);
	}
	
	public void dispatchUpdateUi(String from) {
		UpdateUiTask task = new UpdateUiTask(this, from);
		SerialTaskExecutor.execute(task);
	}

	public void dispatchGroupMemberAdd(String memberlist, String from) {
		GroupMemberAddTask task = new GroupMemberAddTask(this, memberlist, from);
		SerialTaskExecutor.execute(task);
	}
	
	public void dispatchRequestCheck(String jid, String beans) {
		NoticeChangeTask task = new NoticeChangeTask(this, jid, beans);
		SerialTaskExecutor.execute(task);
	}

	public void startThreadTask(String localurl, String remoteurl) {
		// FileDownloadTask takes the remote URL first and the local path second, the reverse of
		// this method's parameters.
		FileDownloadTask task = new FileDownloadTask(this, remoteurl, localurl);
		new Thread(task).start();
	}
}
