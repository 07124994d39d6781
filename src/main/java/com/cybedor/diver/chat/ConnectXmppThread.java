/*
 * Background connect task for ChatService: it logs in over XMPP, then either starts the service's
 * listeners or, after a five-second pause, asks the service for another attempt.
 */
package com.cybedor.diver.chat;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.InterruptibleTask;
import com.cybedor.diver.util.CacheStore;

/**
 * 启动异步线程，建立连接
 */
class ConnectXmppThread extends InterruptibleTask{
	final ChatService chatService;
	
	ConnectXmppThread(ChatService chatService) {
		this.chatService = chatService;
	}

	/**
	 * 连接Xmpp服务器并登陆，失败时5秒后重试
	 */
	@Override
	public void run() {
		super.run();
		XmppConnectionManager.getConnection();
		UserInfo userInfo = TApplication.getUserInfo();
		CacheStore mStore = CacheStore.open(TApplication.appContext.getString(R.string.xml_name_diver_pwd), 0);
		// A password saved in the xml_name_diver_pwd store takes priority; when it is empty, the
		// one in UserInfo is used.
		String password = mStore.getString(TApplication.appContext.getString(R.string.xml_pwd), "");
		if (TextUtils.isEmpty(password)) {
			XmppHelper.login(userInfo.getUserNo(), userInfo.getPassword(), XmppConnectionManager.connection);
		} else {
			XmppHelper.login(userInfo.getUserNo(), password, XmppConnectionManager.connection);
		}
		// Retry loop: openXmppConnection queues a fresh task, so attempts repeat every 5 s until
		// login works. Interrupting the sleep ends the loop.
		if (!XmppConnectionManager.isConnected()) {
			try {
				Thread.sleep(5000);
				chatService.openXmppConnection();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			chatService.startXmppListeners();
			chatService.reconnecting = false;
		}
	}
	
}
