/*
 * Opens MemberInfoActivity for the second entry of the activity's weekList and leaves both
 * currentItem and extras set on the activity. The user number is always passed. key_type is 5 when
 * the entry is the current user, otherwise 2 when its rosterId equals "1", and otherwise it is
 * left out.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 排行榜界面的排行前三名事件监听器（第二名）
 */
class RankingSecondClickListener implements OnClickListener {
	final RankingActivity activity;

	RankingSecondClickListener(RankingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// weekList must hold at least two entries, or get(1) throws.
		this.activity.currentItem = this.activity.weekList.get(1);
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
