/*
 * Loads the current user's referrers into the add-contact screen. compute calls
 * UserApi.findReferrers with the user's number and "30". produceResult reads the result cached
 * under "userService.findReferrers" as UserBean items. onSuccess and onResult both replace the
 * activity's contacts with the ListBean's model list and notify the adapter, so cached and fresh
 * results reach the screen the same way. Failures show the info text as a toast.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

class ContactAddReferrersTask extends CachedResultTask {
	ContactAddReferrersTask(final ContactAddActivity activity) {
		this.activity = activity;
	}

	final ContactAddActivity activity;

	@Override
	public ResponseBean compute() {
		final UserApi userApi = new UserApi();
		final ResponseBean response = userApi.findReferrers(
				TApplication.currentUser.getUserNo(), "30");
		return response;
	}

	@Override
	public void onFailure(final ResponseBean responseBean) {
		ToastUtil.show(activity, responseBean.getInfo());
	}

	@Override
	public void onSuccess(final ResponseBean responseBean) {
		activity.contacts.clear();
		activity.contacts
				.addAll(((ListBean) responseBean.getObject())
						.getModelList());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public ResponseBean produceResult() {
		return loadCachedResult("userService.findReferrers", UserBean.class);
	}

	@Override
	public void onResult(final ResponseBean responseBean) {
		activity.contacts.clear();
		activity.contacts
				.addAll(((ListBean) responseBean.getObject())
						.getModelList());
		activity.adapter.notifyDataSetChanged();
	}
}
