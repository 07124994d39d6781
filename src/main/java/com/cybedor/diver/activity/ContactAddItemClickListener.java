/*
 * Opens the member info screen for a tapped user in the search results.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.util.ActivityNavigator;

class ContactAddItemClickListener implements AdapterView.OnItemClickListener {

	final ContactAddActivity activity;

	ContactAddItemClickListener(ContactAddActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Bundle bundle = new Bundle();
		// index must be a valid position in contacts; the row's user id is the only field passed
		// on.
		UserBean user = activity.contacts.get(index);
		bundle.putString(activity.getString(R.string.intent_key_username), user.getUserId());
		bundle.putInt(activity.getString(R.string.intent_key_member_type), 1);
		// Member type 1 goes with the user id, and request code 74 identifies the reply when that
		// screen returns.
		ActivityNavigator.startActivityForResultWithExtras(activity, MemberInfoActivity.class, bundle, 74);
	}
}
