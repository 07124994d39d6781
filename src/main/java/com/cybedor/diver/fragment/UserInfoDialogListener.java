/*
 * Positive-button handler for the fragment's profile-incomplete dialog. It opens UserInfoActivity
 * with the context it was given, then dismisses the dialog, whatever button index or data is
 * passed.
 */
package com.cybedor.diver.fragment;

import android.content.Context;

import com.cybedor.diver.activity.UserInfoActivity;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class UserInfoDialogListener implements DialogListener {
	private final Context context;

	UserInfoDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int dWhich, Object data) {
		ActivityNavigator.startActivity(this.context, UserInfoActivity.class);
		dialog.dismiss();
	}
}
