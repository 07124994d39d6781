/*
 * Handles the contact picker's confirm button in two modes. In mode "1", the selected contacts'
 * extra user info is broadcast as an invite together with the target id, name and phone. In mode
 * "0", the selected contacts are returned as the activity result. Any other mode just finishes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SelectContactsConfirmListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// When it broadcasts, mode "1" returns early and the activity stays open. With nothing
		// selected, it shows a toast and finishes.
		if ("1".equals(activity.mode)) {
			ArrayList<String> invitedContacts = new ArrayList<String>();

			for (int index = 0; index < activity.filteredContacts.size(); index++) {
				// The whole list is read, so contacts hidden by the search stay selected.
				if (activity.adapter.selectedMap.containsValue(activity.filteredContacts.get(index))) {
					invitedContacts.add(activity.filteredContacts.get(index)
							.getUserInfoExtra());
				}
			}

			if (invitedContacts.size() == 0) {
				ToastUtil.show(activity,
						activity.getString(R.string.chat_search_clean));
			} else {
				DialogUtil.showDialog(activity,
						activity.getString(R.string.send_invite));

				Intent intent = new Intent();
				intent.putStringArrayListExtra("list", invitedContacts);
				intent.putExtra(activity.getString(R.string.intent_unique_id),
						activity.targetId);

				intent.putExtra(activity.getString(R.string.intent_divesite),
						activity.targetName);
				
				intent.putExtra(activity.getString(R.string.intent_diver_title),
						activity.targetPhone);
				// The broadcast is delivered by this exact action string, so a receiver must
				// register for the same string.
				intent.setAction("com.cybedor.diver.service.ChatService.invitefriend");
				activity.sendBroadcast(intent);
				return;
			}
		} else if ("0".equals(activity.mode)) {
			ArrayList<ContactBean3> contactList = new ArrayList<ContactBean3>();

			for (int index = 0; index < activity.filteredContacts.size(); index++) {
				if (activity.adapter.selectedMap.containsValue(activity.filteredContacts.get(index))) {
					contactList.add(activity.filteredContacts.get(index));
				}
			}

			// With nothing selected, no result is set, but the operation code is still submitted
			// and the activity still finishes.
			if (contactList.size() == 0) {
				ToastUtil.show(activity,
						activity.getString(R.string.chat_search_clean));
			} else {
				Intent intent = new Intent();
				intent.putExtra(
						activity.getString(R.string.intent_selected_list),
						contactList);
				activity.setResult(Activity.RESULT_OK, intent);
			}

			OperaSubmitter.submit("02_02");
		}

		activity.finish();
	}

	SelectContactsConfirmListener(SelectContactsActivity arg) {
		activity = arg;
	}

	private final SelectContactsActivity activity;
}
