/*
 * Every method sends one line to android.util.Log under the same fixed tag. debug, d and log are
 * identical debug calls.
 */
package com.cybedor.diver.util;

import android.util.Log;

/**
 * Debug and error lines in the Android log under the app's tag.
 */
public class LogUtil {

    private static final String TAG = "Diver";

    public static void debug(Object message) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void printException(Throwable e) {
        // The message is empty; the stack trace of e is the whole content of the log line.
        Log.e(TAG, "", e);
    }
}
