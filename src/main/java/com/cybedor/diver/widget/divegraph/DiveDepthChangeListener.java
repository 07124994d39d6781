/*
 * Handles changes from the depth control. It moves the dive point to the new depth at the current
 * time and clamps the time into the range that fits at that depth. It then redraws through
 * updateDiveValues and narrows the time control's limits.
 */
package com.cybedor.diver.widget.divegraph;

import android.view.View;

import com.cybedor.diver.view.OnItemValueChangedListener;

class DiveDepthChangeListener implements OnItemValueChangedListener{
	final DiveGraphView diveGraphView ;

	DiveDepthChangeListener(DiveGraphView d) {
		this.diveGraphView = d;
	}

	/**
	 * 改变深度，更新潜水点的y坐标
	 */
	@Override
	public void onValueChanged(View view, int num) {
		diveGraphView.diveDepth = num;
		
		float  x = diveGraphView.canvasView.timeToX(this.diveGraphView.diveTime);
		float y = diveGraphView.canvasView.depthToY(num);
		
		// Must be set before the range queries, which read divePoint.y.
		diveGraphView.canvasView.divePoint.set(x, y);
		
		int timeMax = diveGraphView.canvasView.getMaxDiveTime();
		int timeMin = diveGraphView.canvasView.getMinDiveTime();

		if(this.diveGraphView.diveTime > timeMax){
			diveGraphView.diveTime = timeMax;
			diveGraphView.timeControl.setNum(timeMax);
		}else if(this.diveGraphView.diveTime < timeMin){	
			diveGraphView.diveTime = timeMin;
			diveGraphView.timeControl.setNum(timeMin);
		}
		
		// The non-empty third argument makes updateDiveValues reposition the labels as well.
		this.diveGraphView.updateDiveValues(diveGraphView.diveDepth+"", diveGraphView.diveTime+"", "1");
		
		this.diveGraphView.timeControl.setEDIT_MAX_NUM(timeMax);
		this.diveGraphView.timeControl.setEDIT_MIN_NUM(timeMin);
	}
}
