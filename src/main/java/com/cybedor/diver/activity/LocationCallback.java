/*
 * Receives location-client results for the graph details screen. A successful fix fills the note
 * field with the city and sets the record's location. Errors are counted in selectedIndex, which a
 * successful fix resets to zero, and the client is stopped after the fourth error.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cybedor.diver.R;
import com.cybedor.diver.service.LocationResultHandler;
import com.cybedor.diver.util.ToastUtil;

class LocationCallback implements LocationResultHandler {

    final RecordGraphDetailsActivity activity;

    LocationCallback(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(BDLocation location, LocationClient client) {
        activity.noteEdit.setText(location.getCity());
        if (!TextUtils.isEmpty(activity.noteEdit.getText().toString())) {
            activity.noteEdit.setSelection(activity.noteEdit.getText().toString().length());
        }
        // The location is stored as province.city.district, for example A.B.C, and diverName is
        // then set to "-1".
        activity.diveRecord.setLocation(location.getProvince() + "." + location.getCity() + "." + location.getDistrict());
        activity.diveRecord.setDiverName("-1");
        client.stop();
        activity.selectedIndex = 0;
    }

    @Override
    public void onLocationError(LocationClient client) {
        activity.selectedIndex += 1;
        // The counter goes 1, 2, 3, 4 on successive errors. The fourth error stops the client,
        // shows the error, resets the counter and clears the note.
        if (activity.selectedIndex > 3) {
            client.stop();
            ToastUtil.showError(activity, activity.getString(R.string.record_get_location_error));
            activity.selectedIndex = 0;
            activity.noteEdit.setText("");
        }
    }

}
