package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

/**
 * 推荐界面完成事件监听器
 */
class RecommendDoneClickListener implements OnClickListener {
	final RecommendActivity activity;

	RecommendDoneClickListener(RecommendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// addFriends runs first. The toast and the switch to MainActivity always follow, since
		// it returns nothing to check.
		activity.addFriends();
		
		// 显示提交成功消息提示
		ToastUtil.showToast(activity, activity.getString(R.string.submit_success));
		// 进入主界面
		ActivityNavigator.replaceActivity(activity, MainActivity.class);
	}
	
}
