/*
 * Acts on the picked video source by list position. Position 0 opens VideoRecodeActivity under
 * request code 13, position 1 shows a chooser for any openable video under request code 14, and
 * other positions do nothing; the dialog is always dismissed.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.activity.VideoRecodeActivity;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class VideoSourceListener implements DialogListener {
    private final Context context;

    VideoSourceListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int button, Object arg) {
        switch (button) {
            case 0: {
                ActivityNavigator.startActivityForResult(context,
                        VideoRecodeActivity.class, 13);
                break;
            }
            case 1: {
                // 本地视频
                Intent it = new Intent(Intent.ACTION_GET_CONTENT);
                // CATEGORY_OPENABLE limits results to content that can be opened as a stream; the
                // Activity cast below requires an Activity context.
                it.addCategory(Intent.CATEGORY_OPENABLE);
                it.setType("video/*");
                ((Activity) context).startActivityForResult(
                        Intent.createChooser(it, "Select Video"), 14);
                break;
            }
            default:
                break;
        }
        dialog.dismiss();
    }
}
