/*
 * Pull-to-refresh container whose content view is a GridView, supplied through createView. Size
 * changes reach an optional listener, then a delayed task is posted on a handler built with this
 * view, and then the base class handles the change.
 */
package com.cybedor.diver.widget.pullview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase {
	/**
	 * Static, so every instance of this class reads and writes the same value.
	 */
	public static int defaultMode = MODE_BOTH;
	private final int mode = MODE_PULL_DOWN;
	private GridSizeChangeListener sizeChangeListener;
	/**
	 * This is set only after the base constructor finishes, so it is null during super(...).
	 */
	Handler handler = new GridRefreshHandler(PullToRefreshGridView.this);

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, int mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createView(Context context, AttributeSet attrs) {
		return createGridView(context, attrs);
	}

	protected final GridView createGridView(Context context, AttributeSet attrs) {
		GridView gv;
		// The layout attributes go to the grid, so XML grid settings such as columns apply to it.
		gv = new GridView(context, attrs);
		gv.setId(16908298);
		return gv;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (sizeChangeListener != null) {
			sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}

		// A new task is posted 100 ms later on every size change; earlier pending tasks are not
		// removed.
		handler.postDelayed(new GridDelayedTask(PullToRefreshGridView.this), 100);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Replaces the previous listener; null stops the callbacks.
	 */
	public void setOnSizeChangListener(GridSizeChangeListener listener) {
		sizeChangeListener = listener;
	}
}
