/*
 * Opens DiverPlaceDetailActivity for the tapped hot dive site and passes the item and its
 * position, asking for a result under request code 51.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

/**
 * 热门潜点列表条目点击，打开潜点详情
 */
class HotListItemClickListener implements AdapterView.OnItemClickListener {

	final DiverDotHotListActivity activity;
	
	HotListItemClickListener(final DiverDotHotListActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes items directly, so items must match the adapter's rows. The cast throws
        // unless the item is Serializable.
        Bundle data = new Bundle();
        data.putSerializable(
                activity.getString(R.string.fullscreen_event_list),
                (Serializable) activity.items.get(position));
        data.putInt(activity.getString(R.string.position), position);

        ActivityNavigator.startActivityForResultWithExtras(activity,
                DiverPlaceDetailActivity.class, data,
                51);
    }
}
