/*
 * Drives the chat service end to end under Robolectric against a live XMPP server. Each test signs
 * up two fresh accounts, signs the first in and starts the service. The second account is held as
 * a plain Smack connection that plays the partner. Outgoing text is triggered by the same
 * broadcast the chat screen sends, and is checked in the partner's inbox queue and in the
 * service's response broadcast. Incoming packets are sent from the partner and checked through the
 * service's broadcasts, the local database and the notification it posts. The service works off
 * the test thread, so the helpers idle the main looper and poll rather than asserting at once.
 */
package com.cybedor.diver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.activity.NotifacationTransitActivity;
import com.cybedor.diver.activity.SettingActivity;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ConfigStore;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One-to-one chat through the chat service and prosody: the signed-in user's service connects,
 * a message sent the way the chat screen sends it reaches the partner, and the partner's reply is
 * stored and announced to the screen. A member removed from a group, or whose group is deleted, is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private UserInfo me;
    private UserInfo other;
    private XMPPConnection partner;
    private ServiceController<ChatService> service;
    /**
     * Handed to the partner's client; the first test polls it with a ten-second timeout to see
     * what the service actually sent.
     */
    private final BlockingQueue<Message> partnerInbox = new LinkedBlockingQueue<Message>();

    @Before
    public void signIn() throws Exception {
        // A base-36 form of the current nanosecond time, appended to both user names so every run
        // signs up accounts that do not exist yet.
        String run = Long.toString(System.nanoTime(), 36);
        me = AreaBTestSupport.signUp("alice" + run, "secret1");
        other = AreaBTestSupport.signUp("bob" + run, "secret2");
        AreaBTestSupport.signIn(me);

        partner = AreaBTestSupport.client(other, Message.class, partnerInbox);
        // The service starts only after me is signed in, since it connects as the signed-in user.
        service = AreaBTestSupport.startChatService();
    }

    @After
    public void signOut() {
        // Both connections are closed after each test, because the next test signs up and connects
        // its own pair.
        service.destroy();
        partner.disconnect();
    }

    /**
     * Robolectric records every broadcast sent in the test, so scanning from the end returns the
     * most recent one with that action. It returns null if none was sent.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /**
     * Up to 100 rounds, each of which idles the main looper, checks, and then sleeps 100 ms, so
     * the wait lasts about ten seconds. Idling first delivers anything the service posted to the
     * main thread before each check. On timeout it returns null, and the caller's assertNotNull
     * reports the failure.
     */
    private Intent awaitBroadcast(String action) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = lastBroadcast(action);
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The service's database tasks run one after another; this waits for the queued ones. */
    private static void drainSerialTasks() throws InterruptedException {
        // A sentinel task is queued behind the earlier ones; when it counts down, every task
        // queued before it has run. The assert fails if that takes longer than ten seconds.
        final CountDownLatch done = new CountDownLatch(1);
        SerialTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void textGoesToThePartnerAndTheReplyIsStoredAndShown() throws Exception {
        // The chat screen makes the partner the service user, then broadcasts the text.
        TApplication.serviceUser = new ChatObjectInfoBean();
        // The partner's bare JID is the address the service sends the broadcast text to.
        TApplication.serviceUser.setChatObjectId(AreaBTestSupport.jid(other));
        Intent send = new Intent("com.cybedor.diver.service.ChatService.send_message");
        send.putExtra(TApplication.appContext.getString(R.string.mContent), "hello [emoji_001]");
        send.putExtra(TApplication.appContext.getString(R.string.mMentType), "1");
        send.putExtra(TApplication.appContext.getString(R.string.mPosition), "0");
        TApplication.appContext.sendBroadcast(send);
        // Idling delivers the broadcast to the service's receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Returns null if nothing arrives within ten seconds, which the next assert turns into a
        // readable failure.
        Message got = partnerInbox.poll(10, TimeUnit.SECONDS);
        assertNotNull("the partner receives the message", got);
        assertEquals("hello [emoji_001]", got.getBody());
        assertEquals("1", got.getSubject());
        // The sender's user name rides along as the "username" packet property.
        assertEquals(me.getUsername(), got.getProperty("username"));

        Intent response = awaitBroadcast("com.cybedor.diver.service.ChatService.send_message_response");
        assertNotNull(response);
        // The default is false, so a response that lacks the extra counts as a failure.
        assertTrue(response.getBooleanExtra(TApplication.appContext.getString(R.string.isSuccess), false));
        assertEquals("0", response.getStringExtra(TApplication.appContext.getString(R.string.mPosition)));

        // The partner answers while another screen is on top; the service stores the message, tells the chat screen and
        // shows a notification.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), SettingActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
        // The reply is addressed to my bare JID with type chat, the same shape the service itself
        // sends.
        Message reply = new Message(AreaBTestSupport.jid(me), Message.Type.chat);
        reply.setBody("hi Alice");
        reply.setSubject("1");
        reply.setProperty("username", other.getUsername());
        // This nick is what the notification's tap later saves as the chat partner's nick, as
        // checked at the end of the test.
        reply.setProperty("chat_object_nick", "Bob");
        reply.setProperty("chat_object_portrait", "");
        reply.setProperty("send_time", "2026-12-16 08:00:00");
        partner.sendPacket(reply);

        // The chat screen's broadcast carries the body, the sender's user name and the sender's
        // bare JID as extras.
        Intent shown = awaitBroadcast("com.cybedor.diver.service.ChatService.getmessage");
        assertNotNull("the chat screen is told of the new message", shown);
        assertEquals("hi Alice", shown.getStringExtra(TApplication.appContext.getString(R.string.intent_message_body)));
        assertEquals(other.getUsername(), shown.getStringExtra(TApplication.appContext.getString(R.string.intent_message_from_name)));
        String from = shown.getStringExtra(TApplication.appContext.getString(R.string.intent_message_from));
        assertEquals(AreaBTestSupport.jid(other), from);
        // Without this drain, the database insert queued by the service may not have run yet when
        // the records are read.
        drainSerialTasks();
        // The partner's JID from the broadcast is the key the records are stored under; exactly
        // one record means the reply was stored once.
        List<ChatShowBean> stored = new LocalDataDao().getChatRecords(from, 0, 10);
        assertEquals(1, stored.size());
        assertEquals("hi Alice", stored.get(0).getMessage());
        // assertFalse on "1".equals(...) passes for null as well as for any other value.
        assertFalse("an incoming message is not marked as mine", "1".equals(stored.get(0).getIsMine()));

        // the notification's tap opens the chat with the partner through the transit screen
        ShadowNotificationManager notices = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls until a notification with this id has been posted.
        StandIns.await("the notification", () -> notices.getNotification(19900523) != null);
        // getSavedIntent unwraps the Intent held inside the notification's PendingIntent, so the
        // tap can be replayed by hand.
        Intent tap = shadowOf(notices.getNotification(19900523).contentIntent).getSavedIntent();
        NotifacationTransitActivity transit = Robolectric.buildActivity(NotifacationTransitActivity.class, tap).setup().get();
        // The transit screen starts the chat screen only after some delay, so the test waits for a
        // started activity before reading it.
        StandIns.await("the chat", () -> shadowOf(transit).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(transit).getNextStartedActivity().getComponent().getClassName());
        // The transit screen saves the partner as the current chat object, with the JID from the
        // packet and the nick "Bob" from chat_object_nick.
        assertEquals(AreaBTestSupport.jid(other), ConfigStore.loadConfig().getChatObjectId());
        assertEquals("Bob", ConfigStore.loadConfig().getNick());
    }
    @Test
    public void groupInvitationIsJoinedAndGroupMessagesAreStoredAndShown() throws Exception {
        String room = "divers01";
        // muc is the partner's handle on the room, and the group message is sent through it.
        MultiUserChat muc = AreaBTestSupport.roomWith(partner, other, room, "Divers", me);
        // the app goes to the background: messages now come as notifications
        Robolectric.buildActivity(SettingActivity.class).setup().pause();

        // Group messages are addressed to the room's JID on the group service, with type
        // groupchat.
        Message said = new Message(room + "@groupservice." + AreaBTestSupport.DOMAIN, Message.Type.groupchat);
        said.setBody("dive at nine");
        said.setSubject("1");
        // The group name is what the notification's tap later saves as the nick at the end of this
        // test.
        said.setProperty("chat_group_name", "Divers");
        said.setProperty("chat_object_nick", "Bob");
        said.setProperty("username", other.getUsername());
        said.setProperty("send_time", "2026-12-16 08:00:00");
        muc.sendMessage(said);

        Intent shown = awaitBroadcast("com.cybedor.diver.service.ChatService.getgroupmessage");
        assertNotNull("the group chat screen is told of the message", shown);
        assertEquals("dive at nine", shown.getStringExtra(TApplication.appContext.getString(R.string.notification_body)));
        // The group id in the broadcast is the room's local name without the service domain, and
        // the stored records are keyed by it below.
        assertEquals(room, shown.getStringExtra(TApplication.appContext.getString(R.string.notification_chatGroupId)));
        // As in the first test, the queued insert must finish before the group records are read.
        drainSerialTasks();
        List<ChatShowBean> stored = new LocalDataDao().getGroupChatRecordsPage(room, 0);
        assertEquals(1, stored.size());
        assertEquals("dive at nine", stored.get(0).getMessage());

        // the notification's tap opens the group's chat through the transit screen
        ShadowNotificationManager notices = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        StandIns.await("the notification", () -> notices.getNotification(19900523) != null);
        Intent tap = shadowOf(notices.getNotification(19900523).contentIntent).getSavedIntent();
        NotifacationTransitActivity transit = Robolectric.buildActivity(NotifacationTransitActivity.class, tap).setup().get();
        // A tap on a group notification leads to the group chat screen rather than the one-to-one
        // chat.
        assertEquals(GroupChatActivity.class.getName(), shadowOf(transit).getNextStartedActivity().getComponent().getClassName());
        // The room name and the group's display name are saved as the current chat object and
        // nick.
        assertEquals(room, ConfigStore.loadConfig().getChatObjectId());
        assertEquals("Divers", ConfigStore.loadConfig().getNick());
    }

    @Test
    public void theMemberIsToldWhenTheOwnerRemovesHimAndDeletesAGroup() throws Exception {
        // Room names also get a fresh suffix, so each run creates rooms that do not exist yet.
        String run = Long.toString(System.nanoTime(), 36);
        AreaBTestSupport.roomWith(partner, other, "divers" + run, "Divers", me);
        MultiUserChat reef = AreaBTestSupport.roomWith(partner, other, "reef" + run, "Reefers", me);
        // Destroying reef makes the deletion case concern a group that is already gone, while
        // divers still exists.
        reef.destroy(null, null);
        TApplication.serviceUser = ConfigStore.loadConfig(); // as the app's start leaves it for a diver who has opened no chat yet
        // the owner's app tells him of each, as its member removal and its group deletion do
        for (String group : new String[] {"divers", "reef"}) {
            Message told = new Message(AreaBTestSupport.jid(me), Message.Type.chat);
            told.setBody(group + run);
            // Both notices use the same subject "13", so removal and deletion reach the member
            // identically and produce the same toast wording.
            told.setSubject("13");
            // The display name, not the room name, is what appears in the toast text.
            told.setProperty("group_name", group.equals("reef") ? "Reefers" : "Divers");
            partner.sendPacket(told);
        }
        // The test waits for the toast of the notice sent second, then checks the first one.
        // showedToast searches every toast shown so far, not only the latest.
        StandIns.await("the notices", () -> ShadowToast.showedToast("You were removed from the group Reefers"));
        assertTrue(ShadowToast.showedToast("You were removed from the group Divers"));
    }
}
