package com.cybedor.diver.task;

import android.content.Context;

/**
 * MyAsyncTask under the name the shop screens use with TaskExecutor.
 */
public abstract class ProgressTask<Params, Progress, Result> extends MyAsyncTask<Params, Progress, Result> {

    public ProgressTask(Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
    }
}
