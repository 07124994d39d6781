/*
 * Updates the confirm button label on each selection change; for example, 3 selected gives the
 * confirm string followed by "(3)".
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.OnSelectionChangedListener;

class PhotoSelectCountListener implements OnSelectionChangedListener {

	final PhotoSelectActivity activity;
	
	PhotoSelectCountListener(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(int count) {
		// The number comes from adapter.selectedPositions, not from the count argument.
		activity.confirmButton.setText(activity.getString(R.string.confirm) + "(" + activity.adapter.selectedPositions.size() + ")");
	}
	
}
