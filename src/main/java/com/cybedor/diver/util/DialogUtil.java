/*
 * Shows one ConfirmDialog at a time through static methods and keeps the latest in a static field
 * so dismissDialog can close it. Some showDialog variants tie the dialog to work: a task run on
 * SerialTaskExecutor is cancelled on dismiss, or a thread started here is interrupted. The button
 * variants pass confirm and cancel clicks to caller listeners.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybedor.diver.R;

import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * 提示语句工具类
 */
public class DialogUtil {

    /**
     * Each show method overwrites this reference without dismissing the earlier dialog, so only
     * the newest can be closed through dismissDialog.
     */
    private static ConfirmDialog dialog;

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only when the dialog was showing; a dialog already closed by its buttons
            // stays referenced until the next show.
            dialog = null;
        }
    }

    public static void showDialog(Context context, String text) {
        // The cast picks the Thread overload, since a bare null would also match the
        // CancellableTask and OnOkClickListener overloads.
        showDialog(context, text, (Thread) null);
    }

    public static void showDialog(Context context, String text, CancellableTask callback) {
        dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(text);
        // The dismiss handler is attached before show, so dismissing at any point cancels the
        // task.
        dialog.setOnDismissListener(new CallbackDismissHandler(callback));
        dialog.show();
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
        // With a null thread, dismissing does nothing; showLoadingDialog takes this path.
        dialog.setOnDismissListener(new ThreadDismissHandler(thread));
        dialog.show();
        if (thread != null) {
            thread.start();
        }
    }

    /**
     * The confirm button of showDialog; returning true closes the dialog.
     */
    public interface OnOkClickListener {
        boolean onClick();
    }

    /**
     * A message with confirm and cancel buttons; confirm asks the listener whether to close.
     */
    public static void showDialog(Context context, String text, final OnOkClickListener listener) {
        dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(text);
        dialog.setPositiveButton(context.getString(R.string.button_text_confirm), new DialogListener() {
            @Override
            public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
                if (listener.onClick()) {
                    confirmDialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(context.getString(R.string.button_text_cancel), new CloseDialogListener());
        dialog.show();
    }

    /**
     * A message with the ok button and cancel; the listener hears the button pressed
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) and the dialog closes.
     */
    public static void showConfirmDialog(Context context, String message, String okText,
            final DialogInterface.OnClickListener listener) {
        dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(message);
        dialog.setPositiveButton(okText, new DialogListener() {
            @Override
            public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
                // Both buttons dismiss the dialog before the listener runs.
                confirmDialog.dismiss();
                listener.onClick(confirmDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        dialog.setNegativeButton(context.getString(R.string.button_text_cancel), new DialogListener() {
            @Override
            public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
                confirmDialog.dismiss();
                listener.onClick(confirmDialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.show();
    }

    public static void showLoadingDialog(Context context) {
        // Uses the Thread overload with a null thread, so the loading dialog starts no work and
        // closes only by dismissal or cancel.
        showDialog(context, context.getString(R.string.dialog_loading));
    }

    public static void dismiss() {
        dismissDialog();
    }
}
