package com.cybedor.diver.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;

import java.io.File;
import java.util.List;

/**
 * FileUtils' storage directories, plus local paths of remote files and the app's foreground state.
 */
public class FileUtil extends FileUtils {

    /**
     * The file name of a URL or path: the text after its last "/".
     */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * The path under dir that a file downloaded from url is kept at.
     */
    public static String getFilePath(String dir, String url) {
        return dir + getFileName(url);
    }

    /**
     * The local copy of a remote image, kept in the image cache directory.
     */
    public static String getLocalPath(String imageUrl) {
        return getFilePath(AppConfig.cacheDir, imageUrl);
    }

    /**
     * True while a process of this app runs with foreground importance.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isForeground(Context context) {
        return isAppForeground(context);
    }

    /**
     * Hands the downloaded package to the system installer.
     */
    public static void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        TApplication.appContext.startActivity(intent);
    }
}
