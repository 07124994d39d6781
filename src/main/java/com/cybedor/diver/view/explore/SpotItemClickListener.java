/*
 * Opens a screen for a tapped region type of a DiverDotHotView. The target depends on the owner's
 * label, and the entry is read from owner.dots at the clicked position.
 */
package com.cybedor.diver.view.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverDotHotListActivity;
import com.cybedor.diver.activity.ScenicSpotActivity;
import com.cybedor.diver.util.ActivityNavigator;

class SpotItemClickListener implements AdapterView.OnItemClickListener {
    final DiverDotHotView owner;

    SpotItemClickListener(DiverDotHotView owner) {
        this.owner = owner;
    }

    // 热点itemClick
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Label "1" opens ScenicSpotActivity with the type name as the title and its id under
        // extra_result. Label "2" opens DiverDotHotListActivity with the id and the title. Any
        // other label does nothing.
        if (owner.label.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    owner.context.getString(R.string.extra_search_title), owner.dots
                            .get(position).getRegionTypeName());
            bundle.putString(owner.context.getString(R.string.extra_result), owner.dots
                    .get(position).getRegionTypeId());
            ActivityNavigator.startActivityWithExtras(owner.context,
                    ScenicSpotActivity.class, bundle);
        } else if (owner.label.equals("2")) {
            Bundle bundle = new Bundle();
            // Here the same region type id is passed under the province id key.
            bundle.putString(owner.context
                            .getString(R.string.extra_search_province_id),
                    owner.dots.get(position).getRegionTypeId());
            bundle.putString(
                    owner.context.getString(R.string.extra_search_title), owner.dots
                            .get(position).getRegionTypeName());
            ActivityNavigator.startActivityWithExtras(owner.context,
                    DiverDotHotListActivity.class, bundle);
        }
    }

}
