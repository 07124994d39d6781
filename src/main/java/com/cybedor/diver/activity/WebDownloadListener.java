package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 推送消息页面的Web下载事件监听器
 */
class WebDownloadListener implements DownloadListener {
	final PushMessageWebActivity activity;

	WebDownloadListener(PushMessageWebActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,long contentLength) {
		// Only http and https URLs are passed to ACTION_VIEW. Null and other schemes do nothing.
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.activity.startActivity(intent);
		}
	}
}
