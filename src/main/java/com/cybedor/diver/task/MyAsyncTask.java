package com.cybedor.diver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * An AsyncTask behind the loading dialog: the dialog opens when the task is made (on the UI
 * thread) and closes in onPostExecute, so overrides call super.onPostExecute. TaskExecutor can
 * also run it: doInBackground then runs on the executor's thread with no parameters and
 * onPostExecute on the main thread.
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
        implements Runnable {

    public MyAsyncTask(Context context, String message, boolean cancelable) {
        LoadingDialogHelper.showDialog(context, message, cancelable);
    }

    @Override
    protected void onPostExecute(Result result) {
        LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void run() {
        final Result result = doInBackground();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }
}
