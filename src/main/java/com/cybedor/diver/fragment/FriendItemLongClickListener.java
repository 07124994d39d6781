package com.cybedor.diver.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * The new-friends entry is skipped; a search leaves it out, so any row may then be a friend. Returning
 * true consumes the press.
 */
class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContactsFragment owner;

	FriendItemLongClickListener(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (!owner.headerFriends.contains(owner.displayedFriends.get(position))) {
			owner.showFriendOptions(owner.displayedFriends.get(position));
		}
		return true;
	}
}
