/*
 * Opens site selection from the graph details screen under request code 56, passing the current
 * country id, the diverName field and the note text.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SiteSelectClickListener implements View.OnClickListener {

    final RecordGraphDetailsActivity activity;

    SiteSelectClickListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePanel();
        if (activity.wheelLayout.getVisibility() == View.VISIBLE) {
            activity.validateTime();
        }
        activity.titleView.setMenuVisible(false);
        Bundle bundle = new Bundle();
        // The country extra is always sent, as an empty string when no country is set, while the
        // other two extras are left out when empty.
        if (!TextUtils.isEmpty(activity.diveRecord.getCountryId())) {
            bundle.putString(activity.getString(R.string.extra_country), activity.diveRecord.getCountryId());
        } else {
            bundle.putString(activity.getString(R.string.extra_country), "");
        }
        if (!TextUtils.isEmpty(activity.diveRecord.getDiverName())) {
            // diverName is sent under the record-id key. After a location fix, LocationCallback
            // has set it to "-1", so that value is passed on.
            bundle.putString(activity.getString(R.string.extra_record_id), activity.diveRecord.getDiverName());
        }
        if (!TextUtils.isEmpty(activity.noteEdit.getText().toString())) {
            bundle.putString(activity.getString(R.string.extra_account), activity.noteEdit.getText().toString());
        }
        ActivityNavigator.startActivityForResultWithExtras(activity, SelectSiteActivity.class, bundle, 56);
    }

}
