package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.chat.ProsodyServer;
import com.cybedor.diver.chat.XmppConnectionManager;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import server.ApiServer;

/**
 * A friend request: another diver adds the signed-in user, the request shows on the new friends
 * screen, and accepting it subscribes back to the requester.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {
    private ProsodyServer prosody;
    private ApiServer api;
    private XMPPConnection requester;
    private ServiceController<ChatService> service;
    private final BlockingQueue<Presence> requesterPresences = new LinkedBlockingQueue<Presence>();

    private static void register(String apiUrl, String account, String password, String nick) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(apiUrl).openConnection();
        c.setDoOutput(true);
        String form = "method=userOutService.regist&username=" + URLEncoder.encode(account, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8") + "&nickName=" + URLEncoder.encode(nick, "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Before
    public void twoDiversSignedUp() throws Exception {
        prosody = new ProsodyServer();
        System.setProperty("diver.prosody.config", prosody.config());
        System.setProperty("diver.prosody.data", prosody.data());
        api = new ApiServer();
        String apiUrl = "http://127.0.0.1:" + api.listen(0) + "/router/rest";
        System.setProperty("diver.api.url", apiUrl);
        register(apiUrl, "alice", "secret1", "Alice");
        register(apiUrl, "bob", "secret2", "Bob");

        // Alice signs in as the sign-in task does, which starts the chat service.
        ResponseBean login = new UserRequest().login("alice", "secret1");
        assertEquals("10000", login.getStatus());
        UserInfo me = (UserInfo) login.getObject();
        me.setPassword("secret1");
        TApplication.setUserInfo(me);
        TApplication.isLoggedIn = true;
        DatabaseManager.createDatabase(me.getUserNo());
        service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !XmppConnectionManager.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(XmppConnectionManager.isConnected());

        requester = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", prosody.port(), ProsodyServer.DOMAIN));
        requester.connect();
        requester.login("100002", "secret2", "Diver");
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
        api.stop();
        prosody.stop();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void requestIsListedAndAcceptingSubscribesBack() throws Exception {
        requester.getRoster().createEntry(TApplication.getUserInfo().getUserNo() + "@" + ProsodyServer.DOMAIN, "Alice", null);

        ActivityController<NewFriendsActivity> controller = Robolectric.buildActivity(NewFriendsActivity.class).setup();
        final NewFriendsActivity screen = controller.get();
        idleUntil(() -> screen.friendList.size() == 1);
        assertEquals("the request is listed", 1, screen.friendList.size());
        assertEquals("2", screen.friendList.get(0).getLastLoginTime());
        assertEquals("Bob", screen.friendList.get(0).getSessionKey());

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
