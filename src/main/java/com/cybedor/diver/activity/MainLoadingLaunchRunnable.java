/*
 * Reads the total unread count from the local database and opens LoadingActivity with that count
 * passed as a string.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.launch.ActivityLauncher;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.Response;

class MainLoadingLaunchRunnable implements Runnable {

    final MainActivity activity;

    MainLoadingLaunchRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        LocalDataDao dao = new LocalDataDao();
        Response response = dao.getTotalUnreadCount();
        // The count object is turned into text with toString, so a count of 5 is passed as "5".
        ActivityLauncher.launch(TApplication.appContext, LoadingActivity.class, true, response.getObject().toString(), true);
    }

}
