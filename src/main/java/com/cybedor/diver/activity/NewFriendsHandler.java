/*
 * Updates the new-friends screen for three message codes. Any exception thrown during an update is
 * caught and printed instead of ending the app.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cybedor.diver.util.DialogUtil;

/**
 * 好友申请处理器
 *
 */
class NewFriendsHandler extends Handler {

	final NewFriendsActivity activity;

	NewFriendsHandler(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			// Code 8 marks requests read and then falls into code 17. Both end by refreshing the
			// adapter and showing the list in place of the empty layout.
			case 8:
				activity.markNewFriendsRead();
				// falls through to show the list
			case 17:
				activity.adapter.notifyDataSetChanged();
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				break;
			// Code 11 closes the loading dialog, refreshes the adapter, then asks the activity to
			// load group invites.
			case 11:
				DialogUtil.dismissDialog();
				activity.adapter.notifyDataSetChanged();
				activity.loadGroupInvites();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
