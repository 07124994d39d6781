/*
 * A pull-down-to-refresh container in which child 0 is the header and child 1 the content. Both
 * are shifted down by pullDistance on every layout. dispatchTouchEvent turns vertical drags into
 * pullDistance with rising resistance and moves the state from CLOSE to READY_TO_REFRESH to
 * REFRESHING, calling the refresh listener on release. finishRefresh leads to FINISHING, and
 * resets are handed to the Refresher.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;

public class PullToRefreshLayout extends RelativeLayout {
	public PullToRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	int state = CLOSE;
	static final int CLOSE = 0;
	static final int READY_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	static final int FINISHING = 3;
	Refresher refresher;
	private View contentView;

	private TextView headerText;
	private View headerView;
	LoadingView loadingView;
	public Context context;

	float pullDistance = 0;
	/**
	 * This is only a default until the first layout replaces it with the height of the header's
	 * first child.
	 */
	float refreshThreshold = 200;
	float maxPullDistance = 8;
	private float lastY;
	private float downY;
	private int activePointer;
	private boolean initialized = false;
	private ConfirmListener refreshListener;
	boolean hasPulled = false;
	private boolean canPullDown = true;

	final void scheduleReset() {
		refresher.schedule(5L);
	}
	
	Handler refreshHandler = new UiHandler(this);

	private void init(Context context) {
		this.context = context;
		refresher = new Refresher(this, refreshHandler);
	}

	private void bindHeaderViews() {
		this.headerText = (TextView) headerView
				.findViewById(R.id.refresh_text);
		this.loadingView = (LoadingView) headerView
				.findViewById(R.id.refresh_icon);
	}

	/**
	 * Updates the header label for the new state, and FINISHING changes nothing visible. It needs
	 * the header views bound by the first layout.
	 */
	public final void setState(int state) {

		this.state = state;
		switch (this.state) {
		case CLOSE:
			headerText.setText(R.string.pull_to_refresh_pull_label);
			loadingView.clearAnimation();
			loadingView.setVisibility(View.VISIBLE);
			break;
		case READY_TO_REFRESH:
			headerText.setText(R.string.pull_to_refresh_release_label);
			break;
		case REFRESHING:
			loadingView.clearAnimation();
			headerText.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		case FINISHING:
			break;
		}
	}

	public void finishRefresh(int delay) {
		// While the header is still pulled out, a message goes to a DelayedHandler 500 ms later.
		// Otherwise the state becomes FINISHING and a reset is scheduled.
		if (pullDistance > 0) {
			new DelayedHandler(PullToRefreshLayout.this)
					.sendEmptyMessageDelayed(0, 500);
		} else {
			setState(FINISHING);
			scheduleReset();
		}
	}

	private float dampingFactor = 2; // 阻尼系数

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		try {
			// Re-read from the home page activity on every event. If that read throws, the
			// previous value stays.
			canPullDown = UserHomePageActivity.getInstance().refreshEnabled;
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			refresher.cancel();
			activePointer = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			final float y = ev.getY();
			final float yDiff = y - lastY;
			// 多点触控后跳过一次移动
			if (activePointer == 0) {
				if (pullDistance > 0 || canPullDown) {
					// Finger movement is divided by the damping factor, so with a factor of 2 a
					// 100 px drag adds 50. The result is then clamped to between 0 and the
					// measured height.
					pullDistance += yDiff / dampingFactor;
					if (pullDistance < 0) {
						pullDistance = 0;
						canPullDown = false;
					}
					if (pullDistance > getMeasuredHeight()) {
						pullDistance = getMeasuredHeight();
					}
					if (state == REFRESHING) {
						hasPulled = true;
					}
				}
			} else {
				activePointer = 0;
			}

			lastY = ev.getY();
			
			// The factor is 2 + 2 tan(pi/2 × pullDistance / height), so it is 2 at rest, 4 at half
			// the height, and grows without bound near full height.
			dampingFactor = (float) (2 + 2 * Math.tan(Math.PI / 2
                    / getMeasuredHeight() * pullDistance)); // 滑动时的阻力系数

			if (pullDistance > 0) {
				requestLayout();
			}

			if (pullDistance > 0) {
				// With a threshold of 200, a pull of 210 switches the header to the release label,
				// and dropping back to 190 restores the pull label.
				if (pullDistance <= refreshThreshold
						&& (state == READY_TO_REFRESH || state == FINISHING)) {
					setState(CLOSE);
				}

				if (pullDistance >= refreshThreshold && state == CLOSE) {
					setState(READY_TO_REFRESH);
				}
			}

			if (pullDistance > 8) {
				// Past 8, the event passed to children becomes a cancel, so they stop treating the
				// drag as theirs.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			scheduleReset();
			break;
		case MotionEvent.ACTION_UP:

			if (pullDistance > refreshThreshold) {
				hasPulled = false;
			}
			if (state == READY_TO_REFRESH) {
				setState(REFRESHING);
				if (refreshListener!= null) {
					refreshListener.onRefresh();
				}
			}
			scheduleReset();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// The next move is skipped because getY reads pointer index 0, which may be a
			// different finger after a pointer change.
			activePointer = -1;
			break;
		}
		super.dispatchTouchEvent(ev);
		// Always consuming the event keeps the rest of every gesture coming here, even when no
		// child handles it.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!initialized) {
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			initialized = true;
			bindHeaderViews();
			refreshThreshold = ((ViewGroup) headerView).getChildAt(0)
					.getMeasuredHeight();
		}
		// The header's bottom and the content's top sit at pullDistance, so a 300 px header with
		// pullDistance 120 spans -180 to 120. Children are placed directly here, bypassing
		// RelativeLayout's rules.
		headerView.layout(0, (int) pullDistance - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(),
				(int) pullDistance);
		contentView.layout(0, (int) pullDistance, contentView.getMeasuredWidth(), (int) pullDistance + contentView.getMeasuredHeight());
	}

	public void setCanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}
	
	public void setOnRefreshListener(ConfirmListener refreshListener) {
		this.refreshListener = refreshListener;
	}

}
