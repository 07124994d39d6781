/*
 * Passes a tapped face item to the activity, which inserts it as an emoji from its drawable
 * resource id and name.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

class PickerResultListener implements FaceClickListener {

    final SendAppointmentActivity activity;

    PickerResultListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onFaceClick(final FaceBean faceBean) {
        activity.insertEmoji(faceBean.getResId(), faceBean.getName());
    }

}
