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
		// Position 0 never opens the delete dialog. Returning true consumes the long click, so no
		// normal click follows.
		if (position > 0) {
			owner.showDeleteDialog(owner.displayedContacts.get(position));
		}

		return true;
	}

}
