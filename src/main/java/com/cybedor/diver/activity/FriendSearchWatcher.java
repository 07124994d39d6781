/*
 * Search-box watcher for the friend-selection screen. After every edit it rebuilds
 * displayedFriends from friendList and asks the adapter to refresh. An empty query restores the
 * full list. Otherwise a friend stays when the query appears in its nickname, pinyin or initials.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class FriendSearchWatcher implements TextWatcher {
	final SelectFriendPKActivity activity;
	FriendSearchWatcher(SelectFriendPKActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged acts; this callback and beforeTextChanged are left empty.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing first means each edit starts from an empty result, while friendList itself is
		// only read.
		activity.displayedFriends.clear();
		// The text is trimmed and upper-cased in the default locale, then substring-matched
		// against the upper-cased nickname, pinyin and initials. For example, " zh " becomes
		// "ZH".
		String filter = activity.searchEdit.getText().toString().trim().toUpperCase();
		if (TextUtils.isEmpty(filter)) {
			activity.displayedFriends.addAll(activity.friendList);
		} else {

			for (int i = 0; i < activity.friendList.size(); i++) {
				ContactBean3 contact = activity.friendList.get(i);
				// Pinyin and initials are compared without being upper-cased, so a match there
				// needs them to be stored in upper case.
				if (contact.getNickName().toUpperCase().indexOf(filter) != -1|| 
						contact.getPinyin().indexOf(filter) != -1||
						contact.getHeadPinyin().indexOf(filter)!= -1 ) {
					activity.displayedFriends.add(contact);
				}
			}
		}
		activity.adapter.refresh();
	}
}
