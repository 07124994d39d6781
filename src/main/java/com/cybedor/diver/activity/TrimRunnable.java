/*
 * Trims the selected range of the cut screen's source clip and returns it. VideoUtil.trimVideo
 * writes the range to a new MP4 under VIDEO_DIR. A result of up to 4 MB is returned at once as the
 * activity result. A larger one gets an ffmpeg downscale command stored in sourcePath, which is
 * handed to startProcessing with a second output path. If the trimmed file does not exist, nothing
 * is returned and the screen stays open.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.VideoUtil;

import java.io.File;

class TrimRunnable implements Runnable {
    final VideoNewCutActivity activity;

    TrimRunnable(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.rangeParams = (RelativeLayout.LayoutParams)this.activity.rangeView.getLayoutParams();
            this.activity.targetPath = new StringBuilder(String.valueOf(AppConfig.VIDEO_DIR)).append(System.currentTimeMillis()).append(".mp4").toString();
            // Start and end are timeline pixels times msPerPixel. The left edge is seekBase +
            // leftHandleWidth, and the end adds the selection width.
            VideoUtil.trimVideo(new File(this.activity.timedItem.getTitle()), new File(this.activity.targetPath), (long)((this.activity.seekBase + this.activity.leftHandleWidth) * this.activity.msPerPixel), (long)(((this.activity.seekBase + this.activity.leftHandleWidth + this.activity.rangeParams.width) * this.activity.msPerPixel)));
            File trimmed = new File(this.activity.targetPath);
            if (trimmed.exists()) {
                // Clips over 4 MB are transcoded to a smaller size.
                if (trimmed.length() > 4194304L) {
                    String outputPath = new StringBuilder(String.valueOf(AppConfig.VIDEO_DIR)).append(System.currentTimeMillis()).append(".mp4").toString();
                    // The aspect comes from width / height, held in priority and status. Example:
                    // 1920 / 1080 ≈ 1.78 gives 16:9, and 1280 / 960 ≈ 1.33 gives 4:3.
                    String aspect = (float)this.activity.timedItem.getPriority() / (float)this.activity.timedItem.getStatus() > 1.6F ? "16:9" : ((float)this.activity.timedItem.getPriority() / (float)this.activity.timedItem.getStatus() < 1.5F ? "4:3" : "4:3");
                    // The output frame is a third of the source size, falling back to 320x240 when
                    // a side would be 0. Example: 1920x1080 becomes 640x360.
                    int width = this.activity.timedItem.getPriority() / 3 > 0 ? this.activity.timedItem.getPriority() / 3 : 320;
                    int height = this.activity.timedItem.getStatus() / 3 > 0 ? this.activity.timedItem.getStatus() / 3 : 240;
                    this.activity.sourcePath = "ffmpeg -y -i " + this.activity.targetPath + " -strict experimental -s " + width + "x" + height + " -r 25 -aspect " + aspect + " -ab 48000 -ac 2 -ar 22050 -b 500k " + outputPath;
                    // targetPath is kept here; CutHandler deletes it when it handles message 3.
                    this.activity.startProcessing(outputPath);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(this.activity.getString(R.string.extra_path), this.activity.targetPath);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
