/*
 * Filters the displayed rows on every text change. Empty input restores the header plus all
 * friends; otherwise only matching friends are shown, and the new-friends header is left out.
 */
package com.cybedor.diver.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class SearchTextWatcher implements TextWatcher {
	final ContactsFragment owner;

	SearchTextWatcher(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	@SuppressLint("DefaultLocale")
	public void afterTextChanged(Editable s) {
		owner.displayedFriends.clear();
		// The keyword is uppercased, which matches the uppercase pinyin and the upper-cased nick
		// name. The user number is compared case-sensitively against it.
		String keyWord = owner.searchEdit.getText().toString().trim().toUpperCase();
		// Whitespace-only input trims to empty and shows the full list again.
		if (TextUtils.isEmpty(keyWord)) {

			owner.displayedFriends.addAll(owner.friends);
			owner.displayedFriends.addAll(0, owner.headerFriends);
		} else {
			// A friend matches on a substring hit in any of the four fields, and matches keep the
			// order of friends. For example, typing "lm" becomes "LM" and matches head pinyin
			// "LM".
			for (int i = 0; i < owner.friends.size(); i++) {
				ContactBean3 uc = owner.friends.get(i);
				if (uc.getUserNo().indexOf(keyWord) != -1 || uc.getNickName().toUpperCase().indexOf(keyWord) != -1
						|| uc.getPinyin().indexOf(keyWord) != -1 || uc.getHeadPinyin().indexOf(keyWord) != -1) {
					owner.displayedFriends.add(uc);
				}
			}
		}
		owner.adapter.buildIndex();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
