/*
 * Opens the appointment details screen for one ActivityBean when its row is clicked, passing the
 * bean as a serializable extra. DateListAdapter creates one listener per bound row and supplies
 * the context through the owner field.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.util.ActivityNavigator;

class AppointmentClickListener implements View.OnClickListener {
    final DateListAdapter owner;
    private final ActivityBean info;

    AppointmentClickListener(final DateListAdapter owner, final ActivityBean info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The extra key is read from string resources through the owner adapter's context at click
        // time.
        bundle.putSerializable(owner.context.getString(R.string.extra_appointment), info);
        ActivityNavigator.startActivityWithExtras(owner.context,
                AppointmentDiverDetailsActivity.class, bundle);

    }
}
