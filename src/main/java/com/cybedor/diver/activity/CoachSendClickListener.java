package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DialogUtil;

/**
 * Asks the coach to be friends through the chat service, as a member's page does; the service's
 * send result closes the dialog (CoachHomePageActivity.onBroadcastReceived).
 */
class CoachSendClickListener implements View.OnClickListener {
	final CoachHomePageActivity activity;

	CoachSendClickListener(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent request = new Intent("com.cybedor.diver.service.ChatService.addfriend");
		request.putExtra(activity.getString(R.string.intent_friendnumbe), activity.userId);
		activity.sendBroadcast(request);
		DialogUtil.showDialog(activity, activity.getString(R.string.tip_operating));
	}
}
