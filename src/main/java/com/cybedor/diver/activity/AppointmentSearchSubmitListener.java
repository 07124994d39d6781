/*
 * Starts a new appointment search from the input text. An empty keyword only shows a prompt.
 * Otherwise page is reset to 1 and the first ten rows are requested to replace the current
 * results.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class AppointmentSearchSubmitListener implements android.view.View.OnClickListener {

    AppointmentSearchSubmitListener(AppointmentSearchActivity appointmentSearchActivity) {
        activity = appointmentSearchActivity;
    }

    public void onClick(View view) {
        // The keyword is stored before the emptiness check, so later load-more and refresh pulls
        // reuse it, or prompt if it was empty.
        activity.keyword = activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_content));
        } else {
            activity.page = 1;
            activity.searchAppointments("1", "10", false, activity.keyword, true);
        }
    }

    final AppointmentSearchActivity activity;
}
