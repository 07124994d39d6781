/*
 * Opens SendAppointmentActivity for a result from the diver appointment screen. It passes the int
 * 4 under the key named by R.string.together_view and uses request code 0x26, which the result
 * handling must match.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class AppointmentCreateClickListener implements View.OnClickListener {

    final AppointmentDiverActivity activity;

    AppointmentCreateClickListener(AppointmentDiverActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt(activity.getString(R.string.together_view), 4);
        ActivityNavigator.startActivityForResultWithExtras(activity, SendAppointmentActivity.class, bundle, 0x26);
    }

}
