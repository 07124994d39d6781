/*
 * A BaseListView that measures itself tall enough for every row, so it does not scroll internally
 * inside a scrolling parent. It keeps its own size-change listener.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;

public class CaculSizeListView extends BaseListView {
	
	private OnSizeChangedListener sizeChangeListener;
	
	public CaculSizeListView(Context context, AttributeSet attrs, int defStyle) {
	   super(context, attrs, defStyle);
	}
	
	public CaculSizeListView(Context context, AttributeSet attrs) {
	   super(context, attrs);
	}
	
	public CaculSizeListView(Context context) {
	   super(context);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size MeasureSpec can encode, taken as an AT_MOST bound, makes the list
		// report the full height of all its items.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 if (sizeChangeListener != null) {
			 sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * This overrides the base setter, so the listener is stored only here and the base class's
	 * field stays unset. The super call in onSizeChanged then passes to ListView without a second
	 * notification.
	 */
	public void setOnSizeChangListener(OnSizeChangedListener sizeChangeListener) {
		this.sizeChangeListener = sizeChangeListener;
	}
}
