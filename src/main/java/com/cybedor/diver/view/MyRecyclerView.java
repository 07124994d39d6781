/*
 * A RecyclerView that forwards scrolling to a FaceTabListener: each scroll state change goes to
 * onTabSelected, and each scroll step reports the first attached child with its adapter position
 * to onNumberChanged.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {

	private View currentChild;
	private FaceTabListener scrollListener;

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onScrollStateChanged(int state) {
		if (scrollListener != null) {
			scrollListener.onTabSelected(state);
		}
	}

	@Override
	public void onScrolled(int dx, int dy) {
		// Child 0 is the first laid-out child, not adapter item 0; with no children it is null and
		// nothing is reported.
		currentChild = MyRecyclerView.this.getChildAt(0);
		if (scrollListener != null && currentChild != null) {
			scrollListener.onNumberChanged(currentChild,
					getChildPosition(currentChild));
		}
	}

	public void setOnItemScrollChangeListener(
			FaceTabListener listener) {
		this.scrollListener = listener;
	}

}
