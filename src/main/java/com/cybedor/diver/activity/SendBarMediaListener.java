/*
 * On a long press of a face, forwards its resource id and name to SendBarActivity.insertEmoji, the
 * same call a short tap makes.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

class SendBarMediaListener implements FaceLongClickListener {

	final SendBarActivity activity;

	SendBarMediaListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceLongClick(FaceBean bean) {
		activity.insertEmoji(bean.getResId(), bean.getName());
	}
}
