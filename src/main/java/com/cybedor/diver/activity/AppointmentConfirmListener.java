/*
 * Handles the confirm tap on the appointment form. Once the activity's input check passes, it
 * builds a title from the start date, the start and end places and the day count, stores it on the
 * shared appointment bean, and hands that bean to the activity to send. The soft keyboard is
 * hidden whether or not the check passes.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.util.DateUtils;

class AppointmentConfirmListener implements View.OnClickListener {

    final SendAppointmentActivity activity;

    AppointmentConfirmListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.checkInput()) {
            String startTime;
            // Only the language code "zh" gets the Chinese year-month-day pattern; every other
            // language gets yyyy-MM-dd. A trailing space follows either date.
            if (ApiClient.currentLanguage().equals("zh")) {
                startTime = DateUtils.formatDate(activity.appointment.getStartTime(), "yyyy年MM月dd日") + " ";
            } else {
                startTime = DateUtils.formatDate(activity.appointment.getStartTime(), "yyyy-MM-dd") + " ";
            }
            String titles = activity.getString(R.string.title_content);
            // The title_content template is filled in this order: start date, start place, end
            // place, day count.
            titles = String.format(titles, startTime, activity.appointment.getStartLocal(), activity.appointment.getEndLocal(), activity.appointment.getDays());
            activity.appointment.setTitle(titles);
            activity.sendAppointment(activity.appointment);
        }
        activity.titleView.setSoftInputVisible(false);
    }

}
