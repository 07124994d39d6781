/*
 * Filters the contact picker as the search text changes: contacts is rebuilt from
 * filteredContacts, then the adapter rebuilds its index and redraws.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class SelectContactsSearchWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
		// contacts is emptied and refilled, so the adapter shows only the matches, while
		// filteredContacts stays the full list.
		activity.contacts.clear();
		// The keyword is trimmed and upper-cased, then matched as a substring of the user number,
		// the upper-cased nickname and the pinyin fields.
		String keyword = activity.searchInput.getText().toString().trim().toUpperCase();

		if (TextUtils.isEmpty(keyword)) {
			activity.contacts.addAll(activity.filteredContacts);
		} else {
			for (int index = 0; index < activity.filteredContacts.size(); index++) {
				ContactBean3 contact = activity.filteredContacts.get(index);

				// For example, keyword "LI" matches nickname "Lisa" because the nickname is
				// upper-cased first. The user number and the pinyin fields are compared as stored.
				if (contact.getUserNo().indexOf(keyword) != -1 ||
						contact.getNickName().toUpperCase().indexOf(keyword) != -1 ||
						contact.getPinyin().indexOf(keyword) != -1 ||
						contact.getHeadPinyin().indexOf(keyword) != -1) {
					activity.contacts.add(contact);
				}
			}
		}
		
		// buildIndex runs on the new subset before the redraw.
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	SelectContactsSearchWatcher(SelectContactsActivity argument) {
		activity = argument;
	}
	
	private final SelectContactsActivity activity;
}
