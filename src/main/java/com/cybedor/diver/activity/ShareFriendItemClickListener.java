package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.bean.ContactBean3;

class ShareFriendItemClickListener implements AdapterView.OnItemClickListener {
	final ShareFriend activity;
	
	ShareFriendItemClickListener(ShareFriend activity){
		this.activity = activity;
	}
	
	/**
	 * Single selection: tapping the selected row clears it, and tapping another row replaces it,
	 * so the map never holds more than one entry.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.adapter.selectedItems.containsKey(position)) {
			activity.adapter.selectedItems.clear();
		} else {
			activity.adapter.selectedItems.clear();
			activity.adapter.selectedItems.put(position, (ContactBean3) activity.friends.get(position));
		}
		activity.adapter.notifyDataSetChanged();
	}
}
