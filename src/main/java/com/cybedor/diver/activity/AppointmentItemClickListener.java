/*
 * Turns a long press on a face in the picker into an emoji inserted into the comment text, the
 * same as a short click.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

class AppointmentItemClickListener implements FaceLongClickListener
{
    final AppointmentDiverDetailsActivity activity;

    AppointmentItemClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }

    public void onFaceLongClick( FaceBean bean )
    {
        // Hands over the face's drawable resource id and name together, so the activity can insert
        // both the image and its name.
        activity.appendEmoji( bean.getResId(), bean.getName() );
    }
}
