/*
 * Gives several names to the same few ActivityNavigator calls: start with extras, start for a
 * result with a request code, start without extras, start and finish the current screen, and
 * finish with a transition. Each method only forwards its arguments unchanged. The five home
 * methods all open MainActivity without extras.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.activity.MainActivity;

/**
 * ActivityNavigator's screen changes under the names other screens call.
 */
public class IntentUtil extends ActivityNavigator {

    /**
     * startActivity, startActivityWithBundle and the three-argument start are interchangeable. The
     * parameter is any Context, despite its name.
     */
    public static void startActivity(Context activity, Class<?> target, Bundle extras) {
        startActivityWithExtras(activity, target, extras);
    }

    public static void startActivityWithBundle(Context activity, Class<?> target, Bundle extras) {
        startActivityWithExtras(activity, target, extras);
    }

    public static void start(Context activity, Class<?> target, Bundle extras) {
        startActivityWithExtras(activity, target, extras);
    }

    /**
     * This four-argument start differs from the three-argument one only by the request code, which
     * makes it the for-result call.
     */
    public static void start(Context activity, Class<?> target, Bundle extras, int requestCode) {
        startActivityForResultWithExtras(activity, target, extras, requestCode);
    }

    public static void startForResult(Context activity, Class<?> target, Bundle extras, int requestCode) {
        startActivityForResultWithExtras(activity, target, extras, requestCode);
    }

    public static void openForResult(Context activity, Class<?> target, Bundle extras, int requestCode) {
        startActivityForResultWithExtras(activity, target, extras, requestCode);
    }

    /**
     * open and startWithoutResult pass no extras and no request code.
     */
    public static void open(Context activity, Class<?> target) {
        startActivity(activity, target);
    }

    public static void startWithoutResult(Context activity, Class<?> target) {
        startActivity(activity, target);
    }

    /**
     * Opens the target with the extras in place of the current screen, which is finished.
     */
    public static void switchActivity(Context activity, Class<?> target, Bundle extras) {
        startActivityWithExtrasAndFinish(activity, target, extras);
    }

    /**
     * Forwards to finishWithTransition, so screens that call IntentUtil.finish leave with that
     * transition rather than a plain Activity.finish.
     */
    public static void finish(Activity activity) {
        finishWithTransition(activity);
    }

    /**
     * The following open the main screen, for screens reached from outside it (a notification,
     * the system, another flow) that must lead back home.
     */
    public static void startHomeActivity(Context activity) {
        startActivity(activity, MainActivity.class);
    }

    public static void openMainPage(Context activity) {
        startActivity(activity, MainActivity.class);
    }

    public static void handleSystemLaunch(Context activity) {
        startActivity(activity, MainActivity.class);
    }

    public static void openNextPage(Context activity) {
        startActivity(activity, MainActivity.class);
    }

    /**
     * Despite its name, this checks nothing. Like the four methods above, it only opens
     * MainActivity.
     */
    public static void checkUpdateInfo(Context activity) {
        startActivity(activity, MainActivity.class);
    }
}
