package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;

class PopupBackKeyListener implements View.OnKeyListener {

	final SelectPhotoActivity activity;

	PopupBackKeyListener(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent e) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (activity.albumPopup != null && activity.albumPopup.isShowing()) {
				activity.albumPopup.dismiss();
			}
			break;
		}
		// Returns true for every key code, so all key events on this view are consumed, not only
		// back.
		return true;
	}
}
