/*
 * Exercises the app's own XMPP helpers against the server without the chat service.
 * XmppConnectionManager supplies the connection the app would use, and XmppHelper logs in with a
 * user number as the account name, sends messages and adds contacts. A second user's plain client
 * is the other end of each exchange. The tear-down closes both connections and skips the receiver
 * when a test failed before creating it.
 */
package com.cybedor.diver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;

import java.util.List;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Two users signed up through the API stand-in sign in to prosody with the same user number and
 * password, and a chat message from one reaches the other.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatThroughProsodyTest {
    private XMPPConnection receiver;

    @After
    public void tearDown() {
        XmppConnectionManager.disconnect();
        if (receiver != null) {
            receiver.disconnect();
        }
    }

    @Test
    public void messageFromOneSignedInUserReachesAnother() throws Exception {
        UserInfo sender = AreaBTestSupport.signUp("chat-sender", "pass-s");
        UserInfo target = AreaBTestSupport.signUp("chat-target", "pass-t");
        receiver = AreaBTestSupport.client(target);
        // The collector is created before anything is sent, so the message cannot arrive before it
        // starts collecting.
        PacketCollector inbox = receiver.createPacketCollector(new MessageTypeFilter(Message.Type.chat));

        XMPPConnection connection = XmppConnectionManager.getConnection();
        // The account name is the user number from sign-up, and the password is the one given to
        // signUp.
        XmppHelper.login(sender.getUserNo(), "pass-s", connection);
        assertTrue(connection.isAuthenticated());
        Message message = new Message();
        message.setBody("see you at the reef");
        // The target is addressed by its user number; the helper's true return is taken to mean
        // that the send went through.
        assertTrue(XmppHelper.sendMessageToUser(target.getUserNo(), message, connection));

        // nextResult waits up to 10000 ms and returns null on timeout.
        Message got = (Message) inbox.nextResult(10000);
        assertNotNull(got);
        assertEquals("see you at the reef", got.getBody());
        // The sender's full JID ends in a resource after "/"; removing that part leaves the bare
        // JID for comparison.
        assertEquals(AreaBTestSupport.jid(sender), got.getFrom().replaceAll("/.*", ""));
    }

    @Test
    public void contactAddedOverChatIsListedByTheApi() throws Exception {
        UserInfo asker = AreaBTestSupport.signUp("roster-asker", "pass-a");
        UserInfo friend = AreaBTestSupport.signUp("roster-friend", "pass-f");
        receiver = AreaBTestSupport.client(friend);
        XMPPConnection connection = XmppConnectionManager.getConnection();
        XmppHelper.login(asker.getUserNo(), "pass-a", connection);

        assertTrue(XmppHelper.addContact(friend.getUserNo(), connection));
        String listed = "";
        // Polls the API up to 50 times with 100 ms between calls, about five seconds in all, and
        // stops as soon as a contact is listed.
        for (int i = 0; i < 50 && listed.isEmpty(); i++) {
            Thread.sleep(100);
            @SuppressWarnings("unchecked")
            List<ContactBean3> contacts = (List<ContactBean3>) new UserApi().findRosters(asker.getUserNo(), "20", "1", "", "").getObject();
            // Only the first entry is read, since the freshly signed-up asker has no contact
            // except the one just added.
            listed = contacts.isEmpty() ? "" : contacts.get(0).getUserNo();
        }
        assertEquals(friend.getUserNo(), listed);
    }
}
