/*
 * Appends a blank buddy to the owning BuddyListView when its empty view is tapped, then refreshes
 * the friend badge.
 */
package com.cybedor.diver.view.explore;

import android.view.View;

import com.cybedor.diver.bean.DivePartnerBean;

/**
 * 添加伙伴-点击监听器
 */
class BuddyAddClickListener implements View.OnClickListener {

	final BuddyListView owner;

	BuddyAddClickListener(BuddyListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DivePartnerBean bean = new DivePartnerBean();
		owner.buddies.add(bean);
		// showEdit is true only while setSelectedPosition runs on the new last row, and is set
		// back to false right after.
		owner.adapter.showEdit = true;
		owner.adapter.setSelectedPosition(owner.buddies.size() - 1);
		owner.adapter.showEdit = false;
		owner.updateSelectedCount();
	}

}
