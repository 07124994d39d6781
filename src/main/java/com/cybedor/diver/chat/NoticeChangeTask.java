/*
 * Runnable task that toggles a friend's notice state and broadcasts the change. Action "1" maps
 * state 1 to 3 and 2 to 4. Action "0" maps 3 back to 1 and 4 back to 2. All other values stay
 * unchanged, and nothing happens when no state is stored for the JID.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;

class NoticeChangeTask implements Runnable {
final ChatDispatcher host;
private final String jid;
private final String action;
 NoticeChangeTask(ChatDispatcher host, String jid, String action){
	this.host = host;
	this.jid = jid;
	this.action = action;
}
@Override
public void run() {
	CrashReporter.logTrace("laiyuan" + jid);
	LocalDataDao localDataDao = new LocalDataDao();
	String btn = localDataDao.getFriendState(jid);
	if (btn != null) {
		String type;
		CrashReporter.logTrace("类型" + btn);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.changenotice");
		intent.putExtra(
				TApplication.appContext.getString(R.string.notification_chatobjectusername),
				jid);
		// The issharing extra is false for action "1", true for action "0", and absent for any
		// other action.
		if ("1".equals(action)) {
			if ("1".equals(btn)) {
				type = "3";
			} else if ("2".equals(btn)) {
				type = "4";
			} else {
				type = btn;
			}
			intent.putExtra(
					TApplication.appContext.getString(R.string.notification_issharing),
					false);
		} else if ("0".equals(action)) {
			if ("3".equals(btn)) {
				type = "1";
			} else if ("4".equals(btn)) {
				type = "2";
			} else {
				type = btn;
			}
			intent.putExtra(
					TApplication.appContext.getString(R.string.notification_issharing),
					true);
		} else {
			type = btn;
		}
		// The broadcast goes out before the new state is written.
		TApplication.appContext.sendBroadcast(intent);
		new LocalDataDao().updateFriendState(jid, type);
	}

}

}
