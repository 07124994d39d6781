/*
 * On click, clears the category label and shows the filter options LocalDataDao returns for
 * regionKey and "2", so any earlier category choice is blanked first.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;

class ShopsTypeClickListener implements View.OnClickListener {

    final DiverShopsActivity activity;

    ShopsTypeClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.categoryText.setText("");
        activity.showFilterOptions(new LocalDataDao().getRegions(activity.regionKey, "2"));
    }
}
