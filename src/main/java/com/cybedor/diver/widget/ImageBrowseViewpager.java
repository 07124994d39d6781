/*
 * A ViewPager whose swiping is governed by the static scrollEnabled flag, so one assignment
 * affects every instance. canScroll and computeScroll only delegate to ViewPager.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ImageBrowseViewpager extends ViewPager {

	public ImageBrowseViewpager(Context context) {
		super(context);
	}

	public ImageBrowseViewpager(Context context,
			AttributeSet attrs) {
		super(context,attrs);
	}

	/**
	 * Shared by all instances. While it is false, both touch hooks return false and the pager
	 * ignores the gesture.
	 */
	public static boolean scrollEnabled = true;
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

		return super.canScroll(v, checkV, dx, x, y);
	}
	@Override
	public void computeScroll() {
		super.computeScroll();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {

		// Both onTouchEvent and onInterceptTouchEvent read the flag.
		if (scrollEnabled) {
			return super.onTouchEvent(arg0);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(arg0);
		}
		return false;
	}

}
