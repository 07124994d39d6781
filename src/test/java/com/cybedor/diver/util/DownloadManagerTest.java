/*
 * Runs DownloadManager against an in-process HTTP server. A 200000-byte file is fetched into
 * AppConfig.DOWNLOAD_DIR under its URL's file name, and the listener sees progress reach 100 and a
 * completion. A path the server does not serve ends in connectionLost instead. Each task's c field
 * is compared with the value recorded at its end.
 */
package com.cybedor.diver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadManagerTest {

    /** Counts the listener's calls the way the video views take them. */
    static class Listener implements com.golshadi.majid.d.a.a_2 {
        /**
         * Either completion or connectionLost counts this down, so one await covers both endings,
         * and completed tells them apart.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Only the latest percent is kept, so the check sees where progress finished.
         */
        double lastPercent;
        boolean completed;

        public void onDownloadStarted(int taskId) {
        }

        public void onDownloadProcess(int taskId, double percent, long downloadedLength) {
            lastPercent = percent;
        }

        public void onDownloadPaused(int taskId) {
        }

        public void onDownloadCompleted(int taskId) {
            completed = true;
            ended.countDown();
        }

        public void connectionLost(int taskId) {
            ended.countDown();
        }
    }

    @Test
    public void videoDownloadsFromTheServerAndFailsOnAMissingOne() throws Exception {
        final byte[] video = new byte[200000];
        // A fixed seed makes the 200000 bytes the same on every run.
        new Random(7).nextBytes(video);
        // Port 0 picks a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler. Any other path, such as gone.mp4, gets the server's 404
        // reply.
        server.createContext("/video/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
            Listener listener = new Listener();
            // The same manager runs both tasks. A fresh listener is set before each task, so its
            // latch and flags start clean.
            manager.setDownloadListener(listener);
            DownloadBean bean = new DownloadBean();
            bean.setUrl(base + "/video/clip.mp4");
            // addTask returns the id that startTask and getTask take.
            int taskId = manager.addTask(bean);
            manager.startTask(taskId);

            // Waits up to 10 s for either ending. False means the listener was never told of one.
            assertTrue(listener.ended.await(10, TimeUnit.SECONDS));
            assertTrue(listener.completed);
            // A delta of 0 demands exactly 100.0.
            assertEquals(100.0, listener.lastPercent, 0);
            // The task's c field is expected to be 5 after this completed download and 3 after the
            // failed one below.
            assertEquals(5, manager.getTask(taskId).c);
            // The file is named after the URL's last segment, and its bytes must match what the
            // server sent.
            assertArrayEquals(video, Files.readAllBytes(new File(AppConfig.DOWNLOAD_DIR, "clip.mp4").toPath()));

            Listener missing = new Listener();
            manager.setDownloadListener(missing);
            // The same bean is reused with only its URL changed.
            bean.setUrl(base + "/video/gone.mp4");
            int missingId = manager.addTask(bean);
            manager.startTask(missingId);
            assertTrue(missing.ended.await(10, TimeUnit.SECONDS));
            assertEquals(false, missing.completed);
            assertEquals(3, manager.getTask(missingId).c);
        } finally {
            // stop(0) closes the server at once. It runs in finally so a failed assertion does not
            // leave the port bound.
            server.stop(0);
        }
    }
}
