/*
 * Handles a tap on a new-friend row. A user whose name is in activity.ids goes through addFriend.
 * The signed-in user's own row opens MemberInfoActivity with info type 5, and anyone else opens it
 * with type 1; both expect a result under request code 73.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class FriendItemClickListener implements AdapterView.OnItemClickListener {

	private final NewFirendActivity activity;

	FriendItemClickListener(NewFirendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ConfigBean configBean = activity.friendList.get(position);
		// activity.extras is shared across taps. The name is overwritten on each tap, and an info
		// type from an earlier tap stays until it is replaced.
		activity.extras.putString(
				activity.getString(R.string.label_bundle_name),
				configBean.getUserName());
		if (activity.ids.contains(configBean.getUserName())) {
			activity.addFriend(configBean.getUserName());
		} else if(TApplication.userInfo.getUserName().equals(configBean.getUserName())) {
			activity.extras.putInt(
					activity.getString(R.string.label_bundle_infotype), 5);
			ActivityNavigator.startActivityForResultWithExtras(
					activity, MemberInfoActivity.class, activity.extras, 73);
		} else {
			activity.extras.putInt(
					activity.getString(R.string.label_bundle_infotype), 1);
			ActivityNavigator.startActivityForResultWithExtras(
					activity, MemberInfoActivity.class, activity.extras, 73);
		}
	}
}
