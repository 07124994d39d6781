package com.cybedor.diver.activity;

import android.view.View;

class AppointmentSearchClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    AppointmentSearchClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        // The typed text is kept in pendingName before searching, so the activity holds the last
        // query.
        activity.pendingName = activity.searchInput.getText().toString();
        activity.searchAppointments( activity.pendingName, activity.filterType, activity.myUserId, activity.sortType, activity.statusType, activity.searchScope );
    }
}
