package com.cybedor.diver.activity;

import com.cybedor.diver.interf.StringCallback;

/**
 * Shows the touched index letter and scrolls to its section.
 */
class SectionIndexListener implements StringCallback {

	SectionIndexListener(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void onCancel() {
		// 8 is View.GONE.
		activity.letterHintView.setVisibility(8);
	}

	@Override
	public void onDone(final String letter) {
		// 0 is View.VISIBLE.
		activity.letterHintView.setVisibility(0);
		activity.letterHintView.setText(letter);
		// 滚动到指定区域的方法
		if (activity.adapter.indexMap.containsKey(letter)) {
			activity.listView.setSelection(activity.adapter.indexMap.get(
					letter).intValue());
		}
	}
}
