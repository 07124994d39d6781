package com.cybedor.diver.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Background work behind the loading dialog: the dialog opens when the task is made (on the UI
 * thread) and closes when doInBackground has returned.
 */
public abstract class LoadingTask implements Runnable {

    public LoadingTask(Context context, String message, boolean cancelable) {
        LoadingDialogHelper.showDialog(context, message, cancelable);
    }

    protected abstract void doInBackground();

    @Override
    public void run() {
        try {
            doInBackground();
        } finally {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogHelper.dismissDialog();
                }
            });
        }
    }
}
