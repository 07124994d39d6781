/*
 * Forwards a popup menu selection to the fragment's handleMenuItem, where only the item's title
 * matters; the view and position are ignored.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.util.ItemSelectListener;

class MenuItemListener implements ItemSelectListener {
	
	final BarAppointmentFragment fragment;

	MenuItemListener(BarAppointmentFragment arg0) {
		this.fragment = arg0;
	}

	@Override
	public void onItemSelected(View view, MenuItem item, int position) {
		this.fragment.handleMenuItem(item);
	}
}
