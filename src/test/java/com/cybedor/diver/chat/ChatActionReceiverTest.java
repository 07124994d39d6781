/*
 * Starts ChatService for a signed-in user whose chat port has nothing listening, then talks to it
 * only through broadcasts. Each test sends an action Intent with extras keyed by string resources
 * and waits with await for the matching answer broadcast. For database changes it also waits with
 * drainSerialTasks before reading LocalDataDao. Setup and teardown save and restore the
 * diver.xmpp.port property and interrupt the service's reconnect task, so nothing keeps running
 * after a test.
 */
package com.cybedor.diver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat service's broadcast actions as the screens send them, with no chat server to reach:
 * a send fails back to the message's row, and the black-list switch maps the friend's state.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActionReceiverTest {
    private ServiceController<ChatService> service;
    private Context context;

    /**
     * Holds the port property as it was before the test, or null if it was unset, so stopService
     * can put it back.
     */
    private String chatPort;

    @Before
    public void signedInWithoutChatServer() throws Exception {
        chatPort = System.getProperty("diver.xmpp.port");
        // Binding port 0 and closing the socket at once gives a port that was free a moment ago,
        // so the service's connection to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("diver.xmpp.port", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("diver.xmpp.host", "127.0.0.1");
        UserInfo me = new UserInfo();
        me.setUserNo("10001");
        me.setUserId("10001");
        me.setUsername("alice");
        me.setPassword("secret1");
        // The same user number is passed to createDatabase below.
        TApplication.setUserInfo(me);
        TApplication.isLoggedIn = true;
        DatabaseManager.createDatabase("10001");
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ChatService.class).create();
    }

    @After
    public void stopService() throws Exception {
        // The service is destroyed first. The reconnect task is then reached through the private
        // connectThread field by reflection and interrupted.
        service.destroy();
        // The service's reconnect attempt retries every five seconds until interrupted.
        java.lang.reflect.Field task = ChatService.class.getDeclaredField("connectThread");
        task.setAccessible(true);
        Object attempt = task.get(service.get());
        // The field is null when no reconnect attempt was started.
        if (attempt != null) {
            ((com.cybedor.diver.task.InterruptibleTask) attempt).interruptTask();
        }
        if (chatPort != null) {
            System.setProperty("diver.xmpp.port", chatPort);
        } else {
            System.clearProperty("diver.xmpp.port");
        }
    }

    private Intent await(String action) throws InterruptedException {
        // Tries up to 50 rounds of 100 ms, about five seconds, before giving up with null.
        for (int i = 0; i < 50; i++) {
            // Running the main looper delivers queued broadcasts, so the receivers run and their
            // answers are recorded.
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // The recorded list keeps every broadcast, so it is searched from the newest end and
            // the latest match wins.
            for (int j = sent.size() - 1; j >= 0; j--) {
                if (action.equals(sent.get(j).getAction())) {
                    return sent.get(j);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The service's database tasks run one after another; this waits for the queued ones. */
    private static void drainSerialTasks() throws InterruptedException {
        // A marker task is queued behind the others; when it runs, every task queued before it has
        // finished.
        final CountDownLatch done = new CountDownLatch(1);
        SerialTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // Fails the test if the queue has not reached the marker within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void sendWhileOfflineFailsTheMessageAtItsRowAndReportsTheDisconnect() throws Exception {
        Intent send = new Intent("com.cybedor.diver.service.ChatService.send_message");
        send.putExtra(context.getString(R.string.mContent), "are you there?");
        send.putExtra(context.getString(R.string.mMentType), "1");
        // The position is sent as a string and must come back unchanged in the response.
        send.putExtra(context.getString(R.string.mPosition), "3");
        context.sendBroadcast(send);

        Intent response = await("com.cybedor.diver.service.ChatService.send_message_response");
        assertNotNull(response);
        // With a default of true, a response without the flag fails this check, so only an
        // explicit false passes.
        assertFalse(response.getBooleanExtra(context.getString(R.string.isSuccess), true));
        assertEquals("3", response.getStringExtra(context.getString(R.string.mPosition)));
        // The disconnect broadcast gets its own wait, separate from the send response.
        assertNotNull(await("com.cybedor.diver.service.ChatService.disconnect"));
    }

    @Test
    public void blackListSwitchMovesTheFriendStateAndBack() throws Exception {
        String jid = "10002@" + AreaBTestSupport.DOMAIN;
        ContactBean3 friend = new ContactBean3();
        friend.setAccount("bob");
        friend.setUserInfoExtra(jid);
        friend.setUserNo("10002");
        // The friend is saved with state "1" and the same JID that the broadcasts below name.
        friend.setState("1");
        new LocalDataDao().saveFriend(friend);

        Intent block = new Intent("com.cybedor.diver.service.ChatService.setfriendtype");
        // "1" puts the friend on the black list, and the "0" sent below takes them off.
        block.putExtra(context.getString(R.string.key_boolean), "1");
        block.putExtra(context.getString(R.string.key_jid), jid);
        context.sendBroadcast(block);
        Intent notice = await("com.cybedor.diver.service.ChatService.changenotice");
        assertNotNull(notice);
        // The default of true makes a notice without the flag fail; a blocked friend is reported
        // as not sharing.
        assertFalse(notice.getBooleanExtra(context.getString(R.string.notification_issharing), true));
        assertEquals(jid, notice.getStringExtra(context.getString(R.string.notification_chatobjectusername)));
        // The state is read only after the queued database tasks have finished.
        drainSerialTasks();
        assertEquals("a friend put on the black list moves from state 1 to 3", "3", new LocalDataDao().getFriendState(jid));

        // The list is cleared so await cannot return the changenotice from the block step.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        Intent unblock = new Intent("com.cybedor.diver.service.ChatService.setfriendtype");
        unblock.putExtra(context.getString(R.string.key_boolean), "0");
        unblock.putExtra(context.getString(R.string.key_jid), jid);
        context.sendBroadcast(unblock);
        notice = await("com.cybedor.diver.service.ChatService.changenotice");
        assertNotNull(notice);
        // The default is false here, so only an explicit true passes.
        assertTrue(notice.getBooleanExtra(context.getString(R.string.notification_issharing), false));
        drainSerialTasks();
        // The state goes back to "1" once the friend is off the list.
        assertEquals("1", new LocalDataDao().getFriendState(jid));
    }
}
