/*
 * Hides the face pane when the watched view's new height, bottom minus top, exceeds
 * ScreenUtils.dpToPx(activity, 140); a shorter height or an already hidden pane changes nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.PositionChangeListener;

class PostsLayoutChangeListener implements PositionChangeListener {

	final PostsDetailsActivity activity;
	
	PostsLayoutChangeListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int left, int top,
			int right, int bottom) {
		if (bottom - top > ScreenUtils.dpToPx(activity,140.0f) &&
		    	activity.faceView.isShown()) {
		    // hide face pane
		    activity.faceView.setVisibility(View.GONE);
		}
	}
	
}
