/*
 * When the finish callback fires and pulling is enabled, reloads the record, passing the
 * activity's current position as a string key.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.view.OnFinishListener;

/**
 * 重新加载当前记录
 */
class RetryListener implements OnFinishListener {

    final RecordDetailsActivityNew activity;

    RetryListener(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.pullEnabled) {
            activity.refreshRecord(String.valueOf(activity.position));
        }
    }
}
