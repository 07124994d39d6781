/*
 * Opens the fragment's filter popup from the title bar's right icon; showPopupMenu picks the menu
 * items from the page showing.
 */
package com.cybedor.diver.fragment;

import android.view.View;

class AddClickListener implements android.view.View.OnClickListener {

	final BarAppointmentFragment fragment;

	AddClickListener(BarAppointmentFragment arg0) {
		this.fragment = arg0;
	}

	@Override
	public void onClick(View v) {
		if (this.fragment.viewPager.getCurrentItem() == 0) {
			this.fragment.showPopupMenu(v);
		} else {
			this.fragment.showPopupMenu(v);
		}
	}
}
