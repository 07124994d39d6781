/*
 * Queued by openConversation: run clears the unread state of the chat keyed by dixunNumber through
 * LocalDataDao, takes the jid it returns, and launches LoadingActivity with it from the
 * application context.
 */
package com.cybedor.diver.view.contacts;

import com.cybedor.diver.activity.LoadingActivity;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.launcher.ActivityLauncher;
import com.cybedor.diver.interf.TApplication;

class OpenChatTask implements Runnable {

	final MessageListView owner;

	private final String dixunNumber;

	OpenChatTask(final MessageListView aOwner,
			final String aDixunNumber) {
		super();

		owner = aOwner;
		dixunNumber = aDixunNumber;
	}

	@Override
	public void run() {
		LocalDataDao localDataDao = new LocalDataDao();

		String jid = localDataDao.clearChatUnread(dixunNumber);
		ActivityLauncher.launch(TApplication.appContext, LoadingActivity.class,
				true, jid, true);

	}

}
