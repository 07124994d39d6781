/*
 * Opens DiverDotHotListActivity for a tapped dive-site type of a SpotTypeView. It passes the
 * type's id and name, read from owner.spotTypes at the clicked position.
 */
package com.cybedor.diver.view.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverDotHotListActivity;
import com.cybedor.diver.util.ActivityNavigator;

class SpotTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SpotTypeView owner;

    SpotTypeItemClickListener(SpotTypeView owner) {
        this.owner = owner;
    }

    // 潜点热门分类点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // The id goes under the site type key and the name under the search title key, the same
        // title key SpotItemClickListener uses when it opens DiverDotHotListActivity.
        bundle.putString(owner.context.getString(R.string.extra_site_type_id),
                owner.spotTypes.get(position).getTypeId());
        bundle.putString(owner.context.getString(R.string.extra_search_title),
                owner.spotTypes.get(position).getTypeName());
        ActivityNavigator.startActivityWithExtras(owner.context,
                DiverDotHotListActivity.class, bundle);
    }

}
