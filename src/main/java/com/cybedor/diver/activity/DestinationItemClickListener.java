/*
 * Takes the tapped row from the adapter's own list and marks only that destination selected among
 * all those loaded. It then returns the destination's id and name as RESULT_OK extras and closes
 * the screen.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Destination;

/**
 * A tapped destination is marked chosen and goes back with its id and name.
 */
class DestinationItemClickListener implements AdapterView.OnItemClickListener {

	final SelectDestinationActivity activity;

	DestinationItemClickListener(SelectDestinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's list, which is what the rows show, so the row is read
		// there rather than from destinations.
		Destination chosen = activity.adapter.list.get(position);
		for (Destination d : activity.destinations) {
			// The comparison is by identity, so the mark lands only if the adapter holds the same
			// Destination objects as destinations.
			d.setSelected(d == chosen);
		}
		Intent intent = new Intent();
		intent.putExtra(activity.getString(R.string.param_id), chosen.getId());
		intent.putExtra(activity.getString(R.string.param_title), chosen.getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
