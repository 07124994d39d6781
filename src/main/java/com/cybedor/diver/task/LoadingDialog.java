package com.cybedor.diver.task;

import android.content.Context;

/**
 * LoadingDialogHelper's one loading dialog under the name some screens call.
 */
public class LoadingDialog extends LoadingDialogHelper {

    public static void show(Context context, String message, boolean cancelable) {
        showDialog(context, message, cancelable);
    }

    public static void dismiss() {
        dismissDialog();
    }
}
