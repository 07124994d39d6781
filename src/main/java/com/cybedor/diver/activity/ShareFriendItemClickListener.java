/*
 * Keeps at most one selection in selectedMap, keyed by row position. Clicking the selected friend
 * clears it and clicking another replaces it. For example, picking row 2 then row 5 leaves 5, and
 * clicking 5 again leaves none.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;


class ShareFriendItemClickListener implements AdapterView.OnItemClickListener {
	final ShareFriend activity;
	
	ShareFriendItemClickListener(ShareFriend activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.adapter.selectedMap.containsValue(activity.friends.get(position))) {
			activity.adapter.selectedMap.clear();
		} else {
			activity.adapter.selectedMap.clear();
			activity.adapter.selectedMap.put(position, activity.friends.get(position));
		}
		activity.adapter.notifyDataSetChanged();
	}
}
