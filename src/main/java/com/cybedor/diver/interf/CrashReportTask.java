/*
 * Runs on its own thread after a crash. It trims app.crashLog to 1999 characters when the log is
 * longer than 2000, then sends it with the user id through UserAccountApi.addAdvice. Finally it
 * starts MainActivity in a new task and kills the current process.
 */
package com.cybedor.diver.interf;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.api.UserAccountApi;

class CrashReportTask implements Runnable {
    final TApplication app;
    CrashReportTask(TApplication app) {
        this.app = app;
    }
    @Override
    public void run() {
        if (!TextUtils.isEmpty(app.crashLog) && app.crashLog.length() > 2000) {
            app.crashLog = app.crashLog.substring(0, 2000 - 1);
        }
        new UserAccountApi().addAdvice(TApplication.getUserInfo().getUserId(),  app.crashLog);
        final Intent intent = new Intent(TApplication.appContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TApplication.appContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
