package com.cybedor.diver.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.api.UserRequest;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The API stand-in for area A's tests, and a wait for the app's background tasks. */
final class StandIn {

    private static ApiServer server;

    private StandIn() {
    }

    /** Starts the stand-in once and points the app's API and IP-lookup settings at it. */
    static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = new ApiServer();
            int port = server.listen(0);
            System.setProperty("diver.api.url", "http://127.0.0.1:" + port + "/router/rest");
            System.setProperty("diver.ip.url", "http://127.0.0.1:" + port + "/service/getIpInfo2.php");
        }
        return server;
    }

    /** Registers an account through the app's own request, as the registration screen does. */
    static void register(String account, String password, String nick) throws IOException {
        server();
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword(password);
        form.setNickName(nick);
        ResponseBean answer = new UserRequest().registerUser(form, "test-device");
        assertTrue(answer.getInfo(), "10000".equals(answer.getStatus()));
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
