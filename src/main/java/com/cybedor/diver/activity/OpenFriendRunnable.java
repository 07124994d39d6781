/*
 * Looks up the stored member info for a user name and opens MemberInfoActivity for a result under
 * request code 73. The info type comes from the friend state: 4 gives 8, 2 gives 6, 3 gives 7 and
 * 1 gives 2.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.ActivityNavigator;

class OpenFriendRunnable implements Runnable {

	private final String username;
	private final NewFirendActivity activity;

	OpenFriendRunnable(NewFirendActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public void run() {
		// info must be non-null. A user who is not stored locally is expected to show up as a null
		// member id.
		final MemberInfoBean info = new LocalDataDao().getMemberInfo(username);
		final Bundle bundle = new Bundle();
		bundle.putString(activity.getString(R.string.label_bundle_name),
				username);
		// A null member id or a null friend state defaults to info type 2. An unrecognised state
		// sets no info type.
		if (info.getMemberId() != null) {
			if (info.getFriendState() != null) {
				if ("4".equals(info.getFriendState())) {
					bundle.putInt(
							activity.getString(R.string.label_bundle_infotype),
							8);
				} else if ("2".equals(info.getFriendState())) {
					bundle.putInt(
							activity.getString(R.string.label_bundle_infotype),
							6);
				} else if ("3".equals(info.getFriendState())) {
					bundle.putInt(
							activity.getString(R.string.label_bundle_infotype),
							7);
				} else if ("1".equals(info.getFriendState())) {
					bundle.putInt(
							activity.getString(R.string.label_bundle_infotype),
							2);
				}
			} else {
				bundle.putInt(activity.getString(R.string.label_bundle_infotype), 2);
			}
		} else {
			bundle.putInt(activity.getString(R.string.label_bundle_infotype),
					2);
		}
		ActivityNavigator.startActivityForResultWithExtras(activity,
				MemberInfoActivity.class, bundle, 73);
	}
}
