/*
 * ApiRequest callback set for ContactActivity. doRequest fetches the current user's rosters, keeps
 * the whole response in a field and returns only its status. onResponse then reads that field,
 * stores the contact list on success or shows its info on failure, and messages the activity's
 * handler.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Fetches the users who have a relation with me (my roster) for ContactActivity, then hands the
 * list to its handler.
 */
class ContactListListener implements ApiRequest.ResponseListener {
	final ContactActivity activity;
	/**
	 * Written by doRequest and read by onResponse, which is how the list and the error text reach
	 * the second call.
	 */
	private ResponseBean response;

	ContactListListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doBeforeRequest() {
	}

	@Override
	public String doRequest() {
		response = new UserApi().findRosters(TApplication.currentUser.getUserNo(), null, null, null, null);
		return response.getStatus();
	}

	@Override
	public boolean shouldDoAfterResponse() {
		return !activity.isFinishing();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String status) {
		LoadingDialog.dismiss();
		if (ApiClient.RESPONSE_SUCCESS.equals(status)) {
			activity.contacts = (ArrayList<ContactBean3>) response.getObject();
		} else {
			ToastUtil.show(activity, response.getInfo());
		}
		// Sent on failure too, so ContactHandler still builds the pages with whatever contacts the
		// activity already holds.
		activity.handler.sendEmptyMessage(0);
	}
}
