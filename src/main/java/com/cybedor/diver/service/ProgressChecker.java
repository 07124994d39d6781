/*
 * Polls download progress once a second: it asks UpdateHandler to refresh the notification, then
 * posts itself again on the same handler.
 */
package com.cybedor.diver.service;

import com.cybedor.diver.util.HandlerUtil;

class ProgressChecker implements Runnable {
    final UpdateService service;

    ProgressChecker(UpdateService updateservice) {
        service = updateservice;
    }

    @Override
    public void run() {
        // The loop ends once progress reaches 100, or when UpdateService removes this callback on
        // completion or failure.
        if (service.progress < 100) {
            HandlerUtil.sendMessage(service.handler, 0);
            service.handler.postDelayed(service.progressChecker, 1000);
        }
    }
}
