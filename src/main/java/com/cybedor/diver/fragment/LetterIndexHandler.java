/*
 * Receives letters picked on the side index. It shows the letter in a hint view and scrolls the
 * list to that letter's first row; onCancel hides the hint.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class LetterIndexHandler implements StringCallback {
	final ContactsFragment owner;

	LetterIndexHandler(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		owner.letterHintView.setVisibility(View.GONE);
	}

	@Override
	public void onDone(String letter) {
		// 显示首字母
		owner.letterHintView.setVisibility(View.VISIBLE);
		if (letter != null) {
			// 高亮弹出提示框，更改首字母对应值
			owner.letterHintView.setText(letter);
			// "!" is the new-friends entry's head char, which sits at row 0. Other letters scroll
			// only if the adapter's indexMap has them, so a missing letter does nothing.
			if (letter.equals("!")) {
				owner.listView.setSelection(0);
			} else {
				if (owner.adapter.indexMap.containsKey(letter)) {
					owner.listView.setSelection(owner.adapter.indexMap.get(letter));
				}
			}
		}

	}
}
