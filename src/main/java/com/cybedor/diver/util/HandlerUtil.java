/*
 * Wraps Handler calls that post a message with a what code, optional int arguments and an optional
 * object, so that a background thread can pass results to the thread that owns the handler. A
 * confirmation dialog helper sits alongside them.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * Sends messages to a screen's handler, so background tasks hand their results to the UI thread.
 */
public class HandlerUtil {

    /**
     * This and the two-argument sendMessage do the same thing: the message carries only what, with
     * arg1 and arg2 at 0 and obj null.
     */
    public static void sendEmptyMessage(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    public static void sendMessage(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    public static void sendMessage(Handler handler, int what, Object obj) {
        // obtainMessage takes a Message from the shared pool with this handler already set as its
        // target, so no new object is allocated per send.
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessage(Handler handler, int what, int arg1, int arg2) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
    }

    public static void sendMessage(Handler handler, int what, int arg1, Object obj) {
        // arg2 is always 0 here. Only arg1 and the object carry data.
        handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
    }

    public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        Message message = handler.obtainMessage(what, arg1, arg2, obj);
        handler.sendMessage(message);
    }

    /**
     * Asks for confirmation; the confirm button closes the dialog and runs onConfirm on the UI
     * thread, cancel only closes it.
     */
    public static void showConfirmDialog(Activity activity, String message, final Runnable onConfirm) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(activity.getString(R.string.text_dialog_title));
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton(activity.getString(R.string.button_text_confirm), new DialogListener() {
            @Override
            public void onDialogClick(ConfirmDialog dialog, int index, Object entity) {
                // The dialog is closed before onConfirm runs, so any screen or dialog that
                // onConfirm opens is not covered by this one. A null onConfirm throws
                // NullPointerException here, on click, not when the dialog is built.
                dialog.dismiss();
                onConfirm.run();
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.button_text_cancel), new CloseDialogListener());
        dialog.show();
    }
}
