package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;

class SelectContactsItemClickListener implements
		AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a row toggles its selection. The key is the row position, so it refers to
		// whatever contact sits there after the list changes.
		if (activity.adapter.selectedMap.containsKey(position)) {
			activity.adapter.selectedMap.remove(Integer.valueOf(position));
		} else {
			activity.adapter.selectedMap.put(position, activity.contacts.get(position));
		}

		// The button shows the label with the count, for example "label(3)".
		activity.titleView.setRightBtnText(new StringBuilder(
				String.valueOf(activity.getString(R.string.select_button_label)))
				.append("(").append(activity.adapter.selectedMap.size()).append(")")
				.toString());
		activity.adapter.notifyDataSetChanged();
	}

	SelectContactsItemClickListener(SelectContactsActivity argument) {
		activity = argument;
	}

	private final SelectContactsActivity activity;
}
