package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.util.ItemSelectListener;

class ItemActionListener implements ItemSelectListener {
	final AppointmentDiverDetailsActivity activity;

	ItemActionListener(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(View view, MenuItem item, int position) {
		// Only positions 0 and 1 act, and both pass the item to handleMenuItem. Other positions
		// are ignored.
		switch (position) {
		case 0:
			activity.handleMenuItem(item);
			break;
		case 1:
			activity.handleMenuItem(item);
			break;

		}

	}
}
