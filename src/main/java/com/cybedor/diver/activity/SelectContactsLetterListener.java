/*
 * Responds to the letter index. onDone shows the chosen header in emptyText and jumps the list to
 * that header's row from the adapter's indexMap. onCancel hides the text.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.interf.StringCallback;

class SelectContactsLetterListener implements StringCallback {
	@Override
	public void onCancel() {
		activity.emptyText.setVisibility(View.GONE);
	}

	@Override
	public void onDone(String header) {
		activity.emptyText.setVisibility(View.VISIBLE);
		activity.emptyText.setText(header);

		// A header missing from indexMap only shows the text and leaves the list where it is.
		if (activity.adapter.indexMap.containsKey(header)) {
			activity.listView.setSelection(activity.adapter.indexMap.get(header));
		}
	}

	SelectContactsLetterListener(SelectContactsActivity arg) {
		activity = arg;
	}

	private final SelectContactsActivity activity;
}
