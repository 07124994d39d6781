/*
 * Shows the letter picked on the contact index as a hint and, when the adapter's index has that
 * letter, scrolls the list to its row; cancelling hides the hint.
 */
package com.cybedor.diver.view.explore;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class LetterIndexListener implements StringCallback {

	final ContactSelectView owner;

	LetterIndexListener(ContactSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		owner.letterHint.setVisibility(View.GONE);
	}

	@Override
	public void onDone(String result) {
		owner.letterHint.setVisibility(View.VISIBLE);
		owner.letterHint.setText(result);
		// A letter with no contacts still shows the hint but leaves the list where it is.
		if (owner.adapter.indexMap.containsKey(result)) {
			int index = owner.adapter.indexMap.get(result).intValue();
			owner.listView.setSelection(index);
		}
	}

}
