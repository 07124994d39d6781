package com.cybedor.diver.service;

class DownloadTask implements Runnable {
    final UpdateService service;

    DownloadTask(UpdateService updateservice) {
        service = updateservice;
    }

    @Override
    public void run() {
        // downloadFile tells the service's handler of the end, done (1) or failed (2).
        service.downloadFile(service.downloadUrl, service.apkPath);
    }
}
