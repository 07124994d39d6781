/*
 * Runnable task that stores a friend request arriving through a group as a new-friend record,
 * unless a record already exists for that requester and group. The body holds the requester's JID.
 * The group JID is the sender address before "/", and the other details come from message
 * properties.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

class NewFriendTask implements Runnable {
final ChatDispatcher host;
private final Message message;
 NewFriendTask(ChatDispatcher host, Message message){
	this.host = host;
	this.message = message;
}
@Override
public void run() {
	LocalDataDao localDataDao = new LocalDataDao();
	// A null type means no record exists for this pair, so repeated requests are not saved twice.
	if(null == localDataDao.getNewFriendTypeByJid(message
			.getBody(), message.getFrom().substring(0,
			message.getFrom().lastIndexOf("/")))){
		ConfigBean newFriend = new ConfigBean();
		newFriend.setPassword(message.getBody());
		newFriend.setSessionKey((String)message.getProperty("chat_object_nick"));
		newFriend.setAddress((String)message.getProperty("group_name"));
		newFriend.setDeviceToken((String)message.getProperty("chat_object_portrait"));
		newFriend.setLastLoginTime("5");
		newFriend.setEmail((String)message.getProperty("username"));
		newFriend.setVersion((String)message.getProperty("portrait"));
		// The default signature formats the group name into a string resource.
		newFriend.setSecret(String.format(TApplication.appContext.getString(R.string.new_friend_default_sign), newFriend.getAddress()));
		newFriend.setLanguage("0");	
		newFriend.setCookie("0");
		newFriend.setUserKey("1");
		// Phone holds the group ID, which is the sender address before "@".
		newFriend.setPhone(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		localDataDao.saveNewFriend(newFriend);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.contanttab.getnewfriend");
		TApplication.appContext.sendBroadcast(intent);
	}

}

}
