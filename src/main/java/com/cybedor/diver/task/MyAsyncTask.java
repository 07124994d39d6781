package com.cybedor.diver.task;

import android.content.Context;
import android.os.AsyncTask;

/**
 * An AsyncTask behind the loading dialog: the dialog opens when the task is made (on the UI
 * thread) and closes in onPostExecute, so overrides call super.onPostExecute.
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public MyAsyncTask(Context context, String message, boolean cancelable) {
        LoadingDialogHelper.showDialog(context, message, cancelable);
    }

    @Override
    protected void onPostExecute(Result result) {
        LoadingDialogHelper.dismissDialog();
    }
}
