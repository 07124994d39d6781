/*
 * Drives panning and pinch zoom for the image browser pager. Each event first looks up the current
 * page's BrowseImageView. Then activity.touchMode (0 none, 1 drag, 2 pinch) decides which image
 * call is made. Events not returned early are finally passed to activity.gestureDetector. The
 * touch state lives in the activity: touchPoint, startX, moved, doubleTapped and zoomed are shared
 * with ImageBrowseGestureListener.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.widget.BrowseImageView;

public class ImageBrowseTouchListener implements View.OnTouchListener {

    final ImageBrowseActivity activity;
    protected ImageBrowseTouchListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * Touch listener for use with Image objects. Used for panning and pinch
     * zooming.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // The page view is found by using the current page index as a view id, so each page must
        // carry its index as its id. With no match the event is left unhandled.
        activity.popupWindow = (BrowseImageView) activity.imagePager.findViewById(activity.imagePager.getCurrentItem());
        if (activity.popupWindow == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchPoint is always recorded for the moved test on ACTION_UP. Drag setup,
                // startX and the clearing of doubleTapped and moved happen only with a loaded
                // bitmap.
                activity.touchPoint.x = (int) event.getX();
                activity.touchPoint.y = (int) event.getY();
                if (activity.popupWindow.getmBitmap() != null) {
                    activity.startX = event.getRawX();
                    activity.popupWindow.startDrag(event);
                    activity.touchMode = 1;
                    activity.doubleTapped = false;
                    activity.moved = false;
                }
                break;
            // Another finger going down switches to pinch mode.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (activity.popupWindow.getmBitmap() != null) {
                    activity.popupWindow.startPinch(event);
                    activity.touchMode = 2;
                }
                break;
            // getAction() keeps the pointer index in its upper byte. These cases catch a finger
            // with pointer index 1 or 2 going down and treat it like ACTION_POINTER_DOWN.
            case MotionEvent.ACTION_POINTER_DOWN	+ 0x100:
            case MotionEvent.ACTION_POINTER_DOWN	+ 0x200:
                if (activity.popupWindow.getmBitmap() != null) {
                    activity.popupWindow.startPinch(event);
                    activity.touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
            	
                // After a double tap, moves go only to the detector and skip the drag and pinch
                // handling.
                if (activity.doubleTapped) {
                    return activity.gestureDetector.onTouchEvent(event);
                }
                if (activity.popupWindow.getmBitmap() != null) {
                    if (activity.touchMode == 1) {
                    	
                    	float dragX = activity.subtract(activity.startX, event.getRawX());
                    	// When the image reports an edge (getNext with dragX above 0, or getBack
                    	// with dragX below 0), returning false leaves the move unconsumed by this
                    	// listener.
                    	if((activity.popupWindow.getNext() && dragX > 0)|| (activity.popupWindow.getBack() &&  dragX < 0)){
                    		return false;
                    	}

                    	// onDrag's result becomes zoomed and is also returned, so the move is
                    	// consumed only when onDrag reports true.
                    	activity.zoomed = activity.popupWindow.onDrag(event);
                        activity.popupWindow.settle();
                        return activity.zoomed;
                    } else {
                        if (activity.touchMode == 2) {
                        	// Pinch moves are always consumed.
                        	activity.popupWindow.onPinch(event);
                        	activity.popupWindow.settle();
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activity.doubleTapped) {
                    return activity.gestureDetector.onTouchEvent(event);
                }
                // A finger that ends more than 10 px away on either axis marks the touch as moved,
                // which stops ImageBrowseGestureListener's single-tap actions. Example: down at
                // (100, 100) and up at (104, 112) gives a y distance of 12, so moved is set.
                if (Math.abs(activity.touchPoint.x - event.getX()) > 10 || Math.abs(activity.touchPoint.y - event.getY()) > 10) {
                	activity.moved = true;
                }
                // Only a drag is finished when the last finger lifts. A pinch was already
                // finished, and touchMode reset to 0, when one of its fingers lifted.
                if (activity.popupWindow.getmBitmap() != null && activity.touchMode == 1) {
                	activity.popupWindow.finishGesture(activity.touchMode);
                	activity.popupWindow.settle();
                }
                break;
            // Lifting a finger that is not the last finishes the gesture with its current mode and
            // drops to touchMode 0. Later moves with the remaining finger then neither drag nor
            // pinch until a new touch starts.
            case MotionEvent.ACTION_POINTER_UP:
                if (activity.popupWindow.getmBitmap() != null) {
                	activity.popupWindow.finishGesture(activity.touchMode);
                    activity.popupWindow.settle();
                }
                activity.touchMode = 0;
                break;
            // Same as ACTION_POINTER_UP, for pointer index 1 or 2 lifting.
            case MotionEvent.ACTION_POINTER_UP	+ 0x100:
            case MotionEvent.ACTION_POINTER_UP	+ 0x200:
                if (activity.popupWindow.getmBitmap() != null) {
                	activity.popupWindow.finishGesture(activity.touchMode);
                    activity.popupWindow.settle();
                }
                activity.touchMode = 0;
                break;
        }
        // Events that fall through every case also reach the detector, including DOWN, UP without
        // a double tap, and the finger-up cases.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
