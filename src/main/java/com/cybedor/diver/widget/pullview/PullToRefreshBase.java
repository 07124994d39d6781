package com.cybedor.diver.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;

/**
 * A view that refreshes when pulled down at its top and loads more when pulled up at its bottom.
 * A pull past the header's (footer's) height, then released, starts the refresh: the header stays
 * shown and the listeners are called until onRefreshComplete. mode: 1 pull down only, 2 pull up
 * only, 3 both.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onPullDownToRefresh();

		void onPullUpToRefresh();
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public static final int MODE_PULL_DOWN = 1;
	public static final int MODE_PULL_UP = 2;
	public static final int MODE_BOTH = 3;
	/** Finger travel per pixel the header moves. */
	static final float FRICTION = 2.0f;

	protected T refreshableView;
	protected LoadingFooterView headerView;
	protected LoadingFooterView footerView;
	private int headerHeight;
	private boolean pullDownEnabled;
	private boolean pullUpEnabled;
	private boolean refreshing;
	/** 0 not pulling, MODE_PULL_DOWN or MODE_PULL_UP while a pull goes on. */
	private int pullDirection;
	private float startY;
	private final int touchSlop;
	private PullListener pullListener;
	private OnRefreshListener refreshListener;
	private OnRefreshListener2<T> refreshListener2;

	public PullToRefreshBase(Context context) {
		this(context, MODE_BOTH);
	}

	public PullToRefreshBase(Context context, int mode) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		init(context, null, mode);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		init(context, attrs, MODE_BOTH);
	}

	@SuppressWarnings("unchecked")
	private void init(Context context, AttributeSet attrs, int mode) {
		setOrientation(VERTICAL);
		pullDownEnabled = (mode & MODE_PULL_DOWN) != 0;
		pullUpEnabled = (mode & MODE_PULL_UP) != 0;
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new LoadingFooterView(context, MODE_PULL_DOWN, context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		footerView = new LoadingFooterView(context, MODE_PULL_UP, context.getString(R.string.pull_to_refresh_pull_up_label),
				context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		refreshableView = (T) createView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// Header and footer lie outside the padding until a pull scrolls them in.
		setPadding(0, -headerHeight, 0, -headerHeight);
	}

	/** The view that scrolls inside, e.g. a ListView. */
	protected abstract View createView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PullListener listener) {
		pullListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener2 = listener;
	}

	public void setPullDownRefreshEnabled(boolean enabled) {
		pullDownEnabled = enabled;
	}

	public void setPullUpRefreshEnabled(boolean enabled) {
		pullUpEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		setPullUpRefreshEnabled(enabled);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** True while a finger pulls the header or footer in. */
	public boolean isPulling() {
		return pullDirection != 0;
	}

	/** Ends a refresh or load: the header and footer slide back out. */
	public void onRefreshComplete() {
		refreshing = false;
		pullDirection = 0;
		headerView.pullToRefresh();
		footerView.pullToRefresh();
		scrollTo(0, 0);
	}

	public void onPullDownRefreshComplete() {
		onRefreshComplete();
	}

	public void onPullUpRefreshComplete() {
		onRefreshComplete();
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoading() {
		onRefreshComplete();
	}

	public void finishLoadMore() {
		onRefreshComplete();
	}

	/** At the top of its content, so a pull down shows the header. */
	protected boolean isReadyForPullDown() {
		if (refreshableView instanceof AbsListView) {
			AbsListView list = (AbsListView) refreshableView;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return refreshableView.getScrollY() == 0;
	}

	/** At the bottom of its content, so a pull up shows the footer. */
	protected boolean isReadyForPullUp() {
		if (refreshableView instanceof AbsListView) {
			AbsListView list = (AbsListView) refreshableView;
			int count = list.getCount();
			if (count == 0 || list.getChildCount() == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			return list.getLastVisiblePosition() == count - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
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
			if (pullDirection != 0) {
				break;
			}
			float dy = event.getY() - startY;
			if (dy > touchSlop && pullDownEnabled && isReadyForPullDown()) {
				pullDirection = MODE_PULL_DOWN;
			} else if (dy < -touchSlop && pullUpEnabled && isReadyForPullUp()) {
				pullDirection = MODE_PULL_UP;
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
		// Reached when no child took the gesture, e.g. an empty list: the pull is detected here.
		if (pullDirection == 0) {
			detectPull(event);
			return event.getAction() == MotionEvent.ACTION_DOWN || pullDirection != 0 || super.onTouchEvent(event);
		}
		int distance = Math.round((event.getY() - startY) / FRICTION);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pullDirection == MODE_PULL_DOWN) {
				distance = Math.max(0, distance);
				scrollTo(0, -distance);
				if (distance >= headerHeight) {
					headerView.releaseToRefresh();
				} else {
					headerView.pullToRefresh();
				}
			} else {
				distance = Math.max(0, -distance);
				scrollTo(0, distance);
				if (distance >= headerHeight) {
					footerView.releaseToRefresh();
				} else {
					footerView.pullToRefresh();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if ((pullDirection == MODE_PULL_DOWN ? distance : -distance) >= headerHeight && event.getAction() == MotionEvent.ACTION_UP) {
				startRefresh(pullDirection);
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}

	/** Shows the header (MODE_PULL_DOWN) or footer (MODE_PULL_UP) loading and calls the listeners. */
	void startRefresh(int direction) {
		refreshing = true;
		pullDirection = 0;
		if (direction == MODE_PULL_DOWN) {
			headerView.showLoading();
			scrollTo(0, -headerHeight);
			if (pullListener != null) {
				pullListener.onRefresh();
			}
			if (refreshListener != null) {
				refreshListener.onPullDownToRefresh();
			}
			if (refreshListener2 != null) {
				refreshListener2.onPullDownToRefresh(this);
			}
		} else {
			footerView.showLoading();
			scrollTo(0, headerHeight);
			if (pullListener != null) {
				pullListener.onLoadMore();
			}
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh();
			}
			if (refreshListener2 != null) {
				refreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
