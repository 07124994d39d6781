/*
 * Shows a toast for a share outcome posted by ShareActionListener, built from the platform's
 * display name and a localized result string.
 */
package com.cybedor.diver.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.cybedor.diver.R;

/**
 * 分享结果回调方法
 * arg1：1-平台分享成功；2-平台分享失败；3-平台分享取消。
 */
class ShareResultHandler implements Handler.Callback {

	@Override
	public boolean handleMessage(Message msg) {
		Platform pf = (Platform)msg.obj;
		String toastText = "";
		// The action label is used only when arg1 is none of the three outcome codes.
		String actionModel = ShareDialog.getActionName(msg.arg2);
		switch (msg.arg1) {
			case 1:	//分享成功
				toastText = ShareDialog.getPlatformName(pf.getName()) + ShareDialog.context.getString(R.string.share_result_success);
				break;
			case 2:	//分享失败
				toastText = ShareDialog.getPlatformName(pf.getName()) + ShareDialog.context.getString(R.string.share_result_failed);
				break;
			case 3:		//分享取消
				toastText = ShareDialog.getPlatformName(pf.getName()) + ShareDialog.context.getString(R.string.share_result_cancel);
				break;
			default:
				toastText = actionModel;
				break;
		}
		Toast.makeText(ShareDialog.context, toastText, Toast.LENGTH_SHORT).show();
		// Returns false, so the message is not marked as handled by this callback.
		return false;
	}

}
