/*
 * Pull-to-refresh container that treats its first three children as header, content and footer,
 * and hands the dragging to a ViewDragHelper driven by PullDragCallback. Touches first pass
 * through onInterceptTouchEvent, which notes the raw Y of the press and of each move. They then go
 * through onTouchEvent into the helper, and computeScroll keeps redrawing while the helper settles
 * a released view. The footer's laid-out position and the pull and move listeners are kept in
 * package fields for the callback side.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybedor.diver.widget.pullview.PullListener;

/**
 * @ClassName PullToRefreshRelatives
 * @Description 拖动控件
 */
public class PullToRefreshRelatives extends RelativeLayout {

	/** Refresh only: pulling up loads nothing. */
	public interface OnRefreshListener extends PullListener {
		@Override
		default void onLoadMore() {
		}
	}

	public interface OnMoveListener extends MoveListener {
	}

	ViewDragHelper dragHelper;
	View headerView;
	View contentView;
	View footerView;
	/**
	 * Raw screen Y of the latest move and of the press, noted before the helper decides whether to
	 * intercept.
	 */
	float moveY;
	float downY;
	PullListener pullListener;
	MoveListener moveListener;
	/**
	 * Footer's left and top as of the last layout; both stay 0 until a layout with a footer has
	 * run.
	 */
	int footerLeft;
	int footerTop; 
	int pendingOffset;

	public PullToRefreshRelatives(Context context) {
		super(context);
		dragHelper = ViewDragHelper.create(this, 1f, new PullDragCallback(this));
	}

	public PullToRefreshRelatives(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, 1f, new PullDragCallback(this));
	}

	public PullToRefreshRelatives(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragHelper = ViewDragHelper.create(this, 1f, new PullDragCallback(this));
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			invalidate();
		}
	}
	
	public MoveListener getMoveListener() {
		return moveListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are taken by index, so the layout order must be header, content, footer; a
		// missing index gives null, which onLayout checks for the footer.
		headerView = getChildAt(0);
		contentView = getChildAt(1);
		footerView = getChildAt(2);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			moveY = ev.getRawY();
		}
		boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
		if (shouldIntercept) {
			return shouldIntercept;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (footerView != null) {
			footerLeft = footerView.getLeft();
			footerTop = footerView.getTop();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Consuming every event keeps the rest of the gesture coming here once the helper has
		// started a drag.
		return true;
	}
	
	public void setListener(PullListener pullListener) {
		this.pullListener = pullListener;
	}
	
	public void setMoveListener(MoveListener moveListener) {
		this. moveListener = moveListener;
	}
	
}
