/*
 * Sizes the six comparison bars just before a frame is drawn, once layout has given selfTimeBar a
 * measured width. activity.pending guards the work, so after one pass the listener only lets
 * drawing continue.
 */
package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

class PkPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final PkActivity activity;
	
	PkPreDrawListener(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		if(!activity.pending){
			// Bars come in pairs that share a maximum (number, time, depth), and all are sized to
			// selfTimeBar's measured width.
			activity.selfNumberBar.setProgress(activity,activity.selfNumber, activity.maxNumber,activity.selfTimeBar.getMeasuredWidth());
			// Pre-draw runs after measure, so getMeasuredWidth gives the laid-out width rather
			// than the 0 reported before layout.
			activity.opponentNumberBar.setProgress(activity,activity.opponentNumber, activity.maxNumber,activity.selfTimeBar.getMeasuredWidth());
			
			activity.selfTimeBar.setProgress(activity,activity.selfTime, activity.maxTime,activity.selfTimeBar.getMeasuredWidth());
			activity.opponentTimeBar.setProgress(activity,activity.opponentTime, activity.maxTime, activity.selfTimeBar.getMeasuredWidth());
			
			activity.selfDepthBar.setProgress(activity,activity.selfDepth, activity.maxDepth, activity.selfTimeBar.getMeasuredWidth());
			activity.opponentDepthBar.setProgress(activity,activity.opponentDepth, activity.maxDepth, activity.selfTimeBar.getMeasuredWidth());
			
			// Set after all six bars, so later pre-draw calls skip this block.
			activity.pending = true;
		}
		// Returning true lets the current draw proceed; false would cancel it.
		return true;
	}
	
}
