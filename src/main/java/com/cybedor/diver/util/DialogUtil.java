package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.widget.ConfirmDialog;

/**
 * 提示语句工具类
 */
public class DialogUtil {

    /**
     * Only the last dialog shown is kept. Showing another replaces the reference without
     * dismissing the old one.
     */
    private static ConfirmDialog dialog;

    public static void dismissDialog() {
        // dismiss fires the dismiss listener, which cancels the task or interrupts the thread.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showDialog(Context context, String text) {
        // The cast picks the Thread overload, and null shows a dialog with no work.
        showDialog(context, text, (Thread) null);
    }

    public static void showDialog(Context context, String text, CancellableTask callback) {
        dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(text);
        dialog.setOnDismissListener(new CallbackDismissHandler(callback));
        dialog.show();
        // The task starts only after the dismiss listener is attached, so any later dismissal
        // reaches it.
        if (callback != null) {
            SerialTaskExecutor.execute(callback);
        }
    }

    /**
     * 显示对话框并启动请求线程,在对话框关闭时中断该线程
     */
    public static void showDialog(Context context, String text, Thread thread) {
        dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(text);
        dialog.setOnDismissListener(new ThreadDismissHandler(thread));
        dialog.show();
        if (thread != null) {
            thread.start();
        }
    }
}
