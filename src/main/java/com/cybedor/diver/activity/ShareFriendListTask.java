/*
 * Loads the current user's roster so a friend can be chosen for sharing. compute keeps only
 * entries with state "1" or "3", and drops user number "4000" when the activity hasShareInfo.
 * produceResponse wraps the locally stored friend list as a successful response, and
 * onResponseSuccess shows it with the same "4000" filter. onSuccess replaces friends and rebuilds
 * the adapter index, or shows bottomLayout when nothing is left.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class ShareFriendListTask extends BackgroundResponseTask {
	final ShareFriend activity;
	ShareFriendListTask(ShareFriend activity, Context context, String progress, boolean changeUi) {
		super(context, progress, changeUi);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ResponseBean compute() {
		UserApi userApi = new UserApi();
		ResponseBean response = userApi.findRosters(TApplication.currentUser.getUsername(), null, null, null, null);
		int i;
		if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
			// The filter reads a copy of the returned list and collects the kept entries into
			// information, which is then stored back into the response.
			ArrayList<ContactBean3> roster = new ArrayList<ContactBean3>((ArrayList<ContactBean3>) response.getObject());
			ArrayList<ContactBean3> information = new ArrayList<ContactBean3>();
			for (i = 0; i < roster.size(); i++) {
				if ("1".equals(roster.get(i).getState()) || "3".equals(roster.get(i).getState())) {
					// With hasShareInfo, "4000" is excluded even when its state is "1" or "3".
					// Without it, every entry with state "1" or "3" is kept.
					if (activity.hasShareInfo) {
						if (!"4000".equals(roster.get(i).getUserNo())) {
							information.add(roster.get(i));
						}
					} else {
						information.add(roster.get(i));
					}
				}
			}
			response.reflectFields(information);
		}
		return response;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean response) {
		ArrayList<ContactBean3> list = (ArrayList<ContactBean3>) response.getObject();
		// An empty result only shows bottomLayout and leaves the previous friends and index in
		// place.
		if (list.size() < 1) {
			activity.bottomLayout.setVisibility(View.VISIBLE);
		} else {
			activity.bottomLayout.setVisibility(View.GONE);
			activity.friends.clear();
			activity.friends.addAll(list);
			// friends is filled before buildIndex and notifyDataSetChanged, so both work on the
			// new rows.
			activity.adapter.buildIndex();
			activity.adapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponseSuccess(Response result) {
		ArrayList<ContactBean3> list = (ArrayList<ContactBean3>) result.getObject();
		activity.friends.clear();
		activity.friends.addAll(list);
		if (activity.hasShareInfo) {
			for (int i = 0; i < activity.friends.size(); i++) {
				if ("4000".equals(activity.friends.get(i).getUserNo())) {
					activity.friends.remove(i);
				}
			}
		}
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public Response produceResponse() {
		return buildResponse(true, "", new LocalDataDao().getFriendList());
	}
	
	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.showShort(activity, response.getInfo());
	}
}
