/*
 * Hides both bottom panels on the post screen and resets the photo button icon. When neither panel
 * is shown the click does nothing, and the icon keeps its state.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class PanelHideClickListener implements View.OnClickListener {

	PanelHideClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	/**
	 * 隐藏底部表情和照片显示列表
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View view) {
		if (activity.faceView.isShown() || activity.photosView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.photosView.setVisibility(View.GONE);
			activity.photoButton
					.setImageResource(R.drawable.chatting_pic_btn_selector);
		}
	}
}
