package com.cybedor.diver.fragment;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.activity.MessageActivity;

/**
 * Runs on the looper of the thread that created it. For refreshCode it rebuilds the index, redraws
 * the list, then refreshes the host screen's new-friend count.
 */
class FriendsHandler extends Handler {
	final ContactsFragment owner;

	FriendsHandler(ContactsFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == owner.refreshCode && owner.adapter != null) {
			owner.adapter.buildIndex();
			owner.adapter.notifyDataSetChanged();
			((MessageActivity) owner.getActivity()).refreshUnreadCount();
		}
	}
}
