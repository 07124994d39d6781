/*
 * Keeps the friend badge of BuddyListView current after the adapter reports a removed row; the
 * position argument is not used.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.adapter.OnItemRemovedListener;

/**
 * 伙伴-移除监听器
 */
class BuddyChangeListener implements OnItemRemovedListener {

	final BuddyListView owner;

	BuddyChangeListener(BuddyListView owner) {
		this.owner = owner;
	}

	@Override
	public void onRemoved(int position) {
		owner.updateSelectedCount();
	}
}
