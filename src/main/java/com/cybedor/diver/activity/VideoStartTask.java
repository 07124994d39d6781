package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.io.File;

/**
 * Checks that the screen's video file is there and plays it from the start, hiding the cover and
 * the play button; a missing or empty file gets its message.
 */
class VideoStartTask extends BaseRequestTask {

    final VideoStartActivity activity;

    VideoStartTask(VideoStartActivity activity, Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        String path = activity.videoPath;
        boolean present = path != null && new File(path).length() > 0;
        return new ResponseBean(present ? ApiClient.RESPONSE_SUCCESS : "40005", "", path);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        activity.coverImage.setVisibility(View.GONE);
        activity.findViewById(R.id.playButton).setVisibility(View.GONE);
        activity.videoView.setVideoPath((String) result.getObject());
        activity.videoView.start();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, activity.getString(R.string.exception_video_delete));
    }
}
