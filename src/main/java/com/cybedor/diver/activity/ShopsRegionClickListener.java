/*
 * Shows the filter options on click, using the regions LocalDataDao returns for the activity's
 * regionName and "3".
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;

class ShopsRegionClickListener implements View.OnClickListener {

    final DiverShopsActivity activity;

    ShopsRegionClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterOptions(new LocalDataDao().getRegions(activity.regionName, "3"));
    }
}
