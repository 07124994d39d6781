/*
 * Keeps the record browser's indicator dots and title in step with the selected page; the scroll
 * callbacks do nothing.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

class RecordPageChangeListener implements ViewPager.OnPageChangeListener{

	final ImageBrowseRecordActivity activity;
	
	
	RecordPageChangeListener(ImageBrowseRecordActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		String formartText = activity.getString(R.string.show_select_size);
		// When position is past the last dot, the dots are left as they are but the title still
		// updates; otherwise only the selected dot is enabled.
		if (position < activity.indicatorLayout.getChildCount()) {
			for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
				if (i == position) {
					activity.indicatorLayout.getChildAt(i).setEnabled(true);
				} else {
					activity.indicatorLayout.getChildAt(i).setEnabled(false);
				}
			}
		}
		// The title is 1-based: position 2 with 4 paths shows 3 and 4.
		activity.titleView.setTitle(String.format(formartText, (position+1) ,activity.imagePaths.size()));
	}
}
