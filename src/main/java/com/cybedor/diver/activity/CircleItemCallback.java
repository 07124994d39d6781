/*
 * Passes a chosen emoji's drawable resource id and name to the circle activity's insertEmoji.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

class CircleItemCallback implements FaceClickListener {

	final CircleActivity activity;

	CircleItemCallback(CircleActivity act) {
		activity = act;
	}

    @Override
    public void onFaceClick(FaceBean bean) {
	    activity.insertEmoji(bean.getResId(), bean.getName());
    }
}
