/*
 * Waits for the pager's first pre-draw, then copies its measured size into the activity and builds
 * the pages once.
 */
package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

class CircleBrowseLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final ImageBrowseCircleActivity activity;
    CircleBrowseLayoutListener(ImageBrowseCircleActivity activity) {
         this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (!activity.drawn){
        	// The sizes are stored before setupPager is called, and drawn makes this block run on
        	// the first pre-draw only.
        	activity.screenHeight = activity.imagePager.getMeasuredHeight();
        	activity.screenWidth = activity.imagePager.getMeasuredWidth();
            activity.setupPager();
            activity.drawn = true;
        }
        // Returning true never cancels the pending draw.
        return true;
    }
}
