/*
 * Shows a confirm dialog with an empty title and the R.string.result_text_unfind_newfriend text.
 * ConfirmDialogListener receives the button press and reaches the activity through this listener.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class RecreateClickListener implements View.OnClickListener {

	final NewFriendsActivity activity;

	RecreateClickListener(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialogs.showConfirmDialog(activity, "",
				activity.getString(R.string.result_text_unfind_newfriend),
				new ConfirmDialogListener(this));
	}
}
