/*
 * Toggles select-all on SelectContactsActivity and relabels the title's right button with the
 * select label followed by the selected count, such as "(5)" for five chosen contacts.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class SelectContactsClearListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.toggleSelectAll();
		activity.titleView.setRightBtnText(new StringBuilder(
				String.valueOf(activity.getString(R.string.select_button_label))).append("(")
				.append(activity.adapter.selectedMap.size()).append(")").toString());
	}
	
	SelectContactsClearListener(SelectContactsActivity argument) {
		activity = argument;
	}
	
	private final SelectContactsActivity activity;
}
