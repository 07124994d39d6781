/*
 * Letter-index callback for the friend-selection screen. onDone shows the picked letter in the tip
 * view and scrolls the list to the row that the adapter's indexMap gives for it. onCancel hides
 * the tip again.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class FriendLetterIndexListener implements StringCallback {
	final SelectFriendPKActivity activity;
	FriendLetterIndexListener(SelectFriendPKActivity activity) {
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
		// A letter with no entry in indexMap leaves the list scroll position unchanged.
		if (activity.adapter.indexMap.containsKey(letter)) {
			activity.listView.setSelection(activity.adapter.indexMap.get(letter));
		}
	}
}
