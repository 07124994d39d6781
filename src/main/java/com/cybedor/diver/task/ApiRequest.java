package com.cybedor.diver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs screen requests off the UI thread. A ResponseListener request prepares on the caller's
 * thread, runs doRequest on a worker thread and gets the result back on the main thread, unless
 * the screen no longer wants it.
 */
public class ApiRequest {

    public interface ResponseListener {

        /** Runs on the caller's thread before the request. */
        void doBeforeRequest();

        /** The request itself, on a worker thread; its result goes to onResponse. */
        default String doRequest() {
            return "";
        }

        /** False drops the result, e.g. once the screen is finishing. */
        boolean shouldDoAfterResponse();

        /** Runs on the main thread with doRequest's result. */
        void onResponse(String result);
    }

    private static final ExecutorService executor = Executors.newFixedThreadPool(5);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        executor.submit(task);
    }

    public static void request(final ResponseListener listener) {
        listener.doBeforeRequest();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final String result = listener.doRequest();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener.shouldDoAfterResponse()) {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public static void send(ResponseListener listener) {
        request(listener);
    }
}
