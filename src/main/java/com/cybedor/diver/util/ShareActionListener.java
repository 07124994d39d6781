/*
 * Turns ShareSDK result callbacks into messages for ShareDialog.resultCallback, with arg1 as the
 * outcome code (1 complete, 2 error, 3 cancel), arg2 the action and obj the platform.
 */
package com.cybedor.diver.util;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

	@Override
	public void onCancel(Platform pf, int action) {
		//取消分享
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = pf;
		// The message is handed through UIHandler rather than handled here, so the toast is shown
		// by ShareResultHandler.
		UIHandler.sendMessage(msg, ShareDialog.resultCallback);
		
	}

	@Override
	public void onComplete(Platform pf, int action, HashMap<String, Object> res) {
		//分享成功
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = pf;
		UIHandler.sendMessage(msg, ShareDialog.resultCallback);
		
	}

	@Override
	public void onError(Platform pf, int action, Throwable err) {
		//分享失败
        err.printStackTrace();
        
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = pf;
		UIHandler.sendMessage(msg, ShareDialog.resultCallback);
		
	}
	
}
