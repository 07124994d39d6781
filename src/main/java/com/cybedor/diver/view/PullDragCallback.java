package com.cybedor.diver.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drags the content of a PullToRefreshRelatives up and down. Released past the header's height it
 * refreshes, past the footer's height upwards it loads more; either way it slides back.
 */
class PullDragCallback extends ViewDragHelper.Callback {
	final PullToRefreshRelatives layout;
	/** Where the content lay when the drag began; offsets count from here. */
	private int startTop;

	PullDragCallback(PullToRefreshRelatives layout) {
		this.layout = layout;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return child == layout.contentView;
	}

	@Override
	public void onViewCaptured(View capturedChild, int activePointerId) {
		startTop = capturedChild.getTop() - layout.pendingOffset;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		int range = layout.getHeight() / 3;
		return Math.max(startTop - range, Math.min(startTop + range, top));
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		return child.getLeft();
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return layout.getHeight();
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		layout.pendingOffset = top - startTop;
		if (layout.moveListener != null) {
			layout.moveListener.handler(layout.pendingOffset, layout.moveY > layout.downY);
		}
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		int top = releasedChild.getTop() - startTop;
		int headerHeight = layout.headerView == null ? 0 : layout.headerView.getHeight();
		int footerHeight = layout.footerView == null ? 0 : layout.footerView.getHeight();
		if (layout.pullListener != null) {
			if (top > 0 && top >= headerHeight) {
				layout.pullListener.onRefresh();
			} else if (top < 0 && -top >= footerHeight) {
				layout.pullListener.onLoadMore();
			}
		}
		layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), startTop);
		layout.invalidate();
	}
}
