package com.cybedor.diver.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.api.UserRequest;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.cybedor.diver.StandIns;

import server.ApiServer;

/** The API stand-in for area A's tests, and a wait for the app's background tasks. */
final class StandIn {

    private StandIn() {
    }

    /** The shared API stand-in, with the app's settings pointed at it. */
    static ApiServer server() throws IOException {
        return StandIns.api();
    }

    /** Registers an account through the app's own request, as the registration screen does. */
    static void register(String account, String password, String nick) throws IOException {
        server();
        if ("10000".equals(new UserRequest().login(account, password).getStatus())) {
            return; // registered by an earlier test of this run
        }
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword(password);
        form.setNickName(nick);
        ResponseBean answer = new UserRequest().registerUser(form, "test-device");
        assertTrue(answer.getInfo(), "10000".equals(answer.getStatus()));
    }

    /** The screens the activity started, in the order it started them (drains the record). */
    static java.util.List<String> started(android.app.Activity activity) {
        java.util.LinkedList<String> names = new java.util.LinkedList<String>();
        android.content.Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            names.addFirst(intent.getComponent().getClassName());
        }
        return names;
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
