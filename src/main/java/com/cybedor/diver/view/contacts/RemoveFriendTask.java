/*
 * Removes the first displayed contact whose userInfoExtra equals name: deletes its chat, chat-list
 * item, new-friend and friend rows keyed by that value, drops it from displayedContacts and posts
 * refreshWhat so ContactsHandler redraws.
 */
package com.cybedor.diver.view.contacts;

import android.os.Message;
import android.text.TextUtils;

import com.cybedor.diver.db.LocalDataDao;

class RemoveFriendTask implements Runnable {

	final ContactListView owner;
	
	private final String name;

	RemoveFriendTask(final ContactListView aOwner, final String name) {
		super();

		owner = aOwner;
		this.name = name;
	}

	@Override
	public void run() {

		for (int i = 0; i < owner.displayedContacts.size(); i++) {
			if (!TextUtils.isEmpty(owner.displayedContacts.get(i)
					.getUserInfoExtra())
					&& owner.displayedContacts.get(i).getUserInfoExtra()
							.equals(name)) {

				LocalDataDao localDataDao = new LocalDataDao();
				localDataDao.deleteChatByObjectId(name);
				localDataDao.deleteChatListItem(name);
				localDataDao.deleteNewFriend(name);
				localDataDao.deleteFriendByJid(name);

				owner.displayedContacts.remove(i);

				Message msg = owner.handler.obtainMessage();
				msg.what = owner.refreshWhat;
				owner.handler.sendMessage(msg);
				// Only the first match is removed; friends and allContacts still hold the entry.
				break;
			}
		}
	}

}
