/*
 * Filters the phone contacts each time the search text changes. It rebuilds activity.contacts from
 * TApplication.phoneContacts and then refreshes the adapter.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.interf.TApplication;

class SearchTextWatcher implements TextWatcher {

	private final PhoneContactActivity activity;

	SearchTextWatcher(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.contacts.clear();
		// The key is trimmed and upper-cased. The name is upper-cased before matching, but pinyin,
		// pinyin head and phone are compared as stored. For example, key "ZS" matches a pinyin
		// head "ZS" but not "zs".
		String key = activity.searchEdit.getText().toString().trim().toUpperCase();
		// A blank key copies the whole contact list back.
		if(TextUtils.isEmpty(key)) {
			activity.contacts.addAll(TApplication.phoneContacts);
		} else {
			for (int i = 0; i < TApplication.phoneContacts.size(); i++) {
				PhoneContactBean contact = TApplication.phoneContacts.get(i);
				// A contact matches if any one of the four fields contains the key.
				if ((contact.getName().toUpperCase().indexOf(key) != -1) || (contact.getPinyin().indexOf(key) != -1) || (contact.getPinyinHead().indexOf(key) != -1)
						|| (contact.getPhone().indexOf(key) != -1)) {
					activity.contacts.add(contact);
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
