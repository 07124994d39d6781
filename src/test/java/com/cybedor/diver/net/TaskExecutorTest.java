/*
 * Checks that TaskExecutor.execute calls a Task's onPre before it returns and runs doInBack on
 * another thread. The Response that doInBack returns reaches onPost only once the main looper is
 * idled. The test idles the looper repeatedly until onPost has recorded its step, then compares
 * threads and the received result.
 */
package com.cybedor.diver.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskExecutorTest {

    @Test
    public void runsTheRequestOffTheMainThreadAndHandsItsResultBack() throws Exception {
        final List<String> steps = new ArrayList<String>();
        // One-element arrays let the anonymous Task hand values back, since the locals it captures
        // must be final.
        final Thread[] worker = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        final Response answer = new Response();
        answer.success = true;
        final Response[] received = new Response[1];

        TaskExecutor.execute(new Task() {
            @Override
            protected void onPre() {
                steps.add("pre");
            }

            @Override
            protected Response doInBack() {
                worker[0] = Thread.currentThread();
                done.countDown();
                return answer;
            }

            @Override
            protected void onPost(Response result) {
                steps.add("post");
                received[0] = result;
            }
        });
        assertEquals("pre", steps.get(0));
        // The latch proves only that doInBack ran. onPost may still be waiting in the main
        // looper's queue.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // Robolectric runs posted main-thread work only when the looper is idled. This polls up to
        // 600 times at 50 ms, about 30 seconds, and stops as soon as onPost has added "post".
        for (int i = 0; i < 600 && steps.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The test runs on the main thread, so a different worker thread shows doInBack ran
        // elsewhere.
        assertNotSame(Thread.currentThread(), worker[0]);
        assertEquals(2, steps.size());
        assertEquals(answer, received[0]);
    }
}
