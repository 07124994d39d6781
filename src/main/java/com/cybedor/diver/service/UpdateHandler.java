/*
 * Runs on the looper of the thread that constructed UpdateService and turns message codes into
 * UpdateService calls, so notification updates happen there and not on the download thread.
 */
package com.cybedor.diver.service;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateService service;

    UpdateHandler(UpdateService updateservice) {
        service = updateservice;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // Code 0 comes from ProgressChecker; codes 1 and 2 come from downloadFile when it ends in
        // success or failure.
        switch (message.what) {
        case 0:
            service.updateProgress();
            break;
        case 1:
            service.onDownloadComplete();
            break;
        case 2:
            service.onDownloadFailed();
            break;
        default:
            break;
        }
    }
}
