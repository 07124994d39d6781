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
		// Tapping a row toggles its contact. The key is the contact's index in the whole list
		// (filteredContacts), so a search that rebuilds the rows does not move it.
		ContactBean3 contact = activity.contacts.get(position);
		if (activity.adapter.selectedMap.containsValue(contact)) {
			activity.adapter.selectedMap.values().remove(contact);
		} else {
			activity.adapter.selectedMap.put(activity.filteredContacts.indexOf(contact), contact);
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
