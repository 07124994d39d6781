/*
 * A long press asks MessageListView.confirmDelete about the row's dixun number and position, and
 * returns true so no regular click follows.
 */
package com.cybedor.diver.view.contacts;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageListView owner;

	MessageItemLongClickListener(final MessageListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		owner.confirmDelete(
				owner.messages.get(position).getDixunNumber(), position);
		return true;
	}

}
