/*
 * Builds the timeline thumbnails for the cut screen. It first posts message 2 with the clip length
 * in whole seconds. It then saves one JPEG under IMAGE_DIR per sampled time, appends each path to
 * thumbPaths and posts message 1 with its index, so CutHandler sizes the range first and inserts
 * thumbnails in order.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Message;

import com.cybedor.diver.config.AppConfig;

import java.io.FileOutputStream;

class FrameExtractRunnable implements Runnable {
    private final String path;
    private final int durationMs;
    final VideoNewCutActivity activity;

    FrameExtractRunnable(VideoNewCutActivity activity, String path, int durationMs) {
        this.activity = activity;
        this.path = path;
        this.durationMs = durationMs;
    }

    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this.path);
        // Integer division drops the fraction: 9800 ms gives 9 s, so the last partial second gets
        // no thumbnail.
        int seconds = this.durationMs / 1000;
        Message durationMessage = this.activity.cutHandler.obtainMessage();
        durationMessage.what = 2;
        durationMessage.arg1 = seconds;
        this.activity.cutHandler.sendMessage(durationMessage);
        // Example: with secondsPerThumb 1.0 and a 9 s clip, frames are taken at 1, 2, up to 9 s,
        // nine in all.
        float time = this.activity.secondsPerThumb;

        // Samples every secondsPerThumb seconds, from secondsPerThumb up to the last whole second, and
        // stops early once destroyed is set.
        for(int index = 0; time <= (float)seconds && !this.activity.destroyed; time += this.activity.secondsPerThumb) {
            // Seconds become microseconds for getFrameAtTime. Option 2 is
            // MediaMetadataRetriever.OPTION_CLOSEST_SYNC, the sync frame nearest that time.
            Bitmap frame = retriever.getFrameAtTime((long)(time * 1000.0F * 1000.0F), 2);
            String framePath = new StringBuilder(String.valueOf(AppConfig.IMAGE_DIR)).append(System.currentTimeMillis()).append(".jpg").toString();

            try {
                // The stream is closed in finally even if compress throws. Any exception skips
                // this frame without advancing index.
                FileOutputStream stream = new FileOutputStream(framePath);
                try {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                } finally {
                    stream.close();
                }
                this.activity.thumbPaths.add(framePath);
                Message frameMessage = this.activity.cutHandler.obtainMessage();
                frameMessage.what = 1;
                // index advances only after a frame is saved, so message positions stay aligned
                // with thumbPaths.
                frameMessage.arg1 = index++;
                this.activity.cutHandler.sendMessage(frameMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The retriever is released once the loop ends, whether it ran to the last second or
        // stopped on destroyed.
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
