/*
 * Fills the contacts screen from two sources. produceResponse wraps LocalDataDao's stored friend
 * list, and onResponseSuccess shows it unchanged. compute fetches the server roster, keeps the
 * full list in copyList and narrows the result to friend types "1" and "3". onSuccess merges note
 * names from the previous list, sorts, and rebuilds displayList with specialList in front. Both
 * compute and onSuccess call activity.loadContacts.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

class ContactsLoadTask extends BackgroundResponseTask {

	ContactsLoadTask(final ContactsActivity activity,
			final Context context, final String cacheKey,
			final boolean busyIndicator) {
		super(context, cacheKey, busyIndicator);
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public ResponseBean compute() {
		final UserApi userApi = new UserApi();
		final ResponseBean response = userApi.findRosters(
				TApplication.currentUser.getUserInfoId(), null, null, null, null);
		if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
			// copyList receives every roster entry, including other friend types, and only the
			// filtered list replaces the response object.
			activity.copyList.clear();
			activity.copyList.addAll((ArrayList<ContactBean3>) response
					.getObject());
			final ArrayList<ContactBean3> beans = new ArrayList<ContactBean3>();
			for (int i = 0; i < activity.copyList.size(); i++) {
				// Example: entries of types "1", "2" and "3" leave only the first and third in the
				// result.
				if ("1".equals(activity.copyList.get(i).getFriendType())
						|| "3".equals(activity.copyList.get(i).getFriendType())) {
					beans.add(activity.copyList.get(i));
				}
			}
			response.reflectFields(beans);
			activity.loadContacts();
		}

		return response;
	}

	@Override
	public void onSuccess(final ResponseBean responseBean) {
		// Note names held by the previous entries are copied onto the new ones by matching user
		// id, and the inner loop stops at the first match.
		final ArrayList<ContactBean3> backupBeans = (ArrayList<ContactBean3>) activity.friendList
				.clone();
		activity.friendList.clear();
		activity.friendList
				.addAll((ArrayList<ContactBean3>) (responseBean.getObject()));
		for (int i = 0; i < activity.friendList.size(); i++) {
			for (int j = 0; j < backupBeans.size(); j++) {
				if (activity.friendList.get(i).getUserId()
						.equals(backupBeans.get(j).getUserId())) {
					activity.friendList.get(i).setNoteName(
							backupBeans.get(j).getNoteName());
					break;
				}
			}
		}
		final FriendComparator comparator = new FriendComparator();
		Collections.sort(activity.friendList, comparator);
		activity.displayList.clear();
		activity.displayList.addAll(activity.friendList);
		// The badge view shows only when no friends were loaded. This is decided before the fixed
		// entries are prepended, since they would keep the list from ever being empty.
		if (activity.displayList.size() <= 0) {
			activity.badgeView.setVisibility(View.VISIBLE);
		} else {
			activity.badgeView.setVisibility(View.GONE);
		}
		activity.displayList.addAll(0, activity.specialList);
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
		activity.loadContacts();
	}

	@Override
	public void onResponseSuccess(final Response response) {
		// The local list is shown as stored, without the note-name merge, sort or empty badge that
		// onSuccess applies.
		activity.friendList.clear();
		activity.friendList.addAll((Collection) response
				.getObject());
		activity.displayList.clear();
		activity.displayList.addAll(activity.friendList);
		activity.displayList.addAll(0, activity.specialList);
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public Response produceResponse() {
		final LocalDataDao dao = new LocalDataDao();
		final Response response = buildResponse(true, "",
				dao.getFriendList());
		return response;
	}

	@Override
	public void onFailure(final ResponseBean responseBean) {
		ToastUtil.show(activity.context, responseBean.getInfo());
	}

}
