package com.cybedor.diver.launcher;

import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread message count as a badge on the app's launcher icon, through the badge
 * broadcast that launchers with badges listen for.
 */
public class ActivityLauncher {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Sets the badge of launcherActivity's icon to count, a whole number ("0" clears it). With
     * show false the badge is cleared whatever the count. update is true at every call.
     */
    public static void launch(Context context, Class<?> launcherActivity, boolean show, String count, boolean update) {
        int badgeCount = show ? Integer.parseInt(count) : 0;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherActivity.getName());
        context.sendBroadcast(intent);
    }
}
