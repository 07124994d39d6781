package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 推送消息界面的点击事件监听器
 */
class PushMessageWebClickListener implements OnClickListener {
	final PushMessageWebActivity activity;

	PushMessageWebClickListener(PushMessageWebActivity activity){
		this.activity = activity;
		
	}
		
	@Override
	public void onClick(View v) {
		// Every click, from any view, only delegates to backToMain.
		activity.backToMain();
	}
	
}
