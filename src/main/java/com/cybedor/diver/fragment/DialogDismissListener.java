/*
 * Dismiss listener that the personal fragment attaches to each dialog built by showQrDialog; its
 * callback body is empty.
 */
package com.cybedor.diver.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class DialogDismissListener implements OnDismissListener {

	final PersonalFragment parent;
	DialogDismissListener(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
