package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

class GroupNameChangeTask implements Runnable {
final ChatDispatcher host;
private final String jid;
private final String name;
 GroupNameChangeTask(ChatDispatcher host, String jid, String name){
	this.host = host;
	this.jid = jid;
	this.name = name;
}
@Override
public void run() {
	// The name is written both as chat nickname and group name before the broadcast, so listeners
	// read updated rows.
	LocalDataDao localDataDao = new LocalDataDao();
	localDataDao.updateChatNick(jid, name);
	localDataDao.updateGroupName(jid, name);
	Intent intent = new Intent();
	intent.putExtra(
			TApplication.appContext.getString(R.string.notification_groupid),
			jid);
	intent.putExtra(
			TApplication.appContext.getString(R.string.notification_groupname),
			name);
	intent.setAction("com.cybedor.diver.service.ChatService.groupnamechange");
	TApplication.appContext.sendBroadcast(intent);

}

}
