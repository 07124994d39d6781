/*
 * Once the exit dialog is confirmed, dismisses it and closes the recorder screen. Unlike the
 * discard path, recorded segment files are left on disk.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class VideoExitListener implements DialogListener {

    final VideoNewActivity activity;

    VideoExitListener(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
        confirmDialog.dismiss();
        activity.finish();
    }
}
