/*
 * Cancellable task that loads phone contacts through ContactLoader and then sends code 15, with no
 * payload, to activity.handler.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.CancellableTask;
import com.cybedor.diver.util.ContactLoader;
import com.cybedor.diver.util.HandlerUtil;

class PhoneContactLoadTask extends CancellableTask {

	final PhoneContactActivity activity;
	
	PhoneContactLoadTask(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The base run is called before loading, so whatever CancellableTask does there comes
		// before the contact load.
		super.run();
		ContactLoader loader = new ContactLoader();
		loader.loadPhoneContacts();
		HandlerUtil.sendMessage(activity.handler, 15);
	}
}
