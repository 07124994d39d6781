package com.cybedor.diver.equiptrial;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the pictures stops their turning until the finger lifts; a tap that hardly moves opens
 * the pictures in the image browser at the one shown.
 */
class ImageTouchListener implements View.OnTouchListener {

	final TrialEquipDetailsActivity activity;

	ImageTouchListener(TrialEquipDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.downX = event.getX();
			activity.downY = event.getY();
			activity.handler.removeCallbacks(activity.autoScrollTask);
			break;
		case MotionEvent.ACTION_MOVE:
			activity.moveX = event.getX();
			activity.moveY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getX() - activity.downX) < 10 && Math.abs(event.getY() - activity.downY) < 10) {
				activity.browseImages(activity.viewPager.getCurrentItem());
			}
			activity.handler.postDelayed(activity.autoScrollTask, 2000);
			break;
		case MotionEvent.ACTION_CANCEL:
			activity.handler.postDelayed(activity.autoScrollTask, 2000);
			break;
		}
		return false;
	}
}
