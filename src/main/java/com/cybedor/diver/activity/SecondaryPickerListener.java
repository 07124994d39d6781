/*
 * Long-press counterpart of PickerResultListener: a long-pressed face item is inserted as an emoji
 * through the activity from its resource id and name, just as a tap is.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

class SecondaryPickerListener implements FaceLongClickListener {

    final SendAppointmentActivity activity;

    SecondaryPickerListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onFaceLongClick(final FaceBean faceBean) {
        activity.insertEmoji(faceBean.getResId(), faceBean.getName());
    }

}
