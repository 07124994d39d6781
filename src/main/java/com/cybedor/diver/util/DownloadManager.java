package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.config.AppConfig;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.d.a_2;

/**
 * The app's one video download manager: tasks download into the download directory and report
 * to the listener of the screen that shows them.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final DownloadManagerPro manager;

    private DownloadManager(Context context) {
        manager = new DownloadManagerPro(context, AppConfig.DOWNLOAD_DIR);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void setDownloadListener(com.golshadi.majid.d.a.a_2 listener) {
        manager.setListener(listener);
    }

    /**
     * Adds a task for the bean's address (the url its callers set); the file keeps the address's
     * name. Returns the task id.
     */
    public int addTask(DownloadBean bean) {
        return manager.addTask(DateUtils.getFileName(bean.getUrl()), bean.getUrl());
    }

    public void startTask(int taskId) {
        manager.startDownload(taskId);
    }

    public void resumeTask(int taskId) {
        manager.startDownload(taskId);
    }

    /**
     * The task's report, null for an unknown id.
     */
    public a_2 getTask(int taskId) {
        return manager.singleDownloadStatus(taskId);
    }
}
