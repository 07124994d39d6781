/*
 * Receives letters from the contacts index bar. onDone shows the letter in the hint view and jumps
 * the list to that letter's first row when the adapter's index holds it. onCancel hides the hint.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.interf.StringCallback;

class SectionIndexListener implements StringCallback {

	SectionIndexListener(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void onCancel() {
		activity.letterHintView.setVisibility(View.GONE);
	}

	@Override
	public void onDone(final String letter) {
		activity.letterHintView.setVisibility(View.VISIBLE);
		activity.letterHintView.setText(letter);
		// 滚动到指定区域的方法
		if (activity.adapter.indexMap.containsKey(letter)) {
			activity.listView.setSelection(activity.adapter.indexMap.get(
					letter).intValue());
		}
	}
}
