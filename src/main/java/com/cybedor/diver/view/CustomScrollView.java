package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its listener.
 */
public class CustomScrollView extends ScrollView {

	/** New vertical scroll position. */
	public interface OnScrollChangeListener {
		void onScrollChanged(int scrollY);
	}

	private OnScrollChangeListener scrollListener;
	/** Gets the new and old scroll positions, x then y, in OnSizeChangedListener's order. */
	private OnSizeChangedListener positionListener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		scrollListener = listener;
	}

	public void setOnScrollChangeListener(OnSizeChangedListener listener) {
		positionListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(t);
		}
		if (positionListener != null) {
			positionListener.onSizeChanged(l, t, oldl, oldt);
		}
	}
}
