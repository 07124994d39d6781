package com.cybedor.diver.activity;

import android.view.View;

/**
 * 提示框关闭事件
 */
class DismissClickListener2 implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    DismissClickListener2(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the shared previewDialog, the same one MemberDialogClickListener dismisses.
        activity.previewDialog.dismiss();
    }
}
