/*
 * Toggles between the emoji panel and the soft keyboard for the content input. If faceView is
 * showing, it hides the panel, lets the activity restore the media views, sets the emoji icon and
 * asks InputMethodManager to show the keyboard. Otherwise it hides the keyboard, shows faceView,
 * hides the attach, photo and media views and switches the button to the keyboard icon.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;

class SendBarToggleEmojiListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarToggleEmojiListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// isShown is true only if faceView and all its ancestors are visible, not just faceView's
		// own flag.
		if (activity.faceView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.updateMediaVisibility();
			activity.emojiButton
					.setImageResource(R.drawable.send_emoji_selector);
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.contentInput, 0);
		} else {
			activity.titleView.showSoftInput(false);
			activity.faceView.setVisibility(View.VISIBLE);
			activity.attachLayout.setVisibility(View.GONE);
			activity.photosView.setVisibility(View.GONE);
			activity.photoHeaderView.setVisibility(View.GONE);
			activity.mediaContainer.setVisibility(View.GONE);
			activity.emojiButton
					.setImageResource(R.drawable.send_keyboard_selector);
		}
	}
}
