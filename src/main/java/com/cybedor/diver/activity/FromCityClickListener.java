/*
 * Opens SelectCityActivity for a result with the select_city_key flag set to true, under request
 * code 0x4e. ToCityClickListener does the same with 0x4f, so the request code alone tells the two
 * picks apart.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class FromCityClickListener implements View.OnClickListener {

    final SendAppointmentActivity activity;

    FromCityClickListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getString(R.string.select_city_key), true);
        ActivityNavigator.startActivityForResultWithExtras(activity, SelectCityActivity.class, bundle, 0x4e);
    }

}
