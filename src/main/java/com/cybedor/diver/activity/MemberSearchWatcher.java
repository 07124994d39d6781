/*
 * Search-box watcher for the group-member screen. It rebuilds friends from friendCache after every
 * edit, rebuilds the adapter's letter index, redraws, and refreshes the selected-member grid. An
 * empty query restores the whole cache. Otherwise a friend stays when the query appears in its
 * user number, nickname, pinyin or initials.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

import java.util.Locale;

class MemberSearchWatcher implements TextWatcher {
	final SelectGroupMemberActivity activity;
	MemberSearchWatcher(SelectGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.friends.clear();
		// Locale.ENGLISH keeps upper-casing the same on every device, so "i" always becomes "I"
		// even where the default locale maps it otherwise.
		String filter = activity.searchEdit.getText().toString().trim().toUpperCase(Locale.ENGLISH);
		if (TextUtils.isEmpty(filter)) {
			activity.friends.addAll(activity.friendCache);
		} else {

			for (int i = 0; i < activity.friendCache.size(); i++) {
				ContactBean3 contact = activity.friendCache.get(i);
				// The user number, pinyin and initials are compared as stored; only the nickname
				// is upper-cased first.
				if (contact.getUserNo().indexOf(filter) != -1||contact.getNickName().toUpperCase(Locale.ENGLISH).indexOf(filter) != -1 || 
						contact.getPinyin().indexOf(filter) != -1||
						contact.getHeadPinyin().indexOf(filter)!= -1 ) {
					activity.friends.add(contact);
				}
			}
		}
		activity.memberAdapter.buildIndex();
		activity.memberAdapter.notifyDataSetChanged();
		// The grid is refreshed after the rows change, so it reflects the current rows.
		activity.updateSelectedGrid();
	}
}
