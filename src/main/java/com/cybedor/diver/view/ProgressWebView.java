/*
 * A WebView with a 3-pixel-tall horizontal ProgressBar added as a child across its top, driven by
 * a ProgressWebChromeClient given this view.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 3, 0, 0));
		addView(progressBar);
		setWebChromeClient(new ProgressWebChromeClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		// Children scroll with the page, so the bar is moved to the scroll offset to stay at the
		// visible top.
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
