/*
 * Letter-index callback for the group-member screen. onDone shows the letter in the tip view and,
 * if memberAdapter.indexMap has the letter, scrolls the list to its row. onCancel hides the tip.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class MemberLetterIndexListener implements StringCallback {
	final SelectGroupMemberActivity activity;
	MemberLetterIndexListener(SelectGroupMemberActivity activity) {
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
		if (activity.memberAdapter.indexMap.containsKey(letter)) {
			activity.listView.setSelection(activity.memberAdapter.indexMap.get(letter));
		}
	}
}
