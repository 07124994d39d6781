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
    public void onDialogClick(ConfirmDialog confirmDialog, int i, Object obj) {
        confirmDialog.dismiss();
        for (int i2 = 0; i2 < activity.segments.size(); i2++) {
            File file = new File(((VideoSegment) activity.segments.get(i2)).getName());
            if (file.exists()) {
                file.delete();
            }
        }
        activity.finish();
    }
}
