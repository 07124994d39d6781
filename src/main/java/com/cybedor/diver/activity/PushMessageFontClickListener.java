package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 推送消息界面的字体切换事件监听器
 */
class PushMessageFontClickListener implements OnClickListener {
	final PushMessageFontActivity activity;

	PushMessageFontClickListener(PushMessageFontActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Every click, from any view, only delegates to backToMain.
		activity.backToMain();
	}
	
}
