/*
 * Letter-index callback for the partner picker. onDone shows the letter in the tip view and, when
 * the adapter's indexMap has it, scrolls the list to that row. onCancel hides the tip.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class PartnerLetterIndexListener implements StringCallback {
	final SelectPartnersActivity activity;
	PartnerLetterIndexListener(SelectPartnersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		activity.tipView.setVisibility(View.GONE);
	}
	@Override
	public void onDone(String letter) {
		activity.tipView.setVisibility(View.VISIBLE);
		activity.tipView.setText(letter);
		if (activity.adapter.indexMap.containsKey(letter)) {
			activity.listView.setSelection(activity.adapter.indexMap.get(letter));
		}
	}
}
