package com.cybedor.diver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.chat.XmppConnectionManager;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Area B tests: divers signed up through the API stand-in (which makes their prosody accounts),
 * signed in the way the sign-in task does, and other divers' chat clients.
 */
public final class AreaBTestSupport {
    public static final String DOMAIN = System.getProperty("diver.xmpp.domain", "im.chatserver.example");

    private AreaBTestSupport() {
    }

    public static UserInfo signUp(String account, String password) throws Exception {
        StandIns.api();
        StandIns.chat();
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword(password);
        form.setNickName(account);
        UserInfo user = (UserInfo) new UserRequest().registerUser(form, "device-1").getObject();
        user.setPassword(password);
        return user;
    }

    /** What the sign-in task sets before it starts the chat service. */
    public static void signIn(UserInfo user) {
        TApplication.setUserInfo(user);
        TApplication.isLoggedIn = true;
        DatabaseManager.createDatabase(user.getUserNo());
    }

    /** Another diver's chat client. */
    public static XMPPConnection client(UserInfo user) throws Exception {
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", StandIns.chat(), DOMAIN));
        c.connect();
        c.login(user.getUserNo(), user.getPassword(), "Diver");
        return c;
    }

    /** Another diver's chat client; the packets of the given type that it receives land in inbox. */
    public static <T extends Packet> XMPPConnection client(UserInfo user, Class<T> type, BlockingQueue<T> inbox) throws Exception {
        XMPPConnection c = client(user);
        c.addPacketListener(packet -> inbox.add(type.cast(packet)), new PacketTypeFilter(type));
        return c;
    }

    /**
     * Makes two divers contacts over the chat server: waits, as the app's add-friend does, for the
     * friend's client to accept (its subscribed answer, which prosody sends once it has stored both
     * rosters, where the API reads them).
     */
    public static void befriend(UserInfo me, UserInfo friend) throws Exception {
        XMPPConnection theirs = client(friend);
        BlockingQueue<Presence> answers = new LinkedBlockingQueue<Presence>();
        XMPPConnection mine = client(me, Presence.class, answers);
        mine.getRoster().createEntry(jid(friend), friend.getUsername(), null);
        BooleanSupplier accepted = () -> answers.stream().anyMatch(p -> p.getType() == Presence.Type.subscribed);
        idleUntil(accepted);
        assertTrue("the friend's client accepts", accepted.getAsBoolean());
        mine.disconnect();
        theirs.disconnect();
    }

    /**
     * A group room made by owner's client, to which invited is asked as the group screens ask (subject
     * "1", the group's name); returns once the invited diver's chat service has joined it.
     */
    public static MultiUserChat roomWith(XMPPConnection client, UserInfo owner, String room, String name, UserInfo invited) throws Exception {
        MultiUserChat muc = new MultiUserChat(client, room + "@groupservice." + DOMAIN);
        muc.create(owner.getUserNo());
        muc.sendConfigurationForm(new Form(Form.TYPE_SUBMIT));
        Message invitation = new Message();
        invitation.setSubject("1");
        invitation.setProperty("group_name", name);
        muc.invite(invitation, jid(invited), null);
        idleUntil(() -> muc.getOccupantsCount() == 2);
        assertTrue("the invited diver's chat service joins the room", muc.getOccupantsCount() == 2);
        return muc;
    }

    /** Starts the chat service as sign-in does and waits until it is signed in to prosody. */
    public static ServiceController<ChatService> startChatService() throws Exception {
        // The service signs in after it connects, then sets its listeners (the invitation one last,
        // a static that an earlier test's service may have set).
        java.lang.reflect.Field last = XmppConnectionManager.class.getDeclaredField("invitationListener");
        last.setAccessible(true);
        last.set(null, null);
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        idleUntil(() -> {
            try {
                return XmppConnectionManager.isConnected() && last.get(null) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue("the chat service signs in to prosody", XmppConnectionManager.isConnected() && last.get(null) != null);
        return service;
    }

    /** Runs the main looper (where background tasks post their results) until done holds, up to 30 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String jid(UserInfo user) {
        return user.getUserNo() + "@" + DOMAIN;
    }
}
