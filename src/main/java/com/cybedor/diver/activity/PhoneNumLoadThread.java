/*
 * Background thread that asks the server, through findFriendsByPhones, for friends matching
 * TApplication.chatMessages and chatCache. It then posts the ResponseBean to the activity's
 * handler as message 24, where handleResult receives it.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class PhoneNumLoadThread extends Thread {
	final SelectPhoneNumActivity activity;
	PhoneNumLoadThread(SelectPhoneNumActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ResponseBean responseBean =  new UserApi().findFriendsByPhones(TApplication.chatMessages, TApplication.chatCache);
		HandlerUtil.sendMessage(activity.handler, 24, responseBean);
	}

}
