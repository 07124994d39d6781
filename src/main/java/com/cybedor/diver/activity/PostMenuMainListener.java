package com.cybedor.diver.activity;

import android.view.View;

/**
 * The floating menu's main button. FloatingMenu opens and closes its items itself before calling
 * this; the screen has nothing more to do on that tap.
 */
class PostMenuMainListener implements View.OnClickListener {

	final MyPostActivity activity;

	PostMenuMainListener(MyPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
