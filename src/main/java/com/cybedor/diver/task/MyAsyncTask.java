package com.cybedor.diver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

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
        final Result result = doInBackground(noParams());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    /**
     * An empty array of the subclass's own parameter type: its doInBackground(Void...) casts what
     * it gets to Void[], which an Object[] would fail.
     */
    @SuppressWarnings("unchecked")
    private Params[] noParams() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals("doInBackground") && !method.isBridge()
                        && method.getParameterTypes().length == 1) {
                    return (Params[]) Array.newInstance(method.getParameterTypes()[0].getComponentType(), 0);
                }
            }
        }
        return (Params[]) new Object[0];
    }
}
