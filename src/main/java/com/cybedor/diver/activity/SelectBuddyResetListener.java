/*
 * Resets the saved buddy info. It hides the four action icons, writes the buddy_default string
 * under key_buddy_info in prefs, and then calls setupListeners again.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class SelectBuddyResetListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.actionIcon1.setVisibility(View.GONE);
		activity.actionIcon2.setVisibility(View.GONE);
		activity.actionIcon3.setVisibility(View.GONE);
		activity.actionIcon4.setVisibility(View.GONE);
		
		// commit() writes synchronously, so the value is stored before setupListeners runs.
		activity.prefs.edit().putString(activity.getString(R.string.key_buddy_info), 
				activity.getString(R.string.buddy_default)).commit();
		activity.setupListeners();
	}
	
	SelectBuddyResetListener(SelectBuddyActivity arg) {
		activity = arg;
	}
	
	private final SelectBuddyActivity activity;
}
