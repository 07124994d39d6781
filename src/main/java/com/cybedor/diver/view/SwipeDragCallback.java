package com.cybedor.diver.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Slides a SwipeLayout's row left by up to the hidden view's width, revealing the hidden view
 * beside it; released past half way it stays open, otherwise it closes.
 */
class SwipeDragCallback extends ViewDragHelper.Callback {
	final SwipeLayout layout;

	SwipeDragCallback(SwipeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return child == layout.leftView;
	}

	@Override
	public void onViewCaptured(View capturedChild, int activePointerId) {
		if (layout.hiddenView.getVisibility() != View.VISIBLE) {
			layout.hiddenView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		return Math.max(-layout.hiddenWidth, Math.min(0, left));
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		return layout.hiddenWidth;
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		layout.slideOffset = left;
		layout.hiddenView.offsetLeftAndRight(dx);
		layout.invalidate();
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		int target = layout.slideOffset < -layout.hiddenWidth / 2 ? -layout.hiddenWidth : 0;
		layout.dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
		layout.invalidate();
	}
}
