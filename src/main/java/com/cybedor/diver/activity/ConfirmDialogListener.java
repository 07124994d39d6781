package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.widget.DialogListener;
import com.cybedor.diver.widget.ConfirmDialog;

/**
 * On confirm, either returns the bean to the caller or sends a status update with the stored title
 * and message. Built from a RecreateClickListener, it marks the new friends read instead.
 */
class ConfirmDialogListener implements DialogListener {
	final AppointmentDiverDetailsActivity activity;

	private final String title;
	private final String message;

	/** Set only by the new-friends screen's variant, which marks the new friends read on confirm. */
	private final RecreateClickListener listener;

	ConfirmDialogListener(AppointmentDiverDetailsActivity activity, String title, String message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.listener = null;
	}

	ConfirmDialogListener(RecreateClickListener listener) {
		this.activity = null;
		this.title = null;
		this.message = null;
		this.listener = listener;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
		if (listener != null) {
			// Confirming marks the new friends read before dismissing; the button index and data are not
			// checked.
			listener.activity.markNewFriendsRead();
			dialog.dismiss();
			return;
		}
		// When the bean id equals the together_id string (an unsent appointment), no request is
		// sent. The bean and position go back to the caller and the screen closes.
		if (activity.appointment.getId().equals(
				activity.getString(R.string.together_id))) {
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.group_member_int),
					activity.position);
			intent.putExtra(
					activity.getString(R.string.str_md5_key),
					activity.appointment);
			intent.putExtra(
					activity.getString(R.string.str_item_position),
					activity.position);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.updateStatus(activity.appointment.getId(),
					title, message);
		}
		// The dialog is dismissed in both branches.
		dialog.dismiss();
	}
}
