/*
 * Toggles the comment input between the face pane and the soft keyboard; the button icon shows the
 * mode a tap switches to.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;

class PostsEmojiToggleListener implements View.OnClickListener {

	final PostsDetailsActivity activity;
	
	PostsEmojiToggleListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
            activity.faceButton.setImageResource(R.drawable.ic_face);
            InputMethodManager manager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The pane is hidden before the keyboard is requested, so the two never show at once.
            manager.showSoftInput(activity.inputEdit, 0);
        } else {
            InputMethodManager manager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is closed first through the input's window token, then the pane takes
            // its place.
            manager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            activity.faceView.setVisibility(View.VISIBLE);
            activity.faceButton.setImageResource(R.drawable.ic_keyboard);
        }
	}
	
}
