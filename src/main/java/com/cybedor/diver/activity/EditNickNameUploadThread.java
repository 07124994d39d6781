/*
 * Worker thread that sends the current user's info to updateUserInfo off the main thread. It hands
 * the response to the activity's handler as message 12, which EditNickNameHandler routes to
 * handleResult.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class EditNickNameUploadThread extends Thread {

	final EditNickNameActivity activity;
	EditNickNameUploadThread(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResponseBean result = new UserRequest().updateUserInfo(TApplication.currentUser);
		HandlerUtil.sendMessage(activity.handler, 12, result);
	}

}
