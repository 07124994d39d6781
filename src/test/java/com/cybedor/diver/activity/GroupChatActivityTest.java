package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.chat.XmppConnectionManager;
import com.cybedor.diver.community.Members;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.groupchat.GroupActivity;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.groupchat.GroupInfo2;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.groupchat.NewChatGroupInfo;
import org.jivesoftware.smackx.muc.MultiUserChat;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ConfigStore;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

/**
 * The group chat screen, opened the way the group list opens it, on a room the service joined when
 * invited: typed text goes to the room and a member's message appears in the list; texts written
 * while a member is signed out reach him when he signs in on the phone, and his reply reaches the
 * writer when she signs in again. Two pictures from More reach the room in one row, and a history
 * cleared in the group's info leaves the chat open and empty; there the owner removes members. A
 * member removed while the group's chat is open is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    private UserInfo me;
    private UserInfo other;
    private XMPPConnection partner;
    private ServiceController<ChatService> service;
    private final BlockingQueue<Message> partnerInbox = new LinkedBlockingQueue<Message>();

    @Before
    public void signInAndOpenChatServer() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        me = AreaBTestSupport.signUp("alice" + run, "secret1");
        other = AreaBTestSupport.signUp("bob" + run, "secret2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, other);

        partner = AreaBTestSupport.client(other, Message.class, partnerInbox);
        service = AreaBTestSupport.startChatService();
    }

    @After
    public void closeAll() {
        service.destroy();
        partner.disconnect();
    }

    /** The first message the member's client receives that matches, or null once the wait ends. */
    private Message received(Predicate<Message> wanted) throws InterruptedException {
        final Message[] got = new Message[1];
        AreaBTestSupport.idleUntil(() -> {
            Message m = partnerInbox.poll();
            if (m != null && wanted.test(m)) {
                got[0] = m;
            }
            return got[0] != null;
        });
        return got[0];
    }

    @Test
    public void typedTextGoesToTheRoomAndMembersMessagesAreListed() throws Exception {
        String room = "divers02";
        MultiUserChat muc = AreaBTestSupport.roomWith(partner, other, room, "Wreck divers", me);
        partnerInbox.clear();

        ActivityController<GroupChatActivity> controller = Robolectric.buildActivity(GroupChatActivity.class, openedAsTheGroupListDoes(room, "Wreck divers")).setup();
        final GroupChatActivity chat = controller.get();

        StandIns.tap(((ChatActivity) chat).inputEdit);
        ((ChatActivity) chat).inputEdit.setText("wreck at ten");
        StandIns.tap(((ChatActivity) chat).sendButton);
        Message got = received(m -> "wreck at ten".equals(m.getBody()));
        assertNotNull("the room receives the typed text", got);
        assertEquals(Message.Type.groupchat, got.getType());
        AreaBTestSupport.idleUntil(() -> !chat.messages.isEmpty() && "1".equals(chat.messages.get(chat.messages.size() - 1).getSendStatus()));
        assertEquals("wreck at ten", chat.messages.get(chat.messages.size() - 1).getMessage());
        assertEquals("the service's answer marks the row as sent", "1", chat.messages.get(chat.messages.size() - 1).getSendStatus());

        int shown = chat.messages.size();
        Message said = new Message(room + "@groupservice." + AreaBTestSupport.DOMAIN, Message.Type.groupchat);
        said.setBody("bring a torch");
        said.setSubject("1");
        said.setProperty("chat_group_name", "Wreck divers");
        said.setProperty("chat_object_nick", "Bob");
        said.setProperty("username", other.getUsername());
        said.setProperty("send_time", "2026-12-16 08:00:00");
        muc.sendMessage(said);
        AreaBTestSupport.idleUntil(() -> chat.messages.size() > shown);
        assertEquals("bring a torch", chat.messages.get(chat.messages.size() - 1).getMessage());
        assertEquals("0", chat.messages.get(chat.messages.size() - 1).getIsMine());

        // back, with no field touched, hands the group's name back and closes the screen
        chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Wreck divers", shadowOf(chat).getResultIntent().getStringExtra(chat.getString(R.string.usernickname)));
        assertTrue(chat.isFinishing());
        controller.pause().stop().destroy();
    }

    /** What the group list stores before it opens the group chat, and the intent it opens it with. */
    private static Intent openedAsTheGroupListDoes(String room, String name) {
        TApplication.serviceUser = new ChatObjectInfoBean();
        TApplication.serviceUser.setChatObjectId(room);
        TApplication.serviceUser.setNick(name);
        TApplication.serviceUser.setUsername(room);
        TApplication.serviceUser.setChatType("2");
        ConfigStore.saveConfig(TApplication.serviceUser);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.chat_type_group), true);
        return open;
    }

    @Test
    public void aMemberRemovedWhileTheGroupsChatIsOpenIsToldSo() throws Exception {
        String room = "reef" + Long.toString(System.nanoTime(), 36);
        AreaBTestSupport.roomWith(partner, other, room, "Reef divers", me);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, openedAsTheGroupListDoes(room, "Reef divers")).setup().get();

        // the owner's app removes him with the notice that it sends for a dissolved group too: the chat
        // closes for the main screen, in words that fit both
        Message told = new Message(AreaBTestSupport.jid(me), Message.Type.chat);
        told.setBody(room);
        told.setSubject("13");
        told.setProperty("group_name", "Reef divers");
        partner.sendPacket(told);
        StandIns.await("the chat closed", chat::isFinishing);
        assertEquals("You are no longer a member of this group", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** The group list's member picker makes a group with the friends; returns it once it has opened the group chat (the chat service joined the room). */
    @SuppressWarnings("unchecked")
    private SelectGroupMemberActivity makeGroupWithFriends(int friends) throws Exception {
        // The picker shows the stored list and the server's, whichever comes last: store it first.
        new LocalDataDao().saveFriendList((ArrayList<ContactBean3>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject());
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        groups.findViewById(R.id.view_right).performClick();
        SelectGroupMemberActivity picker = Robolectric.buildActivity(SelectGroupMemberActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        AreaBTestSupport.idleUntil(() -> picker.friends.size() == friends);
        for (int i = 0; i < friends; i++) {
            StandIns.tapRow(picker.listView, i);
        }
        picker.findViewById(R.id.confirm_btn).performClick();
        AreaBTestSupport.idleUntil(() -> shadowOf(picker).peekNextStartedActivity() != null);
        return picker;
    }

    @Test
    public void ownTextInAGroupMadeFromTheGroupListIsListedOnce() throws Exception {
        SelectGroupMemberActivity picker = makeGroupWithFriends(1);
        Intent[] open = {shadowOf(picker).getNextStartedActivity()};
        // the friend's client joins the room, which the chat service joined when the group was made
        MultiUserChat muc = new MultiUserChat(partner, picker.targetId + "@groupservice." + AreaBTestSupport.DOMAIN);
        muc.join(other.getUserNo());
        AreaBTestSupport.idleUntil(() -> muc.getOccupantsCount() == 2);
        assertEquals(2, muc.getOccupantsCount());

        ActivityController<GroupChatActivity> controller = Robolectric.buildActivity(GroupChatActivity.class, open[0]).setup();
        GroupChatActivity chat = controller.get();
        StandIns.tap(((ChatActivity) chat).inputEdit);
        ((ChatActivity) chat).inputEdit.setText("wreck at ten");
        StandIns.tap(((ChatActivity) chat).sendButton);
        Message said = new Message(muc.getRoom(), Message.Type.groupchat);
        said.setBody("bring a torch");
        said.setSubject("1");
        said.setProperty("username", other.getUsername());
        said.setProperty("send_time", "2026-12-16 08:00:00");
        AreaBTestSupport.idleUntil(() -> !chat.messages.isEmpty() && "1".equals(chat.messages.get(0).getSendStatus()));
        muc.sendMessage(said); // the room hands it on after the echo of the text sent before
        AreaBTestSupport.idleUntil(() -> "bring a torch".equals(chat.messages.get(chat.messages.size() - 1).getMessage()));
        List<String> shown = new ArrayList<String>();
        for (ChatShowBean m : chat.messages) {
            shown.add(m.getMessage());
        }
        assertEquals(List.of("wreck at ten", "bring a torch"), shown);

        chat.findViewById(R.id.view_left).performClick(); // the title's back, with no field touched
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
        assertTrue(chat.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void picturesReachTheRoomAndAClearedHistoryLeavesTheChatOpenAndEmpty() throws Exception {
        SelectGroupMemberActivity picker = makeGroupWithFriends(1);
        Intent open = shadowOf(picker).getNextStartedActivity();
        MultiUserChat muc = new MultiUserChat(partner, picker.targetId + "@groupservice." + AreaBTestSupport.DOMAIN);
        muc.join(other.getUserNo());
        AreaBTestSupport.idleUntil(() -> muc.getOccupantsCount() == 2);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();

        // More → Picture: two picked pictures reach the room in one message, shown in one row
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        StandIns.tapRow(((ChatActivity) chat).faceGrid, 0);
        Members.pickAPicture(chat, shadowOf(chat).getNextStartedActivityForResult(), "wall.jpg", "wreck.jpg");
        Message got = received(m -> "3".equals(m.getSubject()));
        assertNotNull("the room receives the pictures", got);
        assertEquals(2, got.getBody().split(",").length);
        View row = ChatActivityTest.shownRow(chat, 0);
        assertTrue("the row shows both pictures", row.findViewById(0).isShown() && row.findViewById(1).isShown());

        // the title's Info, Clear chat history confirmed, then the info's back: the chat stays, with no rows
        StandIns.tap(chat.findViewById(R.id.view_right));
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        NewChatGroupInfo info = Robolectric.buildActivity(NewChatGroupInfo.class, StandIns.parcel(asked.intent)).setup().get();
        StandIns.tap(info.findViewById(R.id.rl_clean_up_chat));
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
        StandIns.tap(info.findViewById(R.id.view_left));
        shadowOf(chat).receiveResult(asked.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertFalse(chat.isFinishing());
        assertTrue(chat.messages.isEmpty());
    }

    @Test
    public void theOwnerRemovesTwoMembersWithTheirRemoveMarks() throws Exception {
        UserInfo carol = AreaBTestSupport.signUp("carol" + Long.toString(System.nanoTime(), 36), "secret3");
        AreaBTestSupport.befriend(me, carol);
        BlockingQueue<Message> carolInbox = new LinkedBlockingQueue<Message>();
        XMPPConnection carolClient = AreaBTestSupport.client(carol, Message.class, carolInbox);
        SelectGroupMemberActivity picker = makeGroupWithFriends(2);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        StandIns.tap(chat.findViewById(R.id.view_right));
        NewChatGroupInfo info = Robolectric.buildActivity(NewChatGroupInfo.class,
                StandIns.parcel(shadowOf(chat).getNextStartedActivityForResult().intent)).setup().get();
        GridView grid = info.findViewById(R.id.gv_get_member);
        StandIns.await(() -> grid.getCount() == 5); // the owner, two members, the add and delete tiles
        StandIns.tapRow(grid, 4);

        // Cancel keeps the member; OK removes him at the room service, he is told, and the grid drops him
        StandIns.tap(removeMark(grid, other));
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_3));
        for (UserInfo member : new UserInfo[] {other, carol}) {
            StandIns.tap(removeMark(grid, member));
            StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
            StandIns.await(() -> removeMark(grid, member) == null && grid.getCount() > 0);
        }
        assertEquals(3, grid.getCount()); // the owner and the two tiles
        View ownerMark = grid.getChildAt(0).findViewById(R.id.chat_group_item_head);
        assertTrue("the owner's mark shows", ownerMark.isShown() && ownerMark.getWidth() > 0);
        assertEquals("the room service keeps the owner alone", 1,
                ((GroupInfo2) new GroupApi().getRoomInfoById(picker.targetId).getObject()).getMembers().size());
        Message told = received(m -> "13".equals(m.getSubject()));
        assertEquals(picker.targetId, told.getBody());
        StandIns.await("the notice at the member", () -> carolInbox.stream().anyMatch(m -> "13".equals(m.getSubject())));
        carolClient.disconnect();
    }

    /** The remove mark on a member's tile of the group's info, found by his shown name; null once he is not listed. */
    private static View removeMark(GridView grid, UserInfo member) {
        StandIns.await(() -> !grid.isLayoutRequested());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.chat_group_item_name);
            if (name.isShown() && member.getNickName().equals(name.getText().toString())) {
                return grid.getChildAt(i).findViewById(R.id.chat_group_delete_img);
            }
        }
        return null;
    }

    /** Signs the diver on the phone out in the settings, and the given diver in on the sign-in screen, whose start of the chat service reaches the running one. */
    private void signOutAndIn(UserInfo diver) throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        StandIns.tap(setting.findViewById(R.id.button_logout));
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
        EverLoginActivity ever = Robolectric.buildActivity(EverLoginActivity.class, shadowOf(setting).getNextStartedActivity()).setup().visible().get();
        StandIns.tap(ever.findViewById(R.id.tv_register2)); // another account
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(ever).getNextStartedActivity()).setup().visible().get();
        ((EditText) login.findViewById(R.id.account_edit_text)).setText(diver.getUsername());
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(diver.getPassword());
        StandIns.tap(login.findViewById(R.id.login_button));
        AreaBTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedService() != null);
        quiet();
        service.withIntent(shadowOf(login).getNextStartedService()).startCommand(0, 2);
        AreaBTestSupport.idleUntil(() -> XmppConnectionManager.isConnected()
                && String.valueOf(XmppConnectionManager.connection.getUser()).startsWith(diver.getUserNo() + "@"));
    }

    /** Waits for the app's tasks to end: they share one database handle, which each of them closes and opens again. */
    private static void quiet() throws Exception {
        CountDownLatch stored = new CountDownLatch(1);
        SerialTaskExecutor.execute(stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        StandIns.awaitQuiet();
    }

    /** The group chat opened from the group list's one row. */
    private static GroupChatActivity openTheGroup() throws Exception {
        quiet();
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().visible().get();
        ListView list = groups.findViewById(R.id.list_view);
        AreaBTestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(GroupChatActivity.class, shadowOf(groups).getNextStartedActivity()).setup().visible().get();
    }

    /** Waits until the chat service has stored a member's group text and announced it. */
    private static void awaitGroupText(String text) throws Exception {
        AreaBTestSupport.idleUntil(() -> {
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.cybedor.diver.service.ChatService.getgroupmessage".equals(sent.getAction())
                        && text.equals(sent.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.notification_body)))) {
                    return true;
                }
            }
            return false;
        });
    }

    private static void say(ChatActivity chat, String text) throws Exception {
        chat.inputEdit.setText(text);
        StandIns.tap(chat.sendButton);
        AreaBTestSupport.idleUntil(() -> !chat.messages.isEmpty() && text.equals(chat.messages.get(chat.messages.size() - 1).getMessage())
                && "1".equals(chat.messages.get(chat.messages.size() - 1).getSendStatus()));
    }

    private static List<String> texts(ChatActivity chat) {
        List<String> shown = new ArrayList<String>();
        for (ChatShowBean m : chat.messages) {
            shown.add(m.getMessage());
        }
        return shown;
    }

    @Test
    public void textsInAGroupReachAMemberWhoWasSignedOut() throws Exception {
        SelectGroupMemberActivity picker = makeGroupWithFriends(1);
        GroupChatActivity mine = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(picker).getNextStartedActivity()).setup().visible().get();
        say(mine, "wall at nine");
        say(mine, "bring a torch");

        // the friend, away until now, signs in on the phone: the group chat shows both texts, and he replies
        signOutAndIn(other);
        awaitGroupText("bring a torch");
        GroupChatActivity his = openTheGroup();
        AreaBTestSupport.idleUntil(() -> texts(his).size() == 2);
        assertEquals(List.of("wall at nine", "bring a torch"), texts(his));
        say(his, "see you there");

        // signed in again, the group's maker reads the reply
        signOutAndIn(me);
        awaitGroupText("see you there");
        GroupChatActivity again = openTheGroup();
        AreaBTestSupport.idleUntil(() -> texts(again).contains("see you there"));
        assertEquals(List.of("wall at nine", "bring a torch", "see you there"), texts(again));
    }
}
