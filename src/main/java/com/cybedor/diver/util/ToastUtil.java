/*
 * Every public method forwards to one private showToast with the message and a length: nine use
 * the short length and two the long one. showToast moves the call onto the main thread when needed
 * and then shows the toast. The error, tip and hint names look no different from a plain message.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示语句工具类. The short forms show for Toast.LENGTH_SHORT, the "long" forms for
 * Toast.LENGTH_LONG.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * An error toast is styled and timed exactly like any other short toast.
     */
    public static void showError(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * The check compares the caller's looper with the main one. A thread that has no looper
     * returns null here, so it also takes the posting path.
     */
    private static void showToast(Context context, String message, int duration) {
        // Toast needs a looper: a call from another thread (the chat's packet thread) shows it on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted lambda calls this same method again on the main thread, where the check
            // passes, so it recurses exactly once. The toast appears only after the caller
            // returns, and the captured context is kept until then.
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, message, duration));
            return;
        }
        Toast.makeText(context, message, duration).show();
    }
}
