/*
 * Background thread that sends the static TApplication.chatMessages and TApplication.chatCache to
 * UserApi.findFriendsByPhones and hands the ResponseBean to activity.handler as message 24.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class PhoneContactFetchThread extends Thread {

	final PhoneContactActivity activity;
	
	PhoneContactFetchThread(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserApi userApi = new UserApi();
		// When started as a thread, this blocking call stays off the caller's thread, and the
		// result reaches the activity only through the handler.
		ResponseBean result = userApi.findFriendsByPhones(TApplication.chatMessages, TApplication.chatCache);
		HandlerUtil.sendMessage(activity.handler, 24, result);
	}
	
}
