/*
 * Cancellable task that first calls the base run, then loads phone contacts through ContactLoader
 * on its own thread. Afterwards it posts message 15, so the handler dismisses the dialog and shows
 * the contacts.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.ContactLoader;
import com.cybedor.diver.util.CancellableTask;
import com.cybedor.diver.util.HandlerUtil;

class PhoneNumSyncTask extends CancellableTask {
	final SelectPhoneNumActivity activity;
	PhoneNumSyncTask(SelectPhoneNumActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		new ContactLoader().loadPhoneContacts();
		HandlerUtil.sendEmptyMessage(activity.handler, 15);
	}
}
