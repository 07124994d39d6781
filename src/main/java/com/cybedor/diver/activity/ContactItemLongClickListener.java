/*
 * Long-press handler for contacts rows: rows found in the activity's specialList are ignored, and
 * any other row passes its extra user info to the delete-friend dialog.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press offers friend deletion for any row but the fixed entries.
 */
class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
	ContactItemLongClickListener(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public boolean onItemLongClick(
			final AdapterView<?> parent,
			final View view, final int position,
			final long id) {
		if (!activity.specialList.contains(activity.displayList.get(position))) {
			activity.showDeleteFriendDialog(activity.displayList.get(
							position).getUserInfoExtra());
		}
		// Returning false reports the long press as not consumed.
		return false;
	}
}
