/*
 * When the width is not exact, onMeasure measures every adapter row without limits, takes the
 * widest plus the horizontal padding, caps that at an AT_MOST limit, then measures with that exact
 * width.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView as wide as its widest row (within what the parent allows), for popup menus.
 */
public class WrapWidthListView extends ListView {

	public WrapWidthListView(Context context) {
		super(context);
	}

	public WrapWidthListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ListAdapter adapter = getAdapter();
		// A width fixed by the parent is kept, and a null adapter also falls through to the normal
		// measure.
		if (adapter != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			int widest = 0;
			int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			for (int i = 0; i < adapter.getCount(); i++) {
				// A new row is made for each item with no recycled view, so the cost grows with
				// the item count.
				View row = adapter.getView(i, null, this);
				row.measure(unspecified, unspecified);
				widest = Math.max(widest, row.getMeasuredWidth());
			}
			widest += getPaddingLeft() + getPaddingRight();
			int limit = MeasureSpec.getSize(widthMeasureSpec);
			// E.g. rows 120 and 200 px with padding 8+8 give 216, and an AT_MOST limit of 180
			// gives 180. UNSPECIFIED keeps 216.
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
				widest = Math.min(widest, limit);
			}
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(widest, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
