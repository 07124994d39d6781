/*
 * Searches users by keyword on a background thread with the logged-in user's token and posts the
 * response to the activity's handler under code 7.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class ContactAddSearchThread extends Thread {

	final ContactAddActivity activity;

	private final String keyword;

	ContactAddSearchThread(ContactAddActivity act, String k) {
		activity = act; keyword = k;
	}

	@Override
	public void run() {
		// The four trailing filter arguments are passed as null, so only the keyword narrows the
		// search.
		ResponseBean result = new UserApi().findFriends(keyword,
				TApplication.getUserInfo().getLoginToken(), null, null, null, null);
		HandlerUtil.sendMessage(activity.handler, 7, result);
	}
}
