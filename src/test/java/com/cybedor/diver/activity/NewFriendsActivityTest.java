package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.chat.XmppConnectionManager;
import com.cybedor.diver.interf.TApplication;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;


/**
 * A friend request: another diver adds the signed-in user, the request shows on the new friends
 * screen, and accepting it subscribes back to the requester.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {
    private UserInfo me;
    private String requesterName;
    private XMPPConnection requester;
    private ServiceController<ChatService> service;
    private final BlockingQueue<Presence> requesterPresences = new LinkedBlockingQueue<Presence>();

    @Before
    public void twoDiversSignedUp() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        me = AreaBTestSupport.signUp("alice" + run, "secret1");
        requesterName = "bob" + run;
        UserInfo bob = AreaBTestSupport.signUp(requesterName, "secret2");
        // Alice signs in, which starts the chat service.
        AreaBTestSupport.signIn(me);
        service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !XmppConnectionManager.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(XmppConnectionManager.isConnected());
        requester = AreaBTestSupport.client(bob);
        requester.addPacketListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                requesterPresences.add((Presence) packet);
            }
        }, new PacketTypeFilter(Presence.class));
    }

    @After
    public void closeAll() {
        service.destroy();
        requester.disconnect();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void requestIsListedAndAcceptingSubscribesBack() throws Exception {
        requester.getRoster().createEntry(AreaBTestSupport.jid(me), "Alice", null);

        ActivityController<NewFriendsActivity> controller = Robolectric.buildActivity(NewFriendsActivity.class).setup();
        final NewFriendsActivity screen = controller.get();
        idleUntil(() -> screen.friendList.size() == 1);
        assertEquals("the request is listed", 1, screen.friendList.size());
        assertEquals("2", screen.friendList.get(0).getLastLoginTime());
        assertEquals("the requester's nick", requesterName, screen.friendList.get(0).getSessionKey());

        ListView list = screen.listView;
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.actionButton).performClick();
        final Presence[] back = new Presence[1];
        idleUntil(() -> {
            Presence p = requesterPresences.poll();
            if (p != null && p.getType() == Presence.Type.subscribe) {
                back[0] = p;
            }
            return back[0] != null;
        });
        assertNotNull("accepting asks the requester for the subscription back", back[0]);
        idleUntil(() -> "3".equals(screen.friendList.get(0).getLastLoginTime()));
        assertEquals("the row shows the request as accepted", "3", screen.friendList.get(0).getLastLoginTime());
        controller.pause().stop().destroy();
    }
}
