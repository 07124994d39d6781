/*
 * Opens the detail screen for a tapped search result, picking the screen, item list and bean key
 * by searchType, and passes the row position so the returned result can be matched back to the
 * list. Each type uses its own request code: 53 for tours, 51 for places, 47 for shops and 52 for
 * equipment.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.util.ActivityNavigator;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final DiverSearchActivity activity;

    SearchItemClickListener(DiverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extras = new Bundle();
        // Every type receives the position under list_position; shops also receive it under
        // shop_position.
        extras.putInt(activity.getString(R.string.list_position), position);
        // position indexes the list for the current searchType, so that list must be the one the
        // adapter shows; a searchType outside "1" to "4" opens nothing.
        if (activity.searchType.equals("1")) {
            TourBean mTourBean = activity.typeOneItems.get(position);
            extras.putSerializable(activity.getString(R.string.tour_json), mTourBean);
            ActivityNavigator.startActivityForResultWithExtras(activity, DiverTourDetailActivity.class,
                    extras, 53);
        } else if (activity.searchType.equals("2")) {
            DiveSiteBean diveSiteBean = activity.typeTwoItems.get(position);
            extras.putSerializable(activity.getString(R.string.json), diveSiteBean);
            ActivityNavigator.startActivityForResultWithExtras(activity, DiverPlaceDetailActivity.class,
                    extras, 51);
        } else if (activity.searchType.equals("3")) {
            CategoryItem categoryItem = activity.typeThreeItems.get(position);
            extras.putSerializable(activity.getString(R.string.shop_json), categoryItem);
            // The shop's details hand the row back from shop_position, the name the shops list uses.
            extras.putInt(activity.getString(R.string.shop_position), position);
            ActivityNavigator
                    .startActivityForResultWithExtras(activity, DiverShopDetailActivity.class, extras, 47);
        } else if (activity.searchType.equals("4")) {
            EquipmentBean equipItem = activity.typeFourItems.get(position);
            extras.putSerializable(activity.getString(R.string.equip_json), equipItem);
            ActivityNavigator.startActivityForResultWithExtras(activity, DiverEquipDetailActivity.class,
                    extras, 52);
        }

    }

}
