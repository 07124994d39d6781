/*
 * Handles taps in a nearby marker list, where rows are either groups (MarkerList) or single places
 * (MarkerItem). A group opens another instance of this same list screen one level down. A place is
 * recorded in the adapter's preference-backed history.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MarkerListAdapter;
import com.cybedor.diver.bean.MarkerInfo;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.bean.MarkerList;
import com.cybedor.diver.util.IntentUtil;

/**
 * A tapped group opens its places as a list; a tapped place is kept in the tap history and
 * marked.
 */
class NearbyMarkerItemClickListener implements AdapterView.OnItemClickListener {

	final NearbyMarkerListActivity activity;

	NearbyMarkerItemClickListener(NearbyMarkerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's class decides the branch; any non-group item is treated as a MarkerItem in a
		// MarkerListAdapter.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof MarkerList) {
			Bundle bundle = new Bundle();
			// The current screen's markerList goes along with the group's items, so the next level
			// keeps the same context.
			bundle.putSerializable(activity.getString(R.string.marker_item),
					new MarkerInfo(activity.markerList, ((MarkerList) item).getItems()));
			// Nested lists always show the cancel control.
			bundle.putBoolean(activity.getString(R.string.is_cancel_show), true);
			IntentUtil.start(activity, NearbyMarkerListActivity.class, bundle);
		} else {
			MarkerListAdapter adapter = (MarkerListAdapter) parent.getAdapter();
			// History is keyed by title, so two places with the same title share one visited flag;
			// commit writes synchronously.
			adapter.history.edit().putBoolean(((MarkerItem) item).getTitle(), true).commit();
			// Redraws the rows so the tapped place shows as visited at once.
			adapter.notifyDataSetChanged();
		}
	}
}
