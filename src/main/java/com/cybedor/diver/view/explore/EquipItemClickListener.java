/*
 * Opens the equipment detail screen when a row of the equipment list is tapped, handing it the
 * tapped EquipmentBean and its row position in a Bundle under keys read from string resources.
 */
package com.cybedor.diver.view.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverEquipDetailActivity;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.util.ActivityNavigator;

class EquipItemClickListener implements AdapterView.OnItemClickListener {
	final EquipListView view;
	EquipItemClickListener(EquipListView view) {
		this.view = view;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Bundle params = new Bundle();
		// this.view is the owning EquipListView, because the parameter named view is the tapped
		// row; position indexes straight into its equips list.
		EquipmentBean tempBean=this.view.equips.get(position);
		params.putSerializable(this.view.context.getString(R.string.BUNDLE_KEY_EQUIP), tempBean);
		params.putInt(this.view.context.getString(R.string.BUNDLE_KEY_ITEM_POSITION), position);
		ActivityNavigator.startActivityForResultWithExtras(this.view.context,
				DiverEquipDetailActivity.class, params,52);
	}
}
