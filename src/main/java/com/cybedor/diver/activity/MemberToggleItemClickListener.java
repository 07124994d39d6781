package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Toggles a member's selection. Keys are positions in the current friends list, and each value is
 * the friend at that position.
 */
class MemberToggleItemClickListener implements OnItemClickListener {
	final SelectGroupMemberActivity activity;
	MemberToggleItemClickListener(SelectGroupMemberActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (activity.memberAdapter.selectedMap.containsKey(position)) {
			activity.memberAdapter.selectedMap.remove(position);
		} else {
			activity.memberAdapter.selectedMap.put(position, activity.friends.get(position));
		}
		activity.updateSelectedGrid();
		activity.memberAdapter.notifyDataSetChanged();
	}
}
