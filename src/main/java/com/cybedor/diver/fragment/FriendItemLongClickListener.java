package com.cybedor.diver.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Position 0 is skipped because it holds the new-friends entry when no search is active. Returning
 * true consumes the press.
 */
class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContactsFragment owner;

	FriendItemLongClickListener(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (position > 0) {
			owner.showFriendOptions(owner.displayedFriends.get(position));
		}
		return true;
	}
}
