/*
 * Applies, on the looper of the thread that created it, the results that the cut screen's work
 * posts to VideoNewCutActivity. Message 1 adds one thumbnail to the strip. Message 2 sizes the
 * selection range from the clip length in seconds. Message 3 returns the finished clip path and
 * closes the screen, and message 4 reports a failed transcode.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.io.File;

class CutHandler extends Handler {
    final VideoNewCutActivity activity;

    CutHandler(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        RelativeLayout.LayoutParams layoutParams;
        // arg1 is the thumbnail's index in thumbPaths, as FrameExtractRunnable sends it.
        if (message.what == 1) {
            this.activity.thumbAdapter.notifyItemInserted(message.arg1);
            // Only the first thumbnail moves the preview, calling seekPreview with 60 dp converted
            // to pixels.
            if (message.arg1 == 0) {
                this.activity.seekPreview(ScreenUtils.dpToPx(this.activity, 60.0F));
            }
        } else if (message.what == 2) {
            // arg1 is the duration in whole seconds, and dividing milliseconds by msPerPixel gives
            // pixels. Example: 10 s at msPerPixel 20 gives 10000 / 20 = 500 px, and minWidth for
            // 5000 ms is 250 px.
            this.activity.selectionWidth = (int)(message.arg1 * 1000 / this.activity.msPerPixel);
            this.activity.minWidth = (int)(5000.0F / this.activity.msPerPixel);
            // A clip narrower than the screen leaves a gap on the right. The right handle is
            // widened to fill it, and the range gets the same right margin. Example: screen 1080
            // and selection 500 give a 580 px handle and a 580 px margin.
            if (this.activity.selectionWidth < this.activity.screenWidth) {
                this.activity.minLeftOffset = this.activity.screenWidth - this.activity.selectionWidth;
                layoutParams = (RelativeLayout.LayoutParams)this.activity.rightHandle.getLayoutParams();
                layoutParams.width = this.activity.screenWidth - this.activity.selectionWidth;
                this.activity.rightHandle.setLayoutParams(layoutParams);
                this.activity.rangeParams = (RelativeLayout.LayoutParams)this.activity.rangeView.getLayoutParams();
                this.activity.rangeParams.width = this.activity.selectionWidth;
                this.activity.rangeParams.rightMargin = this.activity.screenWidth - this.activity.selectionWidth;
                this.activity.rangeView.setLayoutParams(this.activity.rangeParams);
                this.activity.durationText.setText(new StringBuilder(String.valueOf(message.arg1)).append(".0 s").toString());
            } else {
                // A clip as wide as the screen or wider fills the full width, and the label is the
                // fixed text 15.0 s instead of a value taken from arg1.
                this.activity.selectionWidth = this.activity.screenWidth;
                this.activity.rangeParams = (RelativeLayout.LayoutParams)this.activity.rangeView.getLayoutParams();
                this.activity.rangeParams.width = this.activity.screenWidth;
                this.activity.rangeView.setLayoutParams(this.activity.rangeParams);
                this.activity.durationText.setText("15.0 s");
            }
        } else if (message.what == 3) {
            // what 3 carries the result path in message.obj. The intermediate file at targetPath is
            // deleted before that path is returned.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }

            File file = new File(new StringBuilder(String.valueOf(this.activity.targetPath)).toString());
            if (file.exists()) {
                file.delete();
            }

            Intent intent = new Intent();
            // message.obj must be non-null; its toString() is the path handed back to the caller.
            intent.putExtra(this.activity.getString(R.string.extra_path), message.obj.toString());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else if (message.what == 4 && this.activity.progressDialog != null) {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.transcode_failed));
            this.activity.progressDialog.dismiss();
        }

    }
}
