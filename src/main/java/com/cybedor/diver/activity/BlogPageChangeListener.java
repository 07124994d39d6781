/*
 * Records the new page in pageIndex and checks the tab at the same index; the tab group must hold
 * a radio button at every page index.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

/** A page turned to checks its tab. */
class BlogPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final DiverBlogsDetailsActivity activity;

	BlogPageChangeListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
		((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
	}
}
