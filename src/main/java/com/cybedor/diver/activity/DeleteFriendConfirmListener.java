/*
 * Confirm action of the delete-friend dialog. It closes the dialog and shows a removing-friends
 * progress dialog. It then broadcasts the ChatService delete-friend action with the friend's user
 * info id under the userInfoId key. The removal itself is done by whatever receives that
 * broadcast, and the progress dialog is left open here.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteFriendConfirmListener implements DialogListener {

	DeleteFriendConfirmListener(final ContactsActivity activity,
			final String userInfoId) {
		this.activity = activity;
		friendId = userInfoId;
	}

	final ContactsActivity activity;
	private final String friendId;

	@Override
	public void onDialogClick(final ConfirmDialog dialog,
			final int which, final Object data) {
		dialog.dismiss();
		DialogUtil
				.showDialog(activity.context, activity.context
						.getString(R.string.removing_friends_tips));
		final Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.deletefriend");
		intent.putExtra(activity.context.getString(R.string.userInfoId),
				friendId);
		activity.context.sendBroadcast(intent);
	}
}
