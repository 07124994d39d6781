/*
 * Handles taps on the contacts list, where fixed rows are told apart by sentinel user ids. "-100"
 * opens new friends, "-110" the confirm record screen and "-120" services. Any other row opens
 * that member's info through MemberInfoLauncher.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.helper.MemberInfoLauncher;
import com.cybedor.diver.util.ActivityNavigator;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	ContactItemClickListener(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void onItemClick(final AdapterView<?> parent,
			final View view, final int position,
			final long id) {
		if (activity.displayList.get(position).getUserId()
				.equals("-100")) {
			// Before new friends opens, a count of 0 is broadcast to the message tab and row 0's
			// value is reset. The entries are then marked read, and the screen is started with
			// request code 2.
			final Intent intent = new Intent();
			intent.putExtra(activity.context.getString(R.string.intent_key_newfriend_count), 0);
			intent.setAction("com.cybedor.diver.messagetab.newfriendtips");
			activity.context.sendBroadcast(intent);
			activity.setItemValue(0, 0);
			activity.markNewFriendsRead();
			ActivityNavigator.startActivityForResult(activity.context,
					NewFriendsActivity.class, 2);
		} else if (activity.displayList.get(position).getUserId()
				.equals("-110")) {
			ActivityNavigator
					.startActivity(activity, ConfirmRecordActivity.class);
		} else if (activity.displayList.get(position).getUserId()
				.equals("-120")) {
			ActivityNavigator.startActivity(activity, ServicesActivity.class);
		} else {
			MemberInfoLauncher.launch(activity.context,
					activity.displayList.get(position));
		}
	}

}
