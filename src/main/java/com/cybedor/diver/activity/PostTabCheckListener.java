/*
 * Turns a check in the title's radio group into a page change on the MyPostActivity pager, so the
 * checked tab and the shown page stay in step.
 */
package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

/** The three title tabs turn the pager to posts, replies or comments. */
class PostTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MyPostActivity activity;

	PostTabCheckListener(MyPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each known id picks a fixed index (0, 1 or 2); any other id, such as -1 after the group
		// is cleared, leaves the pager where it is.
		if (checkedId == R.id.blogBt) {
			activity.pager.setCurrentItem(0);
		} else if (checkedId == R.id.tripBt) {
			activity.pager.setCurrentItem(1);
		} else if (checkedId == R.id.adventureBt) {
			activity.pager.setCurrentItem(2);
		}
	}
}
