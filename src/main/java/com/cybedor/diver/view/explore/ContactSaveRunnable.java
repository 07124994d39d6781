package com.cybedor.diver.view.explore;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

class ContactSaveRunnable implements Runnable {

	final ContactSelectView owner;
	private final ArrayList buddies;

	ContactSaveRunnable(ContactSelectView owner, ArrayList n) {
		this.owner = owner;
		this.buddies = n;
	}

	@Override
	public void run() {
		// Writes the list to the local store that ContactLoadTask.produceResponse reads back.
		new LocalDataDao().saveFriendList(buddies);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
		owner.getContext().sendBroadcast(intent);
	}
}
