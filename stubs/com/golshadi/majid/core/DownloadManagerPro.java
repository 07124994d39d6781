/*
 * Each download runs over a single connection, unlike the library, which splits a file into chunks
 * fetched in parallel.
 */
package com.golshadi.majid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.golshadi.majid.d.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the download manager library, on HttpURLConnection. Each task downloads one URL
 * to a file name in the save folder, on its own thread, resuming a partial file where the server
 * allows a range; progress goes to the listener. Tasks are kept in shared preferences, so their
 * reports outlive the process.
 */
public class DownloadManagerPro {

    static final int STATE_ADDED = 0;
    static final int STATE_DOWNLOADING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_COMPLETED = 5;

    private final Map<Integer, Thread> running = new HashMap<Integer, Thread>();

    private final SharedPreferences store;
    private final String saveFolder;
    private volatile com.golshadi.majid.d.a.a_2 listener;

    public DownloadManagerPro(Context context, String saveFolder) {
        store = context.getApplicationContext().getSharedPreferences("download_manager_tasks", Context.MODE_PRIVATE);
        this.saveFolder = saveFolder;
    }

    public void setListener(com.golshadi.majid.d.a.a_2 listener) {
        this.listener = listener;
    }

    /** Adds a task that will download url to fileName in the save folder; returns its id. */
    public synchronized int addTask(String fileName, String url) {
        a_2 task = new a_2();
        task.a = store.getInt("next_id", 1);
        task.b = url;
        task.c = STATE_ADDED;
        task.d = fileName;
        task.e = saveFolder;
        store.edit().putInt("next_id", task.a + 1).apply();
        save(task);
        return task.a;
    }

    /** A snapshot of the task's report, or null for an unknown id. */
    public a_2 singleDownloadStatus(int taskId) {
        String saved = store.getString("task_" + taskId, null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            a_2 task = new a_2();
            task.a = taskId;
            task.b = json.getString("url");
            task.c = json.getInt("state");
            task.d = json.getString("name");
            task.e = json.getString("folder");
            task.f = json.getLong("size");
            task.g = json.getLong("done");
            task.i = json.getDouble("percent");
            synchronized (running) {
                // a download that no thread runs any more (the process ended) is paused
                if (task.c == STATE_DOWNLOADING && !running.containsKey(taskId)) {
                    task.c = STATE_PAUSED;
                }
            }
            return task;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Starts or resumes the task's download on its own thread; a completed or running task is left alone. */
    public void startDownload(final int taskId) {
        final a_2 task = singleDownloadStatus(taskId);
        if (task == null || task.c == STATE_COMPLETED) {
            return;
        }
        synchronized (running) {
            if (running.containsKey(taskId)) {
                return;
            }
            task.c = STATE_DOWNLOADING;
            save(task);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    download(task);
                }
            }, "download-" + taskId);
            running.put(taskId, thread);
            thread.start();
        }
    }

    /** Stops the task's download; the partial file stays, for a later start to resume. */
    public void pauseDownload(int taskId) {
        synchronized (running) {
            Thread thread = running.remove(taskId);
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    /** Forgets the task, and deletes its file if asked; false for an unknown id. */
    public boolean delete(int taskId, boolean deleteFile) {
        a_2 task = singleDownloadStatus(taskId);
        if (task == null) {
            return false;
        }
        pauseDownload(taskId);
        store.edit().remove("task_" + taskId).apply();
        if (deleteFile) {
            new File(task.e, task.d).delete();
        }
        return true;
    }

    private void download(a_2 task) {
        File file = new File(task.e, task.d);
        HttpURLConnection connection = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long done = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(task.b).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && done > 0 && done == task.f) {
                finish(task, done);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + task.b);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            task.f = length < 0 ? 0 : done + length;
            task.g = done;
            save(task);
            com.golshadi.majid.d.a.a_2 started = listener;
            if (started != null) {
                started.onDownloadStarted(task.a);
            }
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16384];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    done += count;
                    task.g = done;
                    task.i = task.f > 0 ? done * 100.0 / task.f : 0;
                    if (Thread.currentThread().isInterrupted()) {
                        task.c = STATE_PAUSED;
                        save(task);
                        com.golshadi.majid.d.a.a_2 paused = listener;
                        if (paused != null) {
                            paused.onDownloadPaused(task.a);
                        }
                        return;
                    }
                    if ((int) task.i != lastPercent) {
                        lastPercent = (int) task.i;
                        save(task);
                        com.golshadi.majid.d.a.a_2 progress = listener;
                        if (progress != null) {
                            progress.onDownloadProcess(task.a, task.i, done);
                        }
                    }
                }
            }
            finish(task, done);
        } catch (IOException e) {
            task.c = STATE_PAUSED;
            save(task);
            com.golshadi.majid.d.a.a_2 lost = listener;
            if (lost != null) {
                lost.connectionLost(task.a);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (running) {
                if (running.get(task.a) == Thread.currentThread()) {
                    running.remove(task.a);
                }
            }
        }
    }

    private void finish(a_2 task, long done) {
        task.f = done;
        task.g = done;
        task.i = 100;
        task.c = STATE_COMPLETED;
        save(task);
        com.golshadi.majid.d.a.a_2 completed = listener;
        if (completed != null) {
            completed.onDownloadCompleted(task.a);
        }
    }

    private void save(a_2 task) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", task.b).put("state", task.c).put("name", task.d).put("folder", task.e)
                    .put("size", task.f).put("done", task.g).put("percent", task.i);
            store.edit().putString("task_" + task.a, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
