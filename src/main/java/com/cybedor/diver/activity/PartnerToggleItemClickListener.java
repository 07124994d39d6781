/*
 * Row click handler that flips the clicked friend's checked flag in place, redraws the list and
 * updates the selected count. The position indexes friends directly.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PartnerToggleItemClickListener implements OnItemClickListener {
	final SelectPartnersActivity activity;
	PartnerToggleItemClickListener(SelectPartnersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		activity.friends.get(position).setChecked(!activity.friends.get(position).isChecked());
		activity.adapter.notifyDataSetChanged();
		activity.updateSelectedCount();
	}
}
