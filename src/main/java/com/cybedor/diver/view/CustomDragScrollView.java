/*
 * A ScrollView with elastic overscroll. When it is scrolled to its top or bottom, dragging shifts
 * its first child upward by half the finger movement. On release the child springs back to where
 * it was first recorded, and the refresh listener is notified if the child had moved more than an
 * eighth of the screen height. contentView is found after inflation; until then, touch events go
 * straight to ScrollView.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.cybedor.diver.interf.TApplication;

public class CustomDragScrollView extends ScrollView {
	private View contentView;
	private float lastY;
	/**
	 * Records the child's bounds when a drag first reaches an edge; while it is empty, no drag is
	 * in progress (see hasMoved).
	 */
	private Rect originalRect = new Rect();
	private boolean moved = false;
	private OnFinishListener refreshListener;
	private Boolean isPull = true;

	public CustomDragScrollView(Context context) {
		super(context);
	}

	public CustomDragScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onFinish();
		}
	}

	/*
	 * 功能： 回弹动画
	 */

	public void animateBack() {
		// TranslateAnimation中的各个参数的名字起的十分“顾名思义”，不需解释
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				contentView.getTop(), originalRect.top);
		// The child is laid out back at its recorded bounds right away, and the animation only
		// slides it visually from where it was. Clearing the rectangle ends the drag.
		anim.setDuration(200);
		contentView.startAnimation(anim);
		contentView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}

	public void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isPull) {
				float eventY = ev.getY();
				int dy = 0;
				if (contentView.getTop() <= 0) {
					// The cast comes before the division, so this is integer halving. Moving the
					// finger up from 500 to 440 gives dy = 30. The offset is only taken while the
					// child's top is at or above 0.
					dy = (int) (lastY - eventY) / 2;
				}
				lastY = eventY;
				if (isAtEdge()) {
					if (originalRect.isEmpty()) {
						// The first move at an edge only records the bounds, with top 0, and does
						// not shift the child.
						originalRect.set(contentView.getLeft(), 0,
								contentView.getRight(), contentView.getBottom());
					} else if (contentView.getTop() - dy >= 0) {
						// When shifting by dy would push the top below 0, the top is held at 0 and
						// only the bottom moves.
						contentView.layout(contentView.getLeft(), 0,
								contentView.getRight(), contentView.getBottom()
										- dy);
					} else {
						// Otherwise both edges move up by dy. With top 0 and dy 30, the child
						// moves to top -30.
						contentView.layout(contentView.getLeft(),
								contentView.getTop() - dy,
								contentView.getRight(), contentView.getBottom()
										- dy);
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isPull) {
				// With a 1920-pixel screen height the threshold is 240, so releasing with the
				// child 250 pixels up sets moved to true.
				int circleDiameter = TApplication.appContext.getResources()
						.getDisplayMetrics().heightPixels / 8;
				if (Math.abs(contentView.getTop()) > circleDiameter) {
					moved = true;
				} else {
					moved = false;
				}
				// If no bounds were recorded, the child never shifted and there is nothing to
				// animate back.
				if (hasMoved()) {
					animateBack();
					if (moved) {
						notifyRefresh();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 功能： 当前有没有移动
	 * @return
	 * @return boolean
	 */

	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}

	/*
	 * 功能： 判断是否在边缘
	 * @return
	 * @return boolean
	 */

	public boolean isAtEdge() {
		// offset is the largest scroll position, so this is true at the top (scrollY 0) or the
		// bottom.
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == offset;
	}

	public Boolean getIsPull() {
		return isPull;
	}

	@Override
	protected void onFinishInflate() {
		// Only the first child is tracked; a view with no children keeps contentView null.
		if (this.getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			// Without a child, touches go to ScrollView unchanged. With one, handleTouch runs
			// first and ScrollView still receives the event.
			return super.onTouchEvent(ev);
		} else {
			handleTouch(ev);
			return super.onTouchEvent(ev);
		}
	}

	public void setIsPull(Boolean ispull) {
		this.isPull = ispull;
	}

	public void setonRefreshListener(OnFinishListener listener) {
		this.refreshListener = listener;
	}

}
