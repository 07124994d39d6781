/*
 * Waits for the first pre-draw pass, when the clip view has been measured, then records its size
 * and starts loading the picture.
 */
package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

class ClipPicturePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final ClipPictureActivity activity;

	ClipPicturePreDrawListener(ClipPictureActivity act) {
		activity = act;
	}

    @Override
    public boolean onPreDraw() {
	    if(!activity.fitted){
			activity.viewHeight = activity.clipView.getMeasuredHeight();
			activity.viewWidth = activity.clipView.getMeasuredWidth();
			
			if(activity.outputSize != null){
				activity.clipView.setClipPictureBean(activity.outputSize);
				activity.loadPicture();
			}
			
			// fitted is set even when outputSize is null, so this runs only once; returning true
			// lets every draw go ahead.
			activity.fitted = true;
		}
	    return true;
    }
}
