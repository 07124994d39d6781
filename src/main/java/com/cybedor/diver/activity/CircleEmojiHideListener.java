/*
 * Hides the circle screen's emoji panel on click and puts the face icon back on its toggle button;
 * nothing changes when the panel is already hidden.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.view.View;

class CircleEmojiHideListener implements View.OnClickListener {

	final CircleActivity activity;

	CircleEmojiHideListener(CircleActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if(activity.faceView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.faceButton.setImageResource(R.drawable.button_chat_face_selector);
		}
	}
}
