package com.cybedor.diver.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A MyAsyncTask that TaskExecutor runs: doInBackground runs on the executor's thread with no
 * parameters, onPostExecute on the main thread with its result.
 */
public abstract class ProgressTask<Params, Progress, Result> extends MyAsyncTask<Params, Progress, Result>
        implements Runnable {

    public ProgressTask(Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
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
