package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.view.ImageMoveClickListener;

class RecordAddClickListener implements ImageMoveClickListener {
    
    private final DiverRecordActivity activity;

    RecordAddClickListener(DiverRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onImageClick() {
        // User type "3" opens the record form, "1" shows the import tip, and any other type gets the
        // status dialog.
        if (TApplication.getUserInfo().getUserType().equals("3")) {
            activity.openRecordForm();
        } else if (TApplication.getUserInfo().getUserType().equals("1")) {
            activity.showTipDialog(activity.getString(R.string.import_tip));
        } else {
            Dialogs.showStatusDialog(activity);
        }
    }
}
