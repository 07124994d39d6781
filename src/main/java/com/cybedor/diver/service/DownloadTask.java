package com.cybedor.diver.service;

class DownloadTask implements Runnable {
    final UpdateService service;

    DownloadTask(UpdateService updateservice) {
        service = updateservice;
    }

    @Override
    public void run() {
        service.downloadFile(service.downloadUrl, service.apkPath);

        if (service.progress < 100) {
            service.onDownloadFailed();
        }
    }
}
