package com.cybedor.diver.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/** Closing the filter hides the keyboard its search field may have opened. */
class FilterDismissListener implements PopupWindow.OnDismissListener {
	final FindCoachActivity activity;

	FilterDismissListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
	}
}
