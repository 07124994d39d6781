/*
 * Saves a contact list to local storage, then sends a broadcast with a fixed action through the
 * view's context. saveContacts runs it through SerialTaskExecutor.
 */
package com.cybedor.diver.view.explore;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

class ContactSaveRunnable implements Runnable {

	final ContactSelectView owner;
	private final ArrayList contacts;

	ContactSaveRunnable(ContactSelectView owner, ArrayList contacts) {
		this.owner = owner;
		this.contacts = contacts;
	}

	@Override
	public void run() {
		new LocalDataDao().saveFriendList(contacts);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
		owner.getContext().sendBroadcast(intent);
	}
}
