package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * The full-screen player's download events, from the download's thread: the percent feeds the
 * seek bar's buffered mark; once the file is complete the loading bar goes and the video plays;
 * a download that stops hides the loading bar, and a lost one gets its message.
 */
class VideoDownloadListener implements com.golshadi.majid.d.a.a_2 {

    final FullScreenPlayActivity activity;

    VideoDownloadListener(FullScreenPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStarted(int taskId) {
    }

    @Override
    public void onDownloadProcess(int taskId, double percent, long downloadedLength) {
        if (taskId == activity.downloadId) {
            activity.downloadProgress = (int) percent;
        }
    }

    @Override
    public void onDownloadPaused(int taskId) {
        if (taskId == activity.downloadId) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.downloading = false;
                    activity.loadingBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onDownloadCompleted(int taskId) {
        if (taskId == activity.downloadId) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.downloadProgress = 100;
                    activity.downloading = false;
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.playButton.performClick();
                }
            });
        }
    }

    @Override
    public void connectionLost(int taskId) {
        if (taskId == activity.downloadId) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.downloading = false;
                    activity.loadingBar.setVisibility(View.GONE);
                    ToastUtil.show(activity, activity.getString(R.string.video_download_failed));
                }
            });
        }
    }
}
