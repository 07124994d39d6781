package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class AppointmentSearchItemClickListener implements AdapterView.OnItemClickListener {

    AppointmentSearchItemClickListener(AppointmentSearchActivity appointmentSearchActivity) {
        activity = appointmentSearchActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes results directly, so results must match the adapter's rows. Request
        // code 40 identifies the return from details.
        bundle.putSerializable(activity.getString(R.string.extra_appointment), (Serializable) activity.results.get(position));
        ActivityNavigator.startActivityForResultWithExtras(activity, AppointmentDiverDetailsActivity.class, bundle, 40);
    }

    final AppointmentSearchActivity activity;
}
