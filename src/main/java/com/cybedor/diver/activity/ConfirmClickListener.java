/*
 * Merges the recorded segments of VideoNewActivity into one MP4 and returns its path as the
 * activity result. Segment paths are gathered in recording order and passed to
 * VideoUtil.concatVideos. On success, each segment file is deleted and its entry removed before
 * the result Intent is set and the activity finishes. If merging throws, the segments stay in
 * place and a toast reports the failure.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.VideoUtil;

import java.io.File;

class ConfirmClickListener implements View.OnClickListener {
    final VideoNewActivity activity;

    ConfirmClickListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent;
        // Segments are merged only while minDurationReached is set. UndoSegmentListener clears it once
        // the total falls below 5000 ms.
        if (this.activity.minDurationReached) {
            int size = this.activity.segments.size();
            String[] paths = new String[size];
            // The output name is the current millisecond time under VIDEO_DIR. It is stored on the
            // activity, so outputPath stays readable there after this call.
            this.activity.outputPath = String.valueOf(AppConfig.VIDEO_DIR) + System.currentTimeMillis() + ".mp4";

            for(int i = 0; i < size; ++i) {
                paths[i] = this.activity.segments.get(i).getName();
            }

            try {
                VideoUtil.concatVideos(paths, this.activity.outputPath);

                // Walking backwards means remove(i) never shifts an index that has yet to be
                // visited.
                for(int i = size - 1; i >= 0; --i) {
                    File file = new File(this.activity.segments.get(i).getName());
                    if (file.exists()) {
                        file.delete();
                    }

                    this.activity.segments.remove(i);
                }

                intent = new Intent();
                intent.putExtra(this.activity.getString(R.string.extra_path), this.activity.outputPath);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.transcode_failed));
            }
        } else {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.already_choose_video_size));
        }

    }
}
