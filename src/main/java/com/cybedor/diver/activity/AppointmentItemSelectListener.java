/*
 * Turns a click on a face in the picker into an emoji inserted into the comment input of the
 * appointment details screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

class AppointmentItemSelectListener implements FaceClickListener
{
    final AppointmentDiverDetailsActivity activity;

    AppointmentItemSelectListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onFaceClick( FaceBean bean )
    {
        // Passes the face's drawable resource id and name together to the activity's text-insert
        // method.
        activity.appendEmoji( bean.getResId(), bean.getName() );
    }
}
