/*
 * Opens DiverPlaceDetailActivity for a tapped row of a PlaceListView. It reads the bean from
 * owner.items at the clicked position and passes both the bean and that position as extras.
 */
package com.cybedor.diver.view.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverPlaceDetailActivity;
import com.cybedor.diver.util.ActivityNavigator;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceListView owner;

    PlaceItemClickListener(PlaceListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                owner.context.getString(R.string.extra_dashboard_data),
                owner.items.get(position));
        bundle.putInt(owner.context.getString(R.string.extra_position),
                position);
        // Launched for a result with request code 51, so any handler of the returned result has to
        // check that same code.
        ActivityNavigator.startActivityForResultWithExtras(owner.context,
                DiverPlaceDetailActivity.class, bundle, 51);
    }

}
