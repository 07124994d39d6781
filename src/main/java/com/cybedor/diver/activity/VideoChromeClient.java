/*
 * Handles full-screen video for the news-details web view by moving the page's custom view into
 * the activity's video container. Showing it turns the screen to landscape (0) and hides the web
 * view; hiding reverses this and returns to portrait (1). The activity's customView and
 * customViewCallback fields hold the state between the two calls.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.view.View;
import android.webkit.WebChromeClient;

public class VideoChromeClient extends WebChromeClient {
    final BuddyNewsDetailsActivity activity;
    private View loadingView;

    public VideoChromeClient(BuddyNewsDetailsActivity buddyNewsDetailsActivity) {
        super();
        this.activity = buddyNewsDetailsActivity;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The loading view is inflated on the first request and reused afterwards.
        if (this.loadingView == null) {
            this.loadingView = View.inflate(activity,
                    R.layout.webview_video_loading_progress, null);
        }

        return this.loadingView;
    }

    @Override
    public void onHideCustomView() {
        // Without a custom view showing, hiding does nothing.
        if (activity.customView != null) {
            activity.setRequestedOrientation(1);
            activity.customView.setVisibility(View.GONE);
            activity.videoContainer.removeView(activity.customView);
            activity.customView = null;
            activity.videoContainer.setVisibility(View.GONE);
            activity.customViewCallback.onCustomViewHidden();
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.setRequestedOrientation(0);
        activity.webView.setVisibility(View.INVISIBLE);

        // If a custom view is already showing, the new one is refused through its callback,
        // leaving the orientation and the hidden web view as set above.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        else {
            activity.videoContainer.addView(view);
            activity.customView = view;
            activity.customViewCallback = callback;
            activity.videoContainer.setVisibility(View.VISIBLE);
        }
    }
}
