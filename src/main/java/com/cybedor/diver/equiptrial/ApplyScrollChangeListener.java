/*
 * Hides the keyboard on each scroll change of the application form.
 */
package com.cybedor.diver.equiptrial;

import com.cybedor.diver.util.KeyboardUtils;
import com.cybedor.diver.view.CustomScrollView;

/**
 * Scrolling the application form hides the soft keyboard.
 */
class ApplyScrollChangeListener implements CustomScrollView.OnScrollChangeListener {

	final TrialPerfectionApplyInfoActivity activity;

	ApplyScrollChangeListener(TrialPerfectionApplyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(int scrollY) {
		// scrollY is ignored; nameInput only supplies the view the keyboard call needs.
		KeyboardUtils.showKeyBoard(activity.nameInput, false);
	}
}
