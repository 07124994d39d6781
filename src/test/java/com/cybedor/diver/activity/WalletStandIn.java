package com.cybedor.diver.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Area G's tests: a signed-in user on the API stand-in, and a wait for the screens' background tasks. */
final class WalletStandIn {

    private WalletStandIn() {
    }

    /** Registers a new account through the app's own request and makes it the signed-in user. */
    static UserInfo signIn() throws Exception {
        return StandIns.signIn("wallet", "Wallet");
    }

    static ApiServer api() throws Exception {
        return StandIns.api();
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
}
