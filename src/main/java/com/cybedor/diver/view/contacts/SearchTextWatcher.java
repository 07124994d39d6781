/*
 * Filters the contact list on every edit of the search box, rewriting displayedContacts in place
 * and then reindexing and redrawing the shared adapter.
 */
package com.cybedor.diver.view.contacts;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class SearchTextWatcher implements TextWatcher {

	final ContactListView owner;

	SearchTextWatcher(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	@SuppressLint("DefaultLocale")
	public void afterTextChanged(final Editable s) {
		owner.displayedContacts.clear();
		// The filter is read from searchInput, trimmed and upper-cased; an empty filter restores
		// headers plus friends, while a non-empty one lists matching friends only, without
		// headers.
		String filter = owner.searchInput.getText().toString().trim().toUpperCase();
		if (TextUtils.isEmpty(filter)) {
			owner.displayedContacts.addAll(owner.friends);
			owner.displayedContacts.addAll(0, owner.headerItems);
		} else {
			for (int i = 0; i < owner.friends.size(); i++) {
				ContactBean3 contact = owner.friends.get(i);
				// A friend matches when userNo, upper-cased nickName, pinyin or head pinyin
				// contains the filter, e.g. "ZH" matches pinyin "ZHANG"; userNo is not
				// upper-cased, and null fields throw.
				if (contact.getUserNo().indexOf(filter) != -1
						|| contact.getNickName().toUpperCase().indexOf(filter) != -1
						|| contact.getPinyin().indexOf(filter) != -1
						|| contact.getHeadPinyin().indexOf(filter) != -1) {
					owner.displayedContacts.add(contact);
				}
			}
		}
		owner.adapter.buildIndex();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}

}
