/*
 * Sizes the media preview from the root layout's measured height. The preview's height is the
 * vertical space left on screen, and its width is half the screen width.
 */
package com.cybedor.diver.activity;

import android.widget.RelativeLayout;

import com.cybedor.diver.util.ScreenUtils;

class SendBarLayoutRunnable implements Runnable {
	
	final SendBarActivity activity;
	
	SendBarLayoutRunnable(SendBarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Screen height minus the root layout's height, the status bar and 79 dp of fixed gaps
		// (10+15+10+44). Example: a 1920 px screen, a 1000 px root, a 75 px status bar and 3 px
		// per dp give 1920-1000-75-237 = 608 px.
		activity.mediaHeight = ScreenUtils.getScreenHeight(activity) 
				- activity.rootLayout.getHeight()
				- ScreenUtils.getStatusBarHeight(activity)
				- ScreenUtils.dpToPx(activity, 10.0F)
				- ScreenUtils.dpToPx(activity, 15.0F)
				- ScreenUtils.dpToPx(activity, 10.0F)
				- ScreenUtils.dpToPx(activity, 44.0F);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mediaContainer.getLayoutParams();
		params.height = activity.mediaHeight;
		params.width = ScreenUtils.getScreenWidth(activity)/2;
		activity.mediaContainer.setLayoutParams(params);
	}
}
