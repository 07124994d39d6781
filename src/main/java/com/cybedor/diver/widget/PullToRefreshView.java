/*
 * Pull-to-refresh container around one inflated child. onFinishInflate adds a header and a footer
 * and hides them with negative padding. detectPull, run from onInterceptTouchEvent or from
 * onTouchEvent, fixes the pull direction once the finger passes the touch slop at the child's top
 * or bottom edge. onTouchEvent then scrolls the container by half the finger travel and switches
 * the indicator's label. A release past headerHeight sets refreshing, holds the indicator in view
 * and calls both listeners for that direction, until onRefreshComplete or onLoadComplete scrolls
 * back.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedor.diver.R;
import com.cybedor.diver.widget.pullview.LoadingFooterView;

/**
 * Wraps its one child from the layout (a ScrollView or a list): pulled down at the child's top it
 * calls the header listener, pulled up at its bottom the footer listener. The header (footer)
 * stays out until onRefreshComplete (onLoadComplete).
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * These values are also passed to LoadingFooterView as its mode: 1 for the header, 2 for the
	 * footer.
	 */
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	/**
	 * The finger moves two pixels for each pixel of scroll, e.g. 150 px of travel scrolls 75 px.
	 */
	private static final float FRICTION = 2.0f;

	private LoadingFooterView headerView;
	private LoadingFooterView footerView;
	private View contentView;
	/**
	 * Height of both the header and the footer, and also the release threshold: 60 dp, e.g. 180 px
	 * at density 3.
	 */
	private int headerHeight;
	private int touchSlop;
	private float startY;
	private int pullDirection;
	/**
	 * While true, intercepts return false and touches go to the superclass, so no new pull can
	 * start.
	 */
	private boolean refreshing;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	/**
	 * Each direction has two listener slots, set by overloads, and both are called on release.
	 */
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new LoadingFooterView(context, PULL_DOWN, context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		footerView = new LoadingFooterView(context, PULL_UP, context.getString(R.string.pull_to_refresh_pull_up_label),
				context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the header is inserted at index 0, otherwise index 0 would be the header.
		contentView = getChildAt(0);
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		if (contentView != null) {
			LayoutParams params = (LayoutParams) contentView.getLayoutParams();
			params.height = 0;
			// Zero height with weight 1 makes the content fill the space between header and
			// footer.
			params.weight = 1.0f;
			contentView.setLayoutParams(params);
		}
		// The negative padding places the header above the top edge and the footer below the
		// bottom edge. A negative scroll shows the header, a positive one the footer.
		setPadding(0, -headerHeight, 0, -headerHeight);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnHeaderRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setOnFooterRefreshListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		pullDirection = 0;
		headerView.pullToRefresh();
		scrollTo(0, 0);
	}

	public void onLoadComplete() {
		refreshing = false;
		pullDirection = 0;
		footerView.pullToRefresh();
		scrollTo(0, 0);
	}

	public void finishRefresh() {
		onRefreshComplete();
	}

	public void finishLoadMore() {
		onLoadComplete();
	}

	/**
	 * A list is at its top when it is empty, or when its first row is visible and not above the
	 * padding. Other content uses scrollY.
	 */
	private boolean isContentAtTop() {
		if (contentView instanceof AbsListView) {
			AbsListView list = (AbsListView) contentView;
			return list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return contentView == null || contentView.getScrollY() <= 0;
	}

	private boolean isContentAtBottom() {
		if (contentView instanceof AbsListView) {
			AbsListView list = (AbsListView) contentView;
			if (list.getChildCount() == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			// At the bottom when the last adapter item is visible and its bottom lies within the
			// list's height.
			return list.getLastVisiblePosition() == list.getCount() - 1 && last.getBottom() <= list.getHeight();
		}
		if (contentView instanceof ScrollView) {
			ScrollView scroll = (ScrollView) contentView;
			View child = scroll.getChildAt(0);
			// E.g. child 1000 px, viewport 400 px, scrollY 600: 1000 <= 1000, so the content is at
			// its bottom.
			return child == null || child.getMeasuredHeight() <= scroll.getScrollY() + scroll.getHeight();
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, the child gets every touch.
		if (refreshing) {
			return false;
		}
		// Once a direction is set, returning true takes the rest of the gesture from the child.
		return detectPull(event);
	}

	/** Notes where the finger went down and, once it has moved past the slop, which way it pulls. */
	private boolean detectPull(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// The direction is locked for the rest of the gesture.
			if (pullDirection != 0) {
				break;
			}
			float dy = event.getY() - startY;
			if (dy > touchSlop && isContentAtTop()) {
				pullDirection = PULL_DOWN;
			} else if (dy < -touchSlop && isContentAtBottom()) {
				pullDirection = PULL_UP;
			}
			break;
		default:
			break;
		}
		return pullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing) {
			return super.onTouchEvent(event);
		}
		// Reached when no child took the gesture: the pull is detected here.
		if (pullDirection == 0) {
			detectPull(event);
			// Claiming ACTION_DOWN keeps the later moves coming here so detection can go on.
			return event.getAction() == MotionEvent.ACTION_DOWN || pullDirection != 0 || super.onTouchEvent(event);
		}
		// E.g. 150 px down from startY gives 75. A pull up negates the value, and the clamp to 0
		// keeps a finger moved back past its start from scrolling the other way.
		int distance = Math.round((event.getY() - startY) / FRICTION);
		if (pullDirection == PULL_UP) {
			distance = -distance;
		}
		distance = Math.max(0, distance);
		LoadingFooterView indicator = pullDirection == PULL_DOWN ? headerView : footerView;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			scrollTo(0, pullDirection == PULL_DOWN ? -distance : distance);
			// With headerHeight 180, the label turns to release after 360 px of finger travel.
			if (distance >= headerHeight) {
				indicator.releaseToRefresh();
			} else {
				indicator.pullToRefresh();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (distance >= headerHeight) {
				// Set before the listeners run, so a listener that calls onRefreshComplete at once
				// leaves it false.
				refreshing = true;
				indicator.showLoading();
				if (pullDirection == PULL_DOWN) {
					scrollTo(0, -headerHeight);
					if (headerListener != null) {
						headerListener.onHeaderRefresh(this);
					}
					if (refreshListener != null) {
						refreshListener.onRefresh(this);
					}
				} else {
					scrollTo(0, headerHeight);
					if (footerListener != null) {
						footerListener.onFooterRefresh(this);
					}
					if (loadMoreListener != null) {
						loadMoreListener.onLoadMore(this);
					}
				}
				// Cleared so the next gesture starts detection again.
				pullDirection = 0;
			} else {
				// A short release slides back without calling any listener.
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancel ends like a short release.
			onRefreshComplete();
			return true;
		default:
			return true;
		}
	}
}
