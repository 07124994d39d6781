/*
 * Handles refreshWhat messages from RemoveFriendTask: rebuilds the adapter index, redraws, shows
 * the empty layout when friends has fewer than two entries, and calls refreshNewFriendTips, so the
 * owner's context must be a MainActivity.
 */
package com.cybedor.diver.view.contacts;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cybedor.diver.activity.MainActivity;

class ContactsHandler extends Handler {

	final ContactListView owner;

	ContactsHandler(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == owner.refreshWhat) {
			if (owner.adapter != null) {
				owner.adapter.buildIndex();
				owner.adapter.notifyDataSetChanged();

				if (owner.friends.size() < 2) {
					owner.letterIndexView.setVisibility(View.GONE);
					owner.emptyLayout.setVisibility(View.VISIBLE);
				}

				((MainActivity) owner.context).refreshNewFriendTips();
			}
		}
	}

}
