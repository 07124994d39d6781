package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Reads the video's metadata from its address off the main thread; a video whose duration and
 * size can't be read there gets the failure message.
 */
class LoadVideoInfoTask implements Runnable {

    final FullScreenPlayActivity activity;

    LoadVideoInfoTask(FullScreenPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.checkVideoMetadata(null, activity.videoInfo.getVideoUrl(), null)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(activity, activity.getString(R.string.video_download_failed));
                }
            });
        }
    }
}
