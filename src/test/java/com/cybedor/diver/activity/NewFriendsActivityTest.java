/*
 * Signs up a requester and the user, signs the user in, and starts the chat service. The requester
 * also gets a client connection of his own, whose presence packets are collected into a queue. The
 * requester adds the user to his roster, the request appears on the new friends screen, and
 * accepting it must send a subscribe presence back to the requester. The accepted row must then
 * change state, and tapping it opens the requester's page. The service and the client are closed
 * after each test.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;

import org.jivesoftware.smack.XMPPConnection;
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
    /**
     * The requester's client is given this queue and polls it on the test thread; a blocking queue
     * lets packets arrive from the connection's own thread.
     */
    private final BlockingQueue<Presence> requesterPresences = new LinkedBlockingQueue<Presence>();

    @Before
    public void twoDiversSignedUp() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        me = AreaBTestSupport.signUp("alice" + run, "secret1");
        requesterName = "bob" + run;
        UserInfo bob = AreaBTestSupport.signUp(requesterName, "secret2");
        // Alice signs in, which starts the chat service.
        AreaBTestSupport.signIn(me);
        // The service is started only after sign-in; it is the part that receives the request for
        // the user.
        service = AreaBTestSupport.startChatService();
        requester = AreaBTestSupport.client(bob, Presence.class, requesterPresences);
    }

    @After
    public void closeAll() {
        // Closing both ends means no connection or service carries over into the next test.
        service.destroy();
        requester.disconnect();
    }


    @Test
    public void requestIsListedAndAcceptingSubscribesBack() throws Exception {
        // Adding the user to the requester's roster sends the subscription request; "Alice" is
        // only the name the requester gives her, and no groups are set.
        requester.getRoster().createEntry(AreaBTestSupport.jid(me), "Alice", null);

        ActivityController<NewFriendsActivity> controller = Robolectric.buildActivity(NewFriendsActivity.class).setup();
        final NewFriendsActivity screen = controller.get();
        // The request reaches the screen through the service, in the background.
        AreaBTestSupport.idleUntil(() -> screen.friendList.size() == 1);
        assertEquals("the request is listed", 1, screen.friendList.size());
        // "2" is the state of an unread request.
        assertEquals("2", screen.friendList.get(0).getLastLoginTime());
        assertEquals("the requester's nick", requesterName, screen.friendList.get(0).getSessionKey());

        ListView list = screen.listView;
        View row = list.getAdapter().getView(0, null, list);
        // Accept reads on its button, and Accepted on the light grey row, at 3:1 or better
        TextView accept = (TextView) row.findViewById(R.id.actionButton);
        assertEquals(screen.getString(R.string.request), accept.getText().toString());
        // The accept label must reach a contrast ratio of at least 3 against its button's
        // background colour.
        assertTrue(StandIns.contrast(accept.getCurrentTextColor(), StandIns.colour(accept.getBackground())) >= 3);
        accept.performClick();
        final Presence[] back = new Presence[1];
        // Presences other than subscribe are polled and dropped; the one-element array holds the
        // first subscribe found, because the lambda cannot assign a local variable.
        AreaBTestSupport.idleUntil(() -> {
            Presence p = requesterPresences.poll();
            if (p != null && p.getType() == Presence.Type.subscribe) {
                back[0] = p;
            }
            return back[0] != null;
        });
        assertNotNull("accepting asks the requester for the subscription back", back[0]);
        // After accepting, the row's state moves from "2" to "3".
        AreaBTestSupport.idleUntil(() -> "3".equals(screen.friendList.get(0).getLastLoginTime()));
        assertEquals("the row shows the request as accepted", "3", screen.friendList.get(0).getLastLoginTime());
        TextView accepted = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.actionButton);
        assertEquals(screen.getString(R.string.request_has_send), accepted.getText().toString());
        // The accepted label sits on the row itself, so its contrast is checked against the row's
        // colour, which is given here as a literal.
        assertTrue(StandIns.contrast(accepted.getCurrentTextColor(), 0xFFECECEC) >= 3);

        // The tapped row opens the new friend's page.
        list.getAdapter().getView(0, null, list).performClick();
        // The page is built from the captured intent, because Robolectric does not launch it.
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView nick = (TextView) page.findViewById(R.id.member_info_name);
        AreaBTestSupport.idleUntil(() -> requesterName.equals(nick.getText().toString()));
        assertEquals(requesterName, nick.getText().toString());
        // The screen is torn down here; the service and client are closed in closeAll.
        controller.pause().stop().destroy();
    }
}
