/*
 * Letter index callback: onDone shows the chosen letter in letterHint and scrolls listView, to row
 * 0 for "!" or to the adapter's indexMap row for that letter, doing nothing for letters missing
 * from the map; onCancel hides the hint.
 */
package com.cybedor.diver.view.contacts;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class LetterIndexListener implements StringCallback {

	final ContactListView owner;

	LetterIndexListener(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void onCancel() {
		owner.letterHint.setVisibility(View.GONE);
	}

	@Override
	public void onDone(final String s) {
		owner.letterHint.setVisibility(View.VISIBLE);
		if (null != s) {
			owner.letterHint.setText(s);

			if (s.equals("!")) {
				owner.listView.setSelection(0);
			} else {
				if (owner.adapter.indexMap.containsKey(s)) {
					int index = owner.adapter.indexMap.get(s);
					owner.listView.setSelection(index);
				}
			}
		}
	}
}
