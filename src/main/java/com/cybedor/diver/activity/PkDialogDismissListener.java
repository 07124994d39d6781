/*
 * On pkDialog dismissal, clears activity.dirty so PkRandomPickCallback accepts the next shake
 * again.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

class PkDialogDismissListener implements DialogInterface.OnDismissListener {

	final PkActivity activity;
	
	PkDialogDismissListener(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.dirty = false;
	}
	
}
