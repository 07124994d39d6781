/*
 * A ListView that reports every size change to an optional listener before ListView itself handles
 * it.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BaseListView extends ListView{
	
	private OnSizeChangedListener sizeChangeListener;
	
	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
	   super(context, attrs, defStyle);
	}
	
	public BaseListView(Context context, AttributeSet attrs) {
	   super(context, attrs);
	}
	
	public BaseListView(Context context) {
	   super(context);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Without a listener the change just passes on to ListView.
		if (sizeChangeListener != null) {
			sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setOnSizeChangListener(OnSizeChangedListener sizeChangeListener) {
		this.sizeChangeListener = sizeChangeListener;
	}
}
