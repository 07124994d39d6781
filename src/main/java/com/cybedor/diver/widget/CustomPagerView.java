/*
 * A ViewPager whose swiping can be switched off per instance. While paging is disabled, both touch
 * hooks return false, so the pager neither intercepts nor consumes touches.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomPagerView extends ViewPager {

	private boolean pagingEnabled;

	public CustomPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pagingEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(event);

		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean b) {
		this.pagingEnabled = b;
	}
}
