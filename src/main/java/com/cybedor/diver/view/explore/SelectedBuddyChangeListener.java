/*
 * Refreshes the group badge of SelectedBuddyView whenever the adapter reports a removed row; the
 * position argument is ignored.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.adapter.OnItemRemovedListener;

class SelectedBuddyChangeListener implements OnItemRemovedListener {
	final SelectedBuddyView owner;

	SelectedBuddyChangeListener(SelectedBuddyView owner) {
		this.owner = owner;
	}

	@Override
	public void onRemoved(int position) {
		owner.updateSelectedCount();
	}

}
