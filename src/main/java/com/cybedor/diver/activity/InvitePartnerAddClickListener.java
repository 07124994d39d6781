/*
 * Appends a blank partner bean to the activity's partners list and notifies the adapter, so a new
 * empty row appears to fill in.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.DivePartnerBean;

/**
 * Adds an empty partner row to fill in.
 */
class InvitePartnerAddClickListener implements View.OnClickListener {
	final InvitePartnerActivity activity;

	InvitePartnerAddClickListener(InvitePartnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.partners.add(new DivePartnerBean());
		activity.partnerAdapter.notifyDataSetChanged();
	}
}
