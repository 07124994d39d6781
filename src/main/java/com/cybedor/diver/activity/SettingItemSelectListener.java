/*
 * Applies a pick from the language dialog, where clickTag is the chosen index. setLanguage runs
 * only when the pick differs from currentIndex, so picking 2 while 2 is active just dismisses.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class SettingItemSelectListener implements DialogListener {
	final SettingActivity activity;
	private final int currentIndex;
	SettingItemSelectListener(SettingActivity activity, int currentIndex) {
		this.activity = activity;
		this.currentIndex = currentIndex;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int clickTag, Object extra) {
		if (clickTag != currentIndex) {
			activity.setLanguage(clickTag);
		}
		dialog.dismiss();
	}
}
