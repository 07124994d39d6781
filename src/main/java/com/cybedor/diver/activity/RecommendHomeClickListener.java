package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.util.ActivityNavigator;

/**
 * 推荐界面跳转主界面的点击事件监听器
 */
class RecommendHomeClickListener implements OnClickListener {
	final RecommendActivity activity;

	RecommendHomeClickListener(RecommendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Replaces this screen with MainActivity without calling addFriends, unlike the done
		// button.
		ActivityNavigator.replaceActivity(this.activity, MainActivity.class);
	}
}
