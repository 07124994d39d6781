package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cybedor.diver.bean.ContactBean3;

/**
 * Toggles a member's selection. Each value is the friend, keyed by its index in the whole list
 * (friendCache), so a search that rebuilds the rows does not move it.
 */
class MemberToggleItemClickListener implements OnItemClickListener {
	final SelectGroupMemberActivity activity;
	MemberToggleItemClickListener(SelectGroupMemberActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ContactBean3 friend = activity.friends.get(position);
		if (activity.memberAdapter.selectedMap.containsValue(friend)) {
			activity.memberAdapter.selectedMap.values().remove(friend);
		} else {
			activity.memberAdapter.selectedMap.put(activity.friendCache.indexOf(friend), friend);
		}
		activity.updateSelectedGrid();
		activity.memberAdapter.notifyDataSetChanged();
	}
}
