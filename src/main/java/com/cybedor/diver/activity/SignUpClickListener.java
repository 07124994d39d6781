/*
 * Routes clicks from the sign-up screen by view id. One instance serves both buttons, and any
 * other id is ignored.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SignUpClickListener implements View.OnClickListener {
	final SignUpActivity activity;
	SignUpClickListener(SignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		// The commit button calls submitSignUp. Back starts DiverAuthActivity without finishing
		// this screen.
		case R.id.button_signup:
			activity.submitSignUp();
			break;
		case R.id.button_cencel:
			// The view's own context starts the activity. The sign-up screen stays on the back
			// stack underneath.
			ActivityNavigator.startActivity(v.getContext(), DiverAuthActivity.class);
			break;
		default:
			break;
		}
	}
}
