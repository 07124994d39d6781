/*
 * Cancels the owning task whenever its loading dialog closes; once compute has ended, cancel finds
 * no thread and does nothing.
 */
package com.cybedor.diver.task;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
	final BaseRequestTask owner;

	LoadingDismissListener(BaseRequestTask owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.cancel();
	}

}
