package com.cybedor.diver.explore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.task.FixedTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Area E's tests: a signed-in user on the API stand-in, and a wait for the screens' background tasks. */
final class ExploreStandIn {

    private ExploreStandIn() {
    }

    /** Registers a new account through the app's own request and makes it the signed-in user. */
    static UserInfo signIn() throws Exception {
        return StandIns.signIn("explore", "Explorer");
    }

    /** Runs the main looper until done holds (background tasks post their results to it). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app's task pools are idle: any task that ends (an analytics send too)
     * closes the shared loading dialog, and so would cancel a task started before it ends.
     */
    static void awaitQuiet() {
        ThreadPoolExecutor tasks = pool(TaskExecutor.class);
        ThreadPoolExecutor fixed = pool(FixedTaskExecutor.class);
        await(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && fixed.getActiveCount() == 0 && fixed.getQueue().isEmpty());
    }

    private static ThreadPoolExecutor pool(Class<?> executor) {
        try {
            Field f = executor.getDeclaredField("executor");
            f.setAccessible(true);
            return (ThreadPoolExecutor) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent as another process gets it: written to a parcel and read back (extras are copies). */
    static android.content.Intent parcel(android.content.Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return android.content.Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
