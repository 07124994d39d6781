/*
 * Android web view whose touch handler never consumes events, so touches pass to other handlers
 * instead of scrolling the page or following links; its constructors simply forward to those of
 * WebView.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NoClickWebView extends WebView {

	public NoClickWebView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public NoClickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NoClickWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoClickWebView(Context context) {
		super(context);
	}
	
	/**
	 * Returning false marks every touch as unhandled, so dispatch carries it on to the parent
	 * view's handlers.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
