/*
 * Pull-to-refresh container whose content view is an ExpandableListView, supplied through
 * createView. Each size change is passed to an optional listener, and a delayed task is posted on
 * a handler built with this view before the base class handles the change.
 */
package com.cybedor.diver.widget.pullview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase {
	/**
	 * Static and public, so one value is shared by every instance of this class; a change affects
	 * them all.
	 */
	public static int defaultMode = MODE_BOTH;
	private final int mode = MODE_PULL_DOWN;
	private ExpandableSizeChangeListener sizeChangeListener;
	/**
	 * Field initializers run after the base constructor returns, so code running inside super(...)
	 * still sees handler as null.
	 */
	Handler handler = new ExpandableRefreshHandler(PullToRefreshExpandableListView.this);

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, int mode) {
		super(context, mode);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createView(Context context, AttributeSet attrs) {
		return createExpandableListView(context, attrs);
	}

	protected final ExpandableListView createExpandableListView(Context context, AttributeSet attrs) {
		ExpandableListView lv;
		// The layout attributes are passed to the list itself, so XML attributes meant for the
		// list apply to it.
		lv = new ExpandableListView(context, attrs);
		lv.setId(16908298);
		return lv;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The listener is optional; while it is null, only the delayed task and the base handling
		// run.
		if (sizeChangeListener != null) {
			sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}

		// Each size change posts its own task 100 ms later, and none is cancelled here, so quick
		// repeated changes queue several tasks.
		handler.postDelayed(new ExpandableDelayedTask(PullToRefreshExpandableListView.this), 100);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Replaces any earlier listener; passing null turns off notification.
	 */
	public void setOnSizeChangListener(ExpandableSizeChangeListener listener) {
		sizeChangeListener = listener;
	}
}
