/*
 * Closes activity.pkDialog on click; dismissing also fires any dismiss listener registered on that
 * dialog.
 */
package com.cybedor.diver.activity;

import android.view.View;

class PkDialogDismissClickListener implements View.OnClickListener {

	final PkActivity activity;
	
	PkDialogDismissClickListener(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.pkDialog.dismiss();
	}
	
}
