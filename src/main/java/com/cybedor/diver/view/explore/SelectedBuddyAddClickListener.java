/*
 * Appends a blank buddy to SelectedBuddyView, redraws the list in edit mode, and then refreshes
 * the group badge.
 */
package com.cybedor.diver.view.explore;

import android.view.View;

import com.cybedor.diver.bean.DivePartnerBean;

class SelectedBuddyAddClickListener implements View.OnClickListener {

	final SelectedBuddyView owner;

	SelectedBuddyAddClickListener(SelectedBuddyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DivePartnerBean bean = new DivePartnerBean();
		owner.buddies.add(bean);
		// showEdit is true only while notifyDataSetChanged runs, and is reset straight after.
		owner.adapter.showEdit = true;
		owner.adapter.notifyDataSetChanged();
		owner.adapter.showEdit = false;
		owner.updateSelectedCount();
	}

}
