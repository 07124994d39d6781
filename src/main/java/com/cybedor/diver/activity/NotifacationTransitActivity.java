package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.CrashReporter;

/**
 * 服务通知跳转
 */
public class NotifacationTransitActivity extends BaseActivity {
	/**
	 * Screen opened from a service notification. It shows nothing itself and forwards by the
	 * message type extra.
	 */
	private String type;
	private String chatId;
	String groupName;
	String groupNo;
	String groupImage;
	String groupDesc;
	
	private void loadChat(String userId) {
		SerialTaskExecutor.execute(new NotifacationLoadChatTask(this,userId));
	}
	
	private void forwardByType(){
		// Type "1" loads the chat for chatId. Type "2" opens the group chat. A null or any other
		// type starts no navigation here.
		if (type != null) {
			if ("1".equals(type)) {
				// As the notification names the partner: his JID (userid) as chat object id, his
				// account (username), his nick (nickname), portrait and number; saved as the chat
				// reads it.
				TApplication.serviceUser = new ChatObjectInfoBean();
				TApplication.serviceUser.setChatObjectId(chatId);
				TApplication.serviceUser.setUsername(groupName);
				TApplication.serviceUser.setNick(groupNo);
				TApplication.serviceUser.setPortrait(groupImage);
				TApplication.serviceUser.setChatType("1");
				TApplication.serviceUser.setDixunNumber(groupDesc);
				ConfigStore.saveConfig(TApplication.serviceUser);
				loadChat(chatId);
			}else if("2".equals(type)){
				// As the notification names the group: its room (username) as chat object id, its
				// name (nickname) as nick, its room (userid) as username, and the dixun number.
				TApplication.serviceUser = null;
				TApplication.serviceUser =new ChatObjectInfoBean();
				TApplication.serviceUser.setChatObjectId(groupName);
				TApplication.serviceUser.setNick(groupNo);
				TApplication.serviceUser.setUsername(chatId);
				TApplication.serviceUser.setPortrait(groupImage);
				TApplication.serviceUser.setChatType("2");
				TApplication.serviceUser.setDixunNumber(groupDesc);
				// The bean is saved through ConfigStore before GroupChatActivity starts.
				ConfigStore.saveConfig(TApplication.serviceUser);
				CrashReporter.logTrace("此刻的id"+TApplication.serviceUser.getChatObjectId());
				Bundle bundle = new Bundle();
				bundle.putBoolean(getString(R.string.inviteNamecard), false);
				bundle.putBoolean(getString(R.string.GroupChat), true);
				// This screen finishes as the group chat opens.
				ActivityNavigator.startActivityWithExtrasAndFinish(this, GroupChatActivity.class, bundle);
			}
		}
		
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_notifacationtransit;
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		forwardByType();
	}

	@Override
	protected void initData() {
		
	}
	@Override
	protected void initExtras() {
		// Any of these extras may be null; only type is checked before use.
		Intent t = getIntent();
		chatId = t.getStringExtra(getString(R.string.intent_extra_userid));
		groupName = t.getStringExtra(getString(R.string.intent_extra_username));
		groupNo = t.getStringExtra(getString(R.string.intent_extra_nickname));
		groupImage = t.getStringExtra(getString(R.string.intent_extra_portrait));
		type = t.getStringExtra(getString(R.string.intent_extra_messagetype));
		groupDesc = t.getStringExtra(getString(R.string.intent_key_chatobject_dixun));
	}
}
