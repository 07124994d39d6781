/*
 * Handles the confirm button of the appointment search screen. It stops the title bar's loading
 * indicator, then finishes the screen with RESULT_OK and the current selection.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AppointmentSearchConfirmListener implements android.view.View.OnClickListener {

    AppointmentSearchConfirmListener(AppointmentSearchActivity appointmentSearchActivity) {
        activity = appointmentSearchActivity;
    }

    public void onClick(View view) {
        activity.titleBar.setLoading(false);
        Intent intent = new Intent();
        // Returns the current selection with RESULT_OK (-1), under the key the back key returns it.
        intent.putExtra(activity.getString(R.string.str_md5_key), activity.selected);
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult must come before finish for the caller to receive this result.
        activity.finish();
    }

    final AppointmentSearchActivity activity;
}
