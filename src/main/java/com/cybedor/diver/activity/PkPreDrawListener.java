package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

class PkPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final PkActivity activity;
	
	PkPreDrawListener(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// pending makes this run once, on the first pre-draw after layout, when measured widths
		// exist. Returning true lets every draw proceed.
		if(!activity.pending){
			// Bars come in pairs that share a maximum (B/C, V/W, Y/Z), and all are sized to
			// progressV's measured width.
			activity.progressB.setProgress(activity,activity.valueThree, activity.maxThree,activity.progressV.getMeasuredWidth());
			activity.progressC.setProgress(activity,activity.valueFour, activity.maxThree,activity.progressV.getMeasuredWidth());
			
			activity.progressV.setProgress(activity,activity.valueFive, activity.maxFive,activity.progressV.getMeasuredWidth());
			activity.progressW.setProgress(activity,activity.valueSix, activity.maxFive, activity.progressV.getMeasuredWidth());
			
			activity.progressY.setProgress(activity,activity.valueOne, activity.maxOne, activity.progressV.getMeasuredWidth());
			activity.progressZ.setProgress(activity,activity.valueTwo, activity.maxOne, activity.progressV.getMeasuredWidth());
			
			activity.pending = true;
		}
		return true;
	}
	
}
