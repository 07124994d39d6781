/*
 * When discarding is confirmed, dismisses the dialog, deletes each file named in the activity's
 * segments list, and closes the recorder screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.VideoSegment;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

class VideoDiscardListener implements DialogListener {

    final VideoNewActivity activity;

    VideoDiscardListener(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
        confirmDialog.dismiss();
        for (int i = 0; i < activity.segments.size(); i++) {
            File file = new File(((VideoSegment) activity.segments.get(i)).getName());
            // Files that are already gone are skipped, and the boolean from delete is not checked.
            if (file.exists()) {
                file.delete();
            }
        }
        activity.finish();
    }
}
