/*
 * Writes the owner's full serverFriends list to the local store, then broadcasts the
 * refreshhomefriends action through the owner's activity.
 */
package com.cybedor.diver.fragment;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

class SaveFriendsRunnable implements Runnable {
	final ContactsFragment owner;

	SaveFriendsRunnable(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		new LocalDataDao().saveFriendList(owner.serverFriends);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
		owner.getActivity().sendBroadcast(intent);// 通知刷新好友列表
	}
}
