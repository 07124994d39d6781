/*
 * Filters the contacts list as the search text changes, rebuilding displayList from friendList
 * after each edit. An empty query restores all friends with specialList placed in front. Any other
 * query keeps only friends whose nickname, pinyin or head pinyin contains it, and leaves out the
 * fixed entries. The adapter's index is rebuilt before notifying, so letter jumps match the new
 * rows.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class ContactSearchWatcher implements TextWatcher {

	ContactSearchWatcher(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void afterTextChanged(final Editable editable) {
		activity.displayList.clear();
		// The query is trimmed and upper-cased; the nickname is upper-cased too, pinyin and head
		// pinyin are searched as stored.
		final String query = activity.searchEditText.getText().toString().trim()
				.toUpperCase();
		if (TextUtils.isEmpty(query)) {
			activity.displayList.addAll(activity.friendList);
			activity.displayList.addAll(0, activity.specialList);
		} else {
			for (int i = 0; i < activity.friendList.size(); i++) {
				final ContactBean3 contactBean3 = activity.friendList.get(i);
				// Example: typing " li " searches "LI", which matches the nickname "Lily". Stored
				// pinyin matches only if it already holds upper-case letters.
				if ((contactBean3.getNickName().toUpperCase().indexOf(query) != -1)
						|| (contactBean3.getPinyin().indexOf(query) != -1)
						|| (contactBean3.getHeadPinyin().indexOf(query) != -1)) {
					activity.displayList.add(contactBean3);
				}
			}
		}
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(final CharSequence text,
			final int start, final int count,
			final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence text,
			final int start, final int before,
			final int count) {
	}
}
