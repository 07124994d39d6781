/*
 * Hands WebView downloads to an external viewer through ACTION_VIEW. Only http and https URLs are
 * passed on; null or any other scheme is dropped.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class BuddyNewsDownloadListener implements DownloadListener {
    
    final BuddyNewsDetailsActivity activity;
    
    BuddyNewsDownloadListener(BuddyNewsDetailsActivity buddyNewsDetailsActivity) {
        activity = buddyNewsDetailsActivity;
    }
    
    public void onDownloadStart(String url, String ua, String contentDisposition, String mimeType, long contentLength) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    
}
