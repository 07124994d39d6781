/*
 * Handles the book button on the appointment details screen. While isOpen is false it only shows
 * the apply tip. While it is true, it acts only for users who are not the appointment's creator.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class AppointmentBookClickListener implements android.view.View.OnClickListener {

    AppointmentBookClickListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onClick(View view) {
        if (activity.isOpen) {
            // A creator gets no action. For anyone else, a join type of "1" opens the delete
            // dialog for confirmation, and any other join type requests membership with FLAG_YES
            // straight away.
            if (TextUtils.isEmpty(activity.appointment.getCreatorId()) || !activity.appointment.getCreatorId().equals(TApplication.userInfo.getUserId()))
                if (activity.appointment.getJoinType().equals("1"))
                    activity.showDeleteDialog();
                else
                    activity.changeMembership(activity.appointment.getId(), AppointmentDiverDetailsActivity.FLAG_YES);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.appointment_apply_tip));
        }
    }

    final AppointmentDiverDetailsActivity activity;
}
