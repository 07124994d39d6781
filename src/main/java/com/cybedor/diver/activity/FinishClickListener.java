/*
 * Finishes the record details screen. It sets RESULT_OK with an empty intent only when pulling is
 * enabled and photos changed, so otherwise any result set earlier is the one returned.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 完成按钮响应事件
 */
class FinishClickListener implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    FinishClickListener(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.pullEnabled) {
            if (activity.photosChanged) {
                final Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
            }
        }
        activity.finish();
    }
}
