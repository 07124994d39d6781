package com.golshadi.majid.d.a;

/**
 * Replacement for the download manager's listener under its short name (see
 * com.golshadi.majid.core.DownloadManagerPro). Called on the download's own thread.
 */
public interface a_2 {

    void onDownloadStarted(int taskId);

    void onDownloadProcess(int taskId, double percent, long downloadedLength);

    void onDownloadPaused(int taskId);

    void onDownloadCompleted(int taskId);

    void connectionLost(int taskId);
}
