/*
 * Posts and cancels status-bar notifications by id through NotificationManager. Each Notification
 * is built field by field, with a custom RemoteViews layout showing the title, the text and the
 * current time. Tapping it opens the given Intent as an activity.
 */
package com.cybedor.diver.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.cybedor.diver.R;

/**
 * 系统消息提醒帮助类
 */
public class NotificationHelper {

    /**
     * Both fields are replaced on each call and hold only the last manager and notification.
     */
    private NotificationManager mNotificationManager;
    private Notification mNotification;

    public void cancelNotification(Context context, int id) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }

    public void showNotification(Context context, int id, String tickerText, String contentTitle,
                                 String contentText, Intent notificationIntent, int requestCode) {
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent that matches this requestCode and
        // intent, so a tap delivers the newest extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification();
        // Auto-cancel removes the notification once it is tapped.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // Assigned rather than combined, so only the light default applies and no default sound or
        // vibration is added.
        mNotification.defaults = Notification.DEFAULT_LIGHTS;
        mNotification.ledARGB = Color.BLUE;
        mNotification.ledOnMS = 5000;
        mNotification.icon = R.drawable.logo_new;
        mNotification.tickerText = tickerText;
        mNotification.when = System.currentTimeMillis();
        mNotification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_message);
        mNotification.contentView.setTextViewText(R.id.message_time,
                DateUtil.currentTime());
        mNotification.contentView.setTextViewText(R.id.message_content, contentText);
        mNotification.contentView.setTextViewText(R.id.message_title, contentTitle);
        mNotification.contentIntent = contentIntent;
        // Notifying with an id already on screen replaces that notification.
        mNotificationManager.notify(id, mNotification);
    }

    public void showNotification(Context context, int id, String contentTitle,
                                 String contentText, Intent notificationIntent, int requestCode) {
        // The title doubles as the ticker text.
        showNotification(context, id, contentTitle, contentTitle, contentText, notificationIntent, requestCode);
    }

}
