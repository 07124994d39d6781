/*
 * Drives ProgressWebView's progress bar from page-load progress: the bar is shown and updated
 * below 100 and hidden at 100.
 */
package com.cybedor.diver.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {
    final ProgressWebView progressView;
    
    public ProgressWebChromeClient(ProgressWebView progressWebView) {
        this.progressView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            progressView.progressBar.setVisibility(View.GONE); // 加载完网页进度条消失
        
        } else {
            // Shows the bar again when a new load starts after an earlier load finished and hid
            // it.
            if (progressView.progressBar.getVisibility() == View.GONE)
                progressView.progressBar.setVisibility(View.VISIBLE); // 开始加载网页时显示进度条
            
            progressView.progressBar.setProgress(newProgress);// 设置进度值
        }
        super.onProgressChanged(view, newProgress);
    }
}
