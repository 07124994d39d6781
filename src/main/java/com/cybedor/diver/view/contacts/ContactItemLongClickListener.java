package com.cybedor.diver.view.contacts;

import android.view.View;
import android.widget.AdapterView;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ContactListView owner;

	ContactItemLongClickListener(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The header entries (new friends and the group chat) never open the delete dialog. Returning true
		// consumes the long click, so no normal click follows.
		if (!owner.headerItems.contains(owner.displayedContacts.get(position))) {
			owner.showDeleteDialog(owner.displayedContacts.get(position));
		}

		return true;
	}

}
