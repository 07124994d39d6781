/*
 * Switches the post detail between the comment list and the like grid. Each branch saves the
 * scroll offset of the tab being left, recomputes the shown list's height, and may post a scroll
 * to restore the other tab's position. Finally it slides the indicator from the old tab's x to the
 * new one.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.cybedor.diver.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final DetailsBarPostActivity activity;

	TabCheckedListener(DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// currentTab is the tab index (0 comments, 1 likes); times the indicator width
		// it gives the indicator x, e.g. 1 × 120 = 120.
		int beforeX = activity.currentTab*activity.tabIndicator.getWidth();

		switch (checkedId) {
		case R.id.comment_tab:
			activity.currentTab = 0;
			activity.headerLayout.setVisibility(View.GONE);
			activity.commentList.setVisibility(View.VISIBLE);
			// panelMinHeight keeps the offset the like tab was at when left; ScrollToHeaderTask
			// reads it.
			activity.panelMinHeight = activity.scrollView.getScrollY();

			activity.computeListHeight(activity.commentAdapter, true, activity.commentList);

			// The saved comment offset is restored only if both offsets pass scrollState and the
			// list is expanded.
			if (activity.panelMinHeight > activity.scrollState
					&& activity.panelHeight > activity.scrollState && activity.listExpanded) {
				activity.scrollView.post(new ScrollToSavedPositionTask(this));
			}
			break;
		case R.id.like_tab:
			activity.currentTab = 1;
			activity.headerLayout.setVisibility(View.VISIBLE);
			activity.commentList.setVisibility(View.GONE);
			// panelHeight keeps the comment tab's offset for ScrollToSavedPositionTask.
			activity.panelHeight = activity.scrollView.getScrollY();

			activity.computeListHeight(activity.photoAdapter, false, activity.photoGrid);

			if (activity.panelHeight >= activity.scrollState
					&& activity.listExpandedPopup) {
				activity.scrollView.post(new ScrollToHeaderTask(this));
			}
			break;
		}
		// For example, going from likes to comments with a 120 px indicator slides it from 120 to
		// 0.
		int afterX = activity.currentTab*activity.tabIndicator.getWidth();
		activity.slideViews(beforeX,afterX);
	}
}
