/*
 * Stores a new minute value from the time control in DiveGraphView and, unless suppressUpdate is
 * set, redraws through updateDiveValues with the depth unchanged and the labels refreshed.
 */
package com.cybedor.diver.widget.divegraph;

import android.view.View;

import com.cybedor.diver.view.OnItemValueChangedListener;

class DiveTimeChangeListener implements OnItemValueChangedListener{
	final DiveGraphView diveGraphView ;
	
	DiveTimeChangeListener(DiveGraphView d) {
		this.diveGraphView = d;
	}

	/**
	 * 改变时间，刷新潜水图
	 */
	@Override
	public void onValueChanged(View view, int num) {
		diveGraphView.diveTime = num;
		
		if(!this.diveGraphView.suppressUpdate)
			this.diveGraphView.updateDiveValues(diveGraphView.diveDepth+"", diveGraphView.diveTime+"", "1");
	}
}
