package com.cybedor.diver.view.contacts;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.activity.NewFriendsActivity;
import com.cybedor.diver.bean.helper.MemberInfoLauncher;
import com.cybedor.diver.groupchat.GroupActivity;
import com.cybedor.diver.util.ActivityNavigator;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactListView owner;

	ContactItemClickListener(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		try {
			// Positions at or past the end of displayedContacts are ignored. "-100" opens
			// NewFriendsActivity with request code 2, "-130" opens GroupActivity, and any other
			// row opens member info. Exceptions, such as a null userId, end the click and are logged.
			if (position < owner.displayedContacts.size()) {
				if (owner.displayedContacts.get(position).getUserId().equals("-100")) {
					ActivityNavigator.startActivityForResult(
							owner.context, NewFriendsActivity.class, 2);
				} else if (owner.displayedContacts.get(position).getUserId()
						.equals("-130")) {
					ActivityNavigator.startActivity(owner.context,
							GroupActivity.class);
				} else {
					MemberInfoLauncher
							.openMemberInfo(owner.context, owner.displayedContacts
									.get(position));
				}

			}
		} catch (Exception e) {
			Log.w("ContactItemClickListener", "Contact click failed at position " + position, e);
		}
	}

}
