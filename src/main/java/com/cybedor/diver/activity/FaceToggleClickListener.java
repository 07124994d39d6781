/*
 * Toggles the photo post's face panel by the visibility of its container: when it is visible the
 * activity's hideFacePanel closes it, otherwise the panel is shown.
 */
package com.cybedor.diver.activity;

import android.view.View;

/** Opens the face panel, or closes it when open. */
class FaceToggleClickListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	FaceToggleClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.faceLayout.getVisibility() == View.VISIBLE) {
			activity.hideFacePanel();
		} else {
			activity.titleView.showSoftInput(false);
			activity.faceLayout.setVisibility(View.VISIBLE);
			// Both the container and the inner face view are set visible, since showing the
			// container alone would not show a hidden face view.
			activity.faceView.setVisibility(View.VISIBLE);
		}
	}
}
