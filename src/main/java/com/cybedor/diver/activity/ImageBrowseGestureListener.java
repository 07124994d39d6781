/*
 * Tap callbacks for the single image browser: a double tap toggles zoom, and a single tap either
 * toggles the content overlay in preview mode or closes the browser.
 */
package com.cybedor.diver.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ImageBrowseGestureListener implements GestureDetector.OnDoubleTapListener {

    final ImageBrowseActivity activity;
    protected ImageBrowseGestureListener (ImageBrowseActivity activity){
        this.activity= activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // This is set before the bitmap check. While it is set, ImageBrowseTouchListener sends
        // this touch's MOVE and UP events straight to the gesture detector, until the next
        // ACTION_DOWN clears it.
        activity.doubleTapped = true;
        if(activity.popupWindow.getmBitmap() != null) {
            if(activity.zoomed) {
                activity.popupWindow.zoomOut();
                activity.popupWindow.settle();
                activity.zoomed = false;
            } else {
            	activity.popupWindow.zoomIn();
            	activity.popupWindow.settle();
            	activity.zoomed = true;
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A touch flagged as moved does neither of these. ImageBrowseTouchListener sets that flag
        // on ACTION_UP when the finger travelled more than 10 px.
        if(!activity.moved &&  activity.previewMode) {
            if (activity.contentView.isShown() ){
            	activity.contentView.setVisibility(View.GONE);
            }else{
            	activity.contentView.setVisibility(View.VISIBLE); 
            }
        }else
        if(!activity.moved){
        	activity.finish();
        }
        return false;
    }
}
