/*
 * Filters the contact selection list each time the search text changes. Matches are copied from
 * allContacts into filteredContacts, the list the adapter shows, and the letter index is rebuilt.
 */
package com.cybedor.diver.view.explore;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class ContactSearchWatcher implements TextWatcher {

	final ContactSelectView owner;

	ContactSearchWatcher(ContactSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.filteredContacts.clear();
		// The query is trimmed and upper-cased, e.g. " zh " becomes "ZH". Matching is a
		// substring test, against the upper-cased nickname.
		String characters = owner.searchBox.getText().toString().trim().toUpperCase();
		// An empty query restores every contact.
		if (TextUtils.isEmpty(characters)) {
			owner.filteredContacts.addAll(owner.allContacts);
		} else {
			for (int i = 0; i < owner.allContacts.size(); i++) {
				ContactBean3 contact = owner.allContacts.get(i);
				// A contact matches on userNo, nickname, full pinyin or pinyin initials. Only the
				// nickname is upper-cased here, so the pinyin tests depend on those fields being
				// stored upper-case, as convertBuddies does.
				if ((contact.getUserNo().indexOf(characters) != -1)
						|| (contact.getNickName().toUpperCase().indexOf(characters) != -1)
						|| (contact.getPinyin().indexOf(characters) != -1)
						|| (contact.getHeadPinyin().indexOf(characters) != -1)) {
					owner.filteredContacts.add(contact);
				}
			}
		}
		// The index is rebuilt after every filter, so a letter tap points at positions in the
		// filtered list.
		owner.adapter.buildIndex();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
