/*
 * Handles the letter index. A chosen letter is shown in letterHint, and friendList jumps to that
 * letter's row if indexMap has it. Cancel hides the hint.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class ShareFriendIndexListener implements StringCallback {
	final ShareFriend activity;
	
	ShareFriendIndexListener(ShareFriend activity){
		this.activity = activity;
	}
	
	@Override
	public void onDone(String result) {
		activity.letterHint.setVisibility(View.VISIBLE);
		activity.letterHint.setText(result);
		if (activity.adapter.indexMap.containsKey(result)) {
			activity.friendList.setSelection(activity.adapter.indexMap.get(result));
		}
	}
	
	@Override
	public void onCancel() {
		activity.letterHint.setVisibility(View.GONE);
	}
}
