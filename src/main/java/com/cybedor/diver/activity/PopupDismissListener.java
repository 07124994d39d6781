package com.cybedor.diver.activity;

import android.widget.PopupWindow;

import com.cybedor.diver.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final SelectPhotoActivity activity;

	PopupDismissListener(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onDismiss() {
		// Restores the down arrow that TitleMenuClickListener switched to up on opening.
		activity.titleView.setOnTitleRightImage(R.drawable.arrow_xiala_bottom);
	}
}
