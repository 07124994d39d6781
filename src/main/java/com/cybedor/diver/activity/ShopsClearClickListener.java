/*
 * Resets the shop filter on click. It clears the district and category labels, hides the category
 * arrow, and reopens the filter options with the regions LocalDataDao returns for an empty name
 * and "1".
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;

class ShopsClearClickListener implements View.OnClickListener {

    final DiverShopsActivity activity;

    ShopsClearClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.districtText.setText("");
        activity.categoryArrow.setVisibility(View.INVISIBLE);
        activity.categoryText.setText("");
        activity.showFilterOptions(new LocalDataDao().getRegions("", "1"));
    }
}
