/*
 * Downloads an application package named by the start intent and shows its progress in a fixed-id
 * notification. onCreate posts the notification. onStartCommand derives the final and temporary
 * paths and starts both a DownloadTask thread and the ProgressChecker poll. Progress is measured
 * from the temporary file's size against the expected size. downloadFile reports success or
 * failure to UpdateHandler, which rewrites the notification, stops the service and, on success,
 * launches the installer.
 */
package com.cybedor.diver.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.FileUtil;
import com.cybedor.diver.util.HandlerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateService extends Service {
    private NotificationManager notificationManager;
    private Notification notification;

    /**
     * Percentage from 0 to 100, written by the download thread and the handler thread. A value of
     * 100 ends the polling loop.
     */
    double progress = 0;
    /**
     * Expected size. It must be in the same unit as File.length, bytes, for progress to reach 100.
     */
    private Float fileSize;

    /**
     * Created when the service is instantiated, so its messages run on that thread's looper.
     */
    Handler handler = new UpdateHandler(this);

    Runnable progressChecker = new ProgressChecker(this);

    String apkPath;
    private String tempPath;
    String downloadUrl;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        createNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing extra, an unparsable size or a null URL throws and is reported as a failed
            // download.
            fileSize = Float.parseFloat(intent.getExtras().getString(getString(R.string.intent_name_file_size)));
            downloadUrl = intent.getExtras().getString(getString(R.string.intent_name_download_url));
            // The package keeps the last path segment of the URL as its file name inside the
            // download directory.
            apkPath = AppConfig.DOWNLOAD_DIR + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            // A name without ".apk" leaves tempPath equal to apkPath.
            tempPath = apkPath.replace(".apk", ".temp");
            startDownload();
        } catch (Exception e) {
            e.printStackTrace();
            onDownloadFailed();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 更新进度
     */
    final void updateProgress() {
        // Example: a 5,000,000-byte temporary file against a fileSize of 10,000,000 gives 0.5 *
        // 100 = 50, shown as "50%".
        progress = new File(tempPath).length() / fileSize * 100;

        notification.contentView.setTextViewText(R.id.textView_progress,
                getString(R.string.downloading) + (int) progress + "%");
        notification.contentView.setProgressBar(R.id.progressBar_down, 100, (int) progress, false);
        // The same id is used for every notify call, so each call replaces the single download
        // notification.
        notificationManager.notify(1990052301, notification);
    }

    /**
     * 创建安装程序
     * 
     * @param path
     */
    private void setInstallIntent(String path) {
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Tapping the finished notification opens the downloaded package with the
            // package-archive MIME type. Nothing is attached if the file is missing.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = pendingIntent;
        }
    }

    /**
     * 创建通知
     * 
     */
    private void createNotification() {
        // Placeholder tap action holding an empty intent, replaced by setInstallIntent on success.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.icon_download;
        notification.tickerText = getString(R.string.downloading);
        notification.when = System.currentTimeMillis();

        notification.contentView = new RemoteViews(getPackageName(),
                R.layout.layout_notification_download);

        notification.contentView.setTextViewText(R.id.textView_progress,
                getString(R.string.downloading) + progress + "%");
        notification.contentView.setProgressBar(R.id.progressBar_down, 100, (int) progress, true);

        notification.contentIntent = contentIntent;

        // The user cannot dismiss the notification while the download runs; completion and failure
        // switch it to auto-cancel.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1990052301, notification);
    }

    private void startDownload() {
        // The first progress poll comes one second after the start, while the download thread is
        // already running.
        handler.postDelayed(progressChecker, 1000);
        new Thread(new DownloadTask(this)).start();
    }

    /**
     * 下载完成
     * 
     */
    final void onDownloadComplete() {
        progress = 100;
        // Removing the callback stops any poll still queued. The progress value of 100 also stops
        // a poll that is already running from posting again.
        handler.removeCallbacks(progressChecker);

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView.setViewVisibility(R.id.textView_tip, View.VISIBLE);
        notification.contentView.setViewVisibility(R.id.progressBar_down, View.GONE);
        setInstallIntent(apkPath);
        notification.contentView.setTextViewText(R.id.textView_progress,
                getString(R.string.download_complete));
        notification.contentView.setTextViewText(R.id.textView_tip,
                getString(R.string.click_to_install));
        notificationManager.notify(1990052301, notification);

        // The service is stopped, but the method still goes on to launch the installer for the
        // finished file.
        stopSelf();

        FileUtil.installApk(new File(apkPath));
    }

    /**
     * 下载失败
     * 
     */
    final void onDownloadFailed() {
        handler.removeCallbacks(progressChecker);

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView.setViewVisibility(R.id.textView_tip, View.VISIBLE);
        notification.contentView.setViewVisibility(R.id.progressBar_down, View.GONE);
        notification.contentView.setTextViewText(R.id.textView_progress,
                getString(R.string.download_failed));
        notification.contentView.setTextViewText(R.id.textView_tip,
                getString(R.string.check_net_and_retry));
        notificationManager.notify(1990052301, notification);

        stopSelf();
    }

    /**
     * Runs on the DownloadTask thread. It sends exactly one handler message, 1 for success or 2
     * for failure, and never touches the notification itself.
     */
    public void downloadFile(String sourceUrl, String targetFile) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        OutputStream fileOutput = null;
        File file = new File(tempPath);

        if (!new File(AppConfig.DOWNLOAD_DIR).exists()) new File(AppConfig.DOWNLOAD_DIR).mkdirs();

        // An existing file at targetFile counts as a finished earlier download. The method reports
        // success at once without any network access.
        if (!new File(targetFile).exists()) {
            File[] files = new File(AppConfig.DOWNLOAD_DIR).listFiles();
            for (File f : files) {// 如果没有下载完成的安装包 则将文件夹下 所有的文件全部删除
                f.delete();
            }
        } else {
            HandlerUtil.sendMessage(handler, 1);
            progress = 100;
            return;
        }

        try {
            URL url = new URL(sourceUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // Any status other than 200 is reported as a failure and leaves no file behind.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                file.createNewFile();
                fileOutput = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                }

                fileOutput.flush();
                progress = 100;
                // The rename happens only after the whole body has been written, so a file at
                // apkPath always comes from a completed download. The check at the top relies on
                // this.
                file.renameTo(new File(targetFile));
                HandlerUtil.sendMessage(handler, 1);
            } else {
                HandlerUtil.sendMessage(handler, 2);
            }
        } catch (MalformedURLException e) {
            HandlerUtil.sendMessage(handler, 2);
        } catch (IOException e) {
            HandlerUtil.sendMessage(handler, 2);
        } finally {
            try {
                fileOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (urlConnection != null) urlConnection.disconnect();
        }
    }
}
