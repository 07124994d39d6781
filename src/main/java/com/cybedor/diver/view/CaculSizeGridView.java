/*
 * A GridView that measures itself tall enough to show every row, and reports size changes to an
 * optional listener. Because it takes its full height, it can sit inside a scrolling parent
 * without scrolling on its own.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CaculSizeGridView extends GridView {
	
	private OnSizeChangedListener sizeChangeListener;
	
	public CaculSizeGridView(Context context, AttributeSet attrs, int defStyle) {
	   super(context, attrs, defStyle);
	}
	
	public CaculSizeGridView(Context context, AttributeSet attrs) {
	   super(context, attrs);
	}
	
	public CaculSizeGridView(Context context) {
	   super(context);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the largest size it can hold is
		// Integer.MAX_VALUE >> 2. With AT_MOST, the grid reports the height of all its rows
		// instead of being clipped.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 // The listener, if set, is called first, and the super call always follows.
		 if (sizeChangeListener != null) {
			 sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setOnSizeChangListener(OnSizeChangedListener sizeChangeListener) {
		this.sizeChangeListener = sizeChangeListener;
	}
}
