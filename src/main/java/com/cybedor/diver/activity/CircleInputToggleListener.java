/*
 * Switches the circle screen between the emoji panel and the soft keyboard, so only one of them is
 * up at a time. It also swaps the toggle button's icon to show the choice that is not active.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CircleInputToggleListener implements View.OnClickListener {

	final CircleActivity activity;

	CircleInputToggleListener(CircleActivity act) {
		activity = act;
	}

    @Override
    public void onClick(View v) {
	    if(activity.faceView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.faceButton.setImageResource(R.drawable.button_chat_face_selector);
			// Panel was shown: it is hidden and the keyboard is brought up for the input field.
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    inputMethodManager.showSoftInput(activity.inputEdit, 0);
		} else {
			// Panel was hidden: the keyboard is closed through the input field's window token
			// before the panel is made visible.
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    inputMethodManager.hideSoftInputFromWindow(
		    		activity.inputEdit.getWindowToken(), 0);
			activity.faceView.setVisibility(View.VISIBLE);
			activity.faceButton.setImageResource(R.drawable.button_chat_keyboard_selector);
		}
    }
}
