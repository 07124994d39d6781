/*
 * Forwards a tapped face's resource id and name to SendBarActivity.insertEmoji; the long-press
 * listener makes the same call.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

class SendBarFaceClickListener implements FaceClickListener {

	final SendBarActivity activity;

	SendBarFaceClickListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceClick(FaceBean bean) {
		activity.insertEmoji(bean.getResId(), bean.getName());
	}
}
