/*
 * Opens MemberInfoActivity for a tapped row of the ranking list, following the same extras rules
 * as the top-three listeners. The user number is always passed, and key_type is 5 for the current
 * user or 2 when rosterId is "1".
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 排行榜界面的排行列表项点击事件监听器
 */
class RankingItemClickListener implements OnItemClickListener {
	final RankingActivity activity;

	RankingItemClickListener(RankingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at position 0 do nothing.
		if (position != 0) {
			// Row position maps to weekList index position + 2, so row 1 reads index 3, the fourth
			// entry; indices 0 to 2 are opened by the first, second and third listeners.
			this.activity.currentItem = this.activity.weekList.get(position + 2);
			this.activity.extras = new Bundle();
			this.activity.extras.putString(activity.getString(R.string.key_usernumber), this.activity.currentItem.getUserNo());
			if (this.activity.currentItem.getUserNo().equals(TApplication.currentUser.getUserNo())) {
				this.activity.extras.putInt(activity.getString(R.string.key_type), 5);
			} else if (this.activity.currentItem.getRosterId().equals("1")) {
				this.activity.extras.putInt(activity.getString(R.string.key_type), 2);
			}
			ActivityNavigator.startActivityWithExtras(this.activity, MemberInfoActivity.class, this.activity.extras);
		}
	}
	
}
