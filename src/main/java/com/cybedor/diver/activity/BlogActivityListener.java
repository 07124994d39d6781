package com.cybedor.diver.activity;

import android.widget.RadioButton;
import com.cybedor.diver.interf.ActivityListener;

/** Told by a tab's list that it is shown, the page checks that tab. */
class BlogActivityListener implements ActivityListener {
	final DiverBlogsDetailsActivity activity;

	BlogActivityListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		if (index >= 0 && index < activity.tabGroup.getChildCount()) {
			((RadioButton) activity.tabGroup.getChildAt(index)).setChecked(true);
		}
	}
}
