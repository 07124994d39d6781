package com.cybedor.diver.activity;

import android.view.View;

class ConfirmClickListener3 implements View.OnClickListener {

	final SelectPhotoActivity activity;

	ConfirmClickListener3(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until something is selected.
		if (activity.hasSelection){
			activity.buildSelection();
		}
	}
}
