/*
 * Handles a tap on a row's pick area. A type "0" row is switched to type "1" and redrawn before
 * the sign-up is submitted, so later taps see type "1" and do nothing.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.bean.ActivityBean;

class DiverApplyClickListener implements View.OnClickListener {
	final DiverListAdapter3 owner;
	private final ActivityBean diver;
	private final int position;

	DiverApplyClickListener(DiverListAdapter3 adapter, ActivityBean diver,
			int position) {
		owner = adapter;
		this.diver = diver;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (diver.getType().equals("0")) {
			diver.setType("1");
			owner.notifyDataSetChanged();

			owner.submitApply(diver, position);
		}
	}
}
