package com.cybedor.diver.widget.divegraph;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the diver portrait sets the dive's depth (up and down) and bottom time (left and
 * right), kept within what the graph allows, and moves the controls with it.
 */
class PortraitTouchListener implements View.OnTouchListener {
	final DiveGraphView diveGraphView;
	private float downRawX;
	private float downRawY;
	private float startX;
	private float startY;

	PortraitTouchListener(DiveGraphView diveGraphView) {
		this.diveGraphView = diveGraphView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CanvasView canvas = diveGraphView.canvasView;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			startX = canvas.divePoint.x;
			startY = canvas.divePoint.y;
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = startX + event.getRawX() - downRawX;
			float y = startY + event.getRawY() - downRawY;
			int depth = Math.max(0, Math.round((y - canvas.portraitSize.y / 2) / canvas.depthScale));
			// The depth decides which times are possible, so it is placed first.
			canvas.divePoint.y = canvas.depthToY(depth);
			depth = canvas.getDiveDetph();
			int time = Math.round(canvas.xToTime(x));
			time = Math.max(canvas.getMinDiveTime(), Math.min(canvas.getMaxDiveTime(), time));
			diveGraphView.updateDiveValues(depth + "", time + "", "1");
			diveGraphView.depthControl.setNum(depth);
			diveGraphView.timeControl.setNum(time);
			return true;
		default:
			return true;
		}
	}
}
