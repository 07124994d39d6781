/*
 * Drives ChatActivity end to end against a chat server. Each test signs up two fresh accounts and
 * connects the second as a raw chat client whose incoming messages collect in partnerInbox. It
 * also runs the app's ChatService for the first account. Chats open through MemberInfoActivity's
 * chat button. Results from the picker, camera, preview and info screens are passed back by hand
 * with shadow receiveResult calls, one screen at a time. Messages reaching the partner are told
 * apart by subject: 2 for voice, 3 for pictures and 21 for contact cards.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.community.Members;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.widget.ConfirmDialog;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.Seeds;

/**
 * The one-to-one chat screen, opened the way a member's profile opens it: typed text is sent to
 * the partner through the chat service, and the partner's answer appears in the list (with no notice
 * while the chat is open); the card picker it opens leaves the partner out. Pictures picked or taken
 * from More reach the partner and show as rows; the Info page's cleared history and cards come back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The account whose app runs the chat screen and ChatService.
     */
    private UserInfo me;
    /**
     * The partner account; it takes part only through the raw connection below, never through the
     * app.
     */
    private UserInfo other;
    /**
     * A chat client logged in as other, used both to receive what the app sends and to send
     * answers back.
     */
    private XMPPConnection partner;
    private ServiceController<ChatService> service;
    /**
     * Gets every Message the partner receives; tests poll it while the looper runs. JUnit makes a
     * new instance for each test, so nothing left over from one test reaches another.
     */
    private final BlockingQueue<Message> partnerInbox = new LinkedBlockingQueue<Message>();

    @Before
    public void signInAndOpenChatServer() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        me = AreaBTestSupport.signUp("alice" + run, "secret1");
        other = AreaBTestSupport.signUp("bob" + run, "secret2");
        // Signs the first account in again after both sign-ups, so the chat service and the
        // screens run as me.
        AreaBTestSupport.signIn(me);

        partner = AreaBTestSupport.client(other, Message.class, partnerInbox);
        service = AreaBTestSupport.startChatService();
    }

    @After
    public void closeAll() {
        // The chat service and the partner connection are closed after every test, so the next
        // test's fresh accounts start with no open session.
        service.destroy();
        partner.disconnect();
    }


    /**
     * Opens the chat with this test's partner.
     */
    private ActivityController<ChatActivity> openChatFromProfile() throws Exception {
        return openChatFromProfile(other);
    }

    /** The member's page, as the new-friends list opens it, and the chat its chat button opens. */
    public static ActivityController<ChatActivity> openChatFromProfile(UserInfo other) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class);
        page.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_name), other.getUsername());
        page.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_infotype), 1);
        MemberInfoActivity profile = Robolectric.buildActivity(MemberInfoActivity.class, page).setup().get();
        // The profile loads the member asynchronously; the chat button is tapped only once the
        // member's jid is set.
        AreaBTestSupport.idleUntil(() -> !TextUtils.isEmpty(profile.member.getJid()));
        profile.findViewById(R.id.member_info_chat_btn).performClick();
        // setup runs create, start and resume on the intent that the chat button started.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
    }

    @Test
    public void typedTextReachesThePartnerAndTheAnswerIsListedWithoutANotice() throws Exception {
        ActivityController<ChatActivity> controller = openChatFromProfile();
        final ChatActivity chat = controller.get();
        // The chat is the screen on top, as Android tells the chat service.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(chat, ChatActivity.class);
        // With the chat as the top task, the service can tell this chat is on screen, which the
        // no-notice assertion below depends on.
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

        StandIns.tap(chat.inputEdit);
        chat.inputEdit.setText("see you at the boat");
        // one row across the bar that the chat hides where it can't be written to; the box takes the width left
        assertEquals(chat.bottomBar.getWidth(), 3 * chat.findViewById(R.id.id_toolbar_voice).getWidth()
                + chat.inputEdit.getWidth() + chat.sendButton.getWidth());
        StandIns.tap(chat.sendButton);
        final Message[] got = new Message[1];
        // poll removes the message, so the one-slot array keeps it for the assertions; the looper
        // runs between polls so the send can complete.
        AreaBTestSupport.idleUntil(() -> (got[0] = partnerInbox.poll()) != null);
        assertNotNull("the partner receives the typed text", got[0]);
        assertEquals("see you at the boat", got[0].getBody());
        assertEquals("", chat.inputEdit.getText().toString());
        // A send status of "1" marks the row once the service has answered; waiting for it keeps
        // the asserts below from seeing the pending row.
        AreaBTestSupport.idleUntil(() -> !chat.messages.isEmpty() && "1".equals(chat.messages.get(0).getSendStatus()));
        ChatShowBean sent = chat.messages.get(0);
        assertEquals("see you at the boat", sent.getMessage());
        assertEquals("1", sent.getIsMine());
        assertEquals("the service's answer marks the row as sent", "1", sent.getSendStatus());

        Message answer = new Message(AreaBTestSupport.jid(me), Message.Type.chat);
        answer.setBody("ok, nine o'clock");
        // Text goes out with subject "1", unlike the voice ("2") and picture ("3") messages
        // further on.
        answer.setSubject("1");
        answer.setProperty("username", other.getUsername()); // the sender's account, as its app puts it
        answer.setProperty("chat_object_nick", "Bob");
        answer.setProperty("chat_object_portrait", "");
        answer.setProperty("send_time", "2026-12-16 08:00:00");
        partner.sendPacket(answer);
        AreaBTestSupport.idleUntil(() -> chat.messages.size() == 2);
        assertEquals(2, chat.messages.size());
        assertEquals("ok, nine o'clock", chat.messages.get(1).getMessage());
        // isMine "0" marks a received row, against "1" for the row sent above.
        assertEquals("0", chat.messages.get(1).getIsMine());
        // the service handles a second answer once it is done with the first one's notice
        answer.setBody("bring a torch");
        // The same Message object goes out again with only its body changed.
        partner.sendPacket(answer);
        AreaBTestSupport.idleUntil(() -> chat.messages.size() == 3);
        // Null from getNotification(19900523) means the service posted no notice under that id for
        // either answer.
        assertNull("no notice for a message from the open chat's partner", shadowOf((NotificationManager)
                chat.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(19900523));
        // Runs the rest of the lifecycle so the activity is torn down before closeAll destroys the
        // service.
        controller.pause().stop().destroy();
    }

    @Test
    public void pasteWithNothingCopiedKeepsTheTypedText() throws Exception {
        ActivityController<ChatActivity> controller = openChatFromProfile();
        ChatActivity chat = controller.get();
        StandIns.tap(chat.inputEdit);
        chat.inputEdit.setText("see you");
        // Calls the same handler as the input's context menu Paste; with an empty clipboard the
        // text must stay as typed.
        chat.inputEdit.onTextContextMenuItem(android.R.id.paste); // the input's Paste, with nothing copied
        assertEquals("see you", chat.inputEdit.getText().toString());
        ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).setText(" at nine");
        chat.inputEdit.onTextContextMenuItem(android.R.id.paste);
        assertEquals("see you at nine", chat.inputEdit.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theVoiceEmojiAndMorePanelsOpenFromTheirButtonsAndDoTheirJobs() throws Exception {
        ActivityController<ChatActivity> controller = openChatFromProfile();
        ChatActivity chat = controller.get();
        // Voice: the record icon, pressed where the panel shows it and released after a second, sends a voice message
        StandIns.tap(chat.findViewById(R.id.id_toolbar_more));
        // The panel holding recordIcon was opened by the tap above; the icon's window position is
        // read after that, so the touch hits its centre.
        int[] at = new int[2];
        chat.recordIcon.getLocationInWindow(at);
        float x = at[0] + chat.recordIcon.getWidth() / 2f;
        float y = at[1] + chat.recordIcon.getHeight() / 2f;
        // Touches go to the decor view, so hit testing routes them to the icon as a finger's
        // would.
        View window = chat.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The recorder's duration is polled while the looper runs, so the press has recorded over
        // 1100 before the release.
        AreaBTestSupport.idleUntil(() -> chat.recorder.getCurrentDuration() > 1100); // shorter ones are not sent
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        final Message[] got = new Message[1];
        AreaBTestSupport.idleUntil(() -> (got[0] = partnerInbox.poll()) != null);
        assertNotNull("the partner receives the voice message", got[0]);
        assertEquals("2", got[0].getSubject());
        // The content property holds the recorded length as a string, over 1000 here.
        assertTrue("with its length", Long.parseLong((String) got[0].getProperty("content")) > 1000);
        assertFalse("the sent recording closes the panel", chat.voicePanel.isShown());
        // and the title's Info opens the partner's info again
        StandIns.tap(chat.findViewById(R.id.view_right));
        assertEquals(ChatFriendInfoActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // Emoji (its tap lays the list out again, with the sent voice row): a tapped face goes into the text box
        StandIns.tap(chat.findViewById(R.id.id_toolbar_emoji));
        // The first grid cell is the alias [emoji_000]; the text box must hold that alias's emoji
        // from EmojiTable, not the alias itself.
        StandIns.tapRow((GridView) chat.faceView.findViewById(R.id.faces_grid), 0);
        assertEquals(EmojiTable.aliasToEmoji.get("[emoji_000]"), chat.inputEdit.getText().toString());

        // More: the menu shows each of its items whole, and the list keeps its room
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        // The tap above opened the More menu, and its items fill faceGrid.
        GridView menu = chat.faceGrid;
        // Equal counts mean each adapter item has a child view on the grid; the last child's
        // bottom within the grid's height means it is not cut off.
        assertEquals(menu.getCount(), menu.getChildCount());
        assertTrue(menu.getChildAt(menu.getChildCount() - 1).getBottom() <= menu.getHeight());
        // The message list keeps some height while the menu is open.
        assertTrue(chat.refreshListView.getHeight() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void theCardPickerLeavesOutTheChatPartner() throws Exception {
        UserInfo card = AreaBTestSupport.signUp("carol" + Long.toString(System.nanoTime(), 36), "secret3");
        AreaBTestSupport.befriend(me, other);
        AreaBTestSupport.befriend(me, card);
        // The looper runs until findRosters reports both friendships on the server, before the
        // chat opens.
        AreaBTestSupport.idleUntil(() -> ((List<?>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject()).size() == 2);
        ActivityController<ChatActivity> controller = openChatFromProfile();
        ChatActivity chat = controller.get();
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        // Position 4 of the More grid starts SelectContactsActivity, the same mapping
        // moreGridItemsOpenTheirScreens checks.
        chat.faceGrid.performItemClick(null, 4, 4);
        SelectContactsActivity picker = Robolectric.buildActivity(SelectContactsActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        // Of the two friends only card is listed, so the chat partner has been left out.
        AreaBTestSupport.idleUntil(() -> picker.contacts.size() == 1);
        assertEquals(1, picker.contacts.size());
        assertEquals(card.getUserNo(), picker.contacts.get(0).getUserNo());
        controller.pause().stop().destroy();
    }

    /** The chat's row of the message at position, as the list shows it. */
    static View shownRow(ChatActivity chat, int position) {
        // Waits for layout to settle, then turns the message position into a child index. Header
        // views come first and children start at the first visible position. For example, with one
        // header and first visible position 0, position 1 gives child 2.
        ListView list = (ListView) chat.refreshListView.getRefreshableView();
        StandIns.await(() -> !list.isLayoutRequested());
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /**
     * Each call takes one message from partnerInbox and checks that it is a picture.
     */
    private Message pictureAtThePartner() throws Exception {
        final Message[] got = new Message[1];
        AreaBTestSupport.idleUntil(() -> (got[0] = partnerInbox.poll()) != null);
        assertNotNull("the partner receives the picture", got[0]);
        assertEquals("3", got[0].getSubject());
        return got[0];
    }

    @Test
    public void twoPicturesPickedFromMoreReachThePartnerInOneRow() throws Exception {
        ChatActivity chat = openChatFromProfile().get();
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        StandIns.tapRow(chat.faceGrid, 0); // Picture
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The picker is started for result with request code 29, and the answer has to come back
        // under the same code.
        assertEquals(29, pick.requestCode);
        Members.pickAPicture(chat, pick, "wall.jpg", "wreck.jpg");

        // Both pictures travel in one message, their upload paths joined by commas.
        String[] urls = pictureAtThePartner().getBody().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0] + " " + urls[1], urls[0].startsWith("/upload/") && urls[1].startsWith("/upload/"));
        assertEquals(1, chat.messages.size());
        View row = shownRow(chat, 0);
        // The row's image views have ids 0, 1 and 2; a two-picture row shows the first two and
        // hides the third.
        assertTrue("the row shows both pictures", row.findViewById(0).isShown() && row.findViewById(1).isShown());
        assertFalse(row.findViewById(2).isShown());

        // the picker's camera tile: the picture taken and kept in its preview reaches the partner too
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        StandIns.tapRow(chat.faceGrid, 0);
        pick = shadowOf(chat).getNextStartedActivityForResult();
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick.intent).setup().get();
        // The photo grid gets its adapter once the photos are loaded; its first tile is the
        // camera.
        StandIns.await(() -> picker.photoGrid.getAdapter() != null);
        StandIns.tapRow(picker.photoGrid, 0);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        ImagePreviewActivity preview = keepAShot(picker, camera);
        // Results go back one screen at a time: preview to picker under the picker's request, then
        // picker to chat under the chat's request.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(pictureAtThePartner().getBody().startsWith("/upload/"));
    }

    /** The camera, as the opener asked for it, writes its shot; the preview it then opens keeps it. */
    public static ImagePreviewActivity keepAShot(Activity opener, ShadowActivity.IntentForResult camera) throws Exception {
        // The camera writes where EXTRA_OUTPUT points; the folder is created first, then a 40 by
        // 30 JPEG is written there.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with an empty intent, so the opener has to read the shot from the file
        // it named.
        shadowOf(opener).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // peek leaves the preview's request queued, so callers can still take it with
        // getNextStartedActivityForResult, as both picture tests do.
        ShadowActivity.IntentForResult asked = shadowOf(opener).peekNextStartedActivityForResult();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, asked.intent).setup().get();
        // The preview loads its bitmap asynchronously; bt_right is tapped only once the bitmap is
        // there, and that tap sets the result the caller passes on.
        StandIns.await(() -> preview.bitmap != null);
        StandIns.tap(preview.findViewById(R.id.bt_right));
        return preview;
    }

    @Test
    public void aPictureTakenFromMoreAndOneFromThePartnerShowInTheChat() throws Exception {
        ChatActivity chat = openChatFromProfile().get();
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        // Position 1 is the camera, matching ACTION_IMAGE_CAPTURE in
        // moreGridItemsOpenTheirScreens.
        StandIns.tapRow(chat.faceGrid, 1); // Camera
        ImagePreviewActivity preview = keepAShot(chat, shadowOf(chat).getNextStartedActivityForResult());
        // The chat's next request for result is the preview that keepAShot left queued.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Message sent = pictureAtThePartner();
        assertTrue(sent.getBody(), sent.getBody().startsWith("/upload/"));

        // the partner sends it back: both rows show their picture
        Message back = new Message(AreaBTestSupport.jid(me), Message.Type.chat);
        // The same upload path comes back with picture subject "3", so both the sent row and the
        // received row load the same picture.
        back.setBody(sent.getBody());
        back.setSubject("3");
        back.setProperty("username", other.getUsername());
        back.setProperty("send_time", "2026-12-16 08:00:00");
        partner.sendPacket(back);
        AreaBTestSupport.idleUntil(() -> chat.messages.size() == 2);
        for (int i = 0; i < 2; i++) {
            int row = i;
            // Pictures load asynchronously, so each row is awaited until its ImageView has a
            // drawable; the row is then looked up again, since the list may have been laid out
            // anew.
            StandIns.await("row " + i + "'s picture", () -> ((ImageView) shownRow(chat, row).findViewById(R.id.imageView)).getDrawable() != null);
            View picture = shownRow(chat, i).findViewById(R.id.imageView);
            assertTrue("row " + i + " shows its picture", picture.isShown() && picture.getWidth() > 0);
        }
    }

    /** The title's Info as Android runs it: the chat stops, the info page does its part, and its result reaches the chat as it starts again. */
    private static ChatFriendInfoActivity openInfo(ActivityController<ChatActivity> controller) {
        // The chat is paused and stopped before the info page is built, so it stays stopped while
        // that page runs, as on a device.
        StandIns.tap(controller.get().findViewById(R.id.view_right));
        controller.pause().stop();
        return Robolectric.buildActivity(ChatFriendInfoActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * Back is tapped only if the info page has not finished by itself. The chat then restarts,
     * gets the result and resumes, the order in which Android delivers onActivityResult.
     */
    private static void backFrom(ChatFriendInfoActivity info, ActivityController<ChatActivity> controller) {
        if (!info.isFinishing()) {
            StandIns.tap(info.findViewById(R.id.view_left));
        }
        controller.restart();
        shadowOf(controller.get()).receiveResult(info.getIntent(),
                shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        controller.resume();
    }

    @Test
    public void theInfoPageClearsTheHistoryAndSendsTwoCards() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo carol = AreaBTestSupport.signUp("carol" + run, "secret3");
        UserInfo dave = AreaBTestSupport.signUp("dave" + run, "secret4");
        AreaBTestSupport.befriend(me, carol);
        AreaBTestSupport.befriend(me, dave);
        ActivityController<ChatActivity> controller = openChatFromProfile();
        ChatActivity chat = controller.get();
        chat.inputEdit.setText("see you at the boat");
        StandIns.tap(chat.sendButton);
        AreaBTestSupport.idleUntil(() -> !chat.messages.isEmpty() && "1".equals(chat.messages.get(0).getSendStatus()));
        // a picture from More, its result given as Android gives it: after onStart, before onResume
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        StandIns.tapRow(chat.faceGrid, 0);
        // Stopping and restarting before pickAPicture makes the result arrive after onStart and
        // before onResume.
        controller.pause().stop().restart();
        Members.pickAPicture(chat, shadowOf(chat).getNextStartedActivityForResult(), "wall.jpg");
        controller.resume();
        // Two rows, the text and the picture, both marked sent.
        AreaBTestSupport.idleUntil(() -> chat.messages.size() == 2 && "1".equals(chat.messages.get(1).getSendStatus()));

        // Clear the chat history, cancelled once, then confirmed, then back: the chat shows nothing
        ChatFriendInfoActivity info = openInfo(controller);
        StandIns.tap(info.findViewById(R.id.history_layout));
        // Button 3 of the confirm dialog cancels and button 1 confirms; after the cancel the local
        // store still has the chat's messages.
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_3));
        assertTrue("Cancel keeps the history", new LocalDataDao().hasChatMessages(info.userJid));
        StandIns.tap(info.findViewById(R.id.history_layout));
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
        // The info page reports the clear with RESULT_OK, which backFrom hands to the chat.
        StandIns.await(() -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
        backFrom(info, controller);
        // On that result the chat empties its list but stays open.
        StandIns.await(chat.messages::isEmpty);
        assertFalse(chat.isFinishing());

        // Send contact cards: two picked contacts reach the partner as cards and show as rows
        ChatFriendInfoActivity cards = openInfo(controller);
        // Tapping this layout starts the contact picker for result.
        StandIns.tap(cards.findViewById(R.id.chat_log_clear_layout));
        ShadowActivity.IntentForResult asked = shadowOf(cards).getNextStartedActivityForResult();
        SelectContactsActivity picker = Robolectric.buildActivity(SelectContactsActivity.class, asked.intent).setup().get();
        // Both friends made at the start of this test are listed.
        AreaBTestSupport.idleUntil(() -> picker.contacts.size() == 2);
        StandIns.tapRow(picker.listView, 0);
        StandIns.tapRow(picker.listView, 1);
        StandIns.tap(picker.findViewById(R.id.view_right));
        // The picker's result goes to the info page first; backFrom then passes the info page's
        // result to the chat, and only after that do the cards reach the partner.
        shadowOf(cards).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        backFrom(cards, controller);
        List<Message> got = new ArrayList<Message>();
        // Messages with other subjects are dropped; the wait ends once two subject-21 cards are
        // in.
        AreaBTestSupport.idleUntil(() -> {
            Message m = partnerInbox.poll();
            if (m != null && "21".equals(m.getSubject())) {
                got.add(m);
            }
            return got.size() == 2;
        });
        assertEquals(2, got.size());
        JSONObject[] card = {new JSONObject(got.get(0).getBody()), new JSONObject(got.get(1).getBody())};
        // Each card's username holds a picked contact's user number.
        assertEquals(Set.of(carol.getUserNo(), dave.getUserNo()), Set.of(card[0].getString("username"), card[1].getString("username")));
        // The history was cleared, so the two card rows are the only rows.
        AreaBTestSupport.idleUntil(() -> chat.messages.size() == 2);
        // the two cards are sent side by side, so their rows may stand in either order
        assertEquals(Set.of(card[0].getString("nickName"), card[1].getString("nickName")),
                Set.of(((TextView) shownRow(chat, 0).findViewById(R.id.title)).getText().toString(),
                        ((TextView) shownRow(chat, 1).findViewById(R.id.title)).getText().toString()));
        controller.pause().stop().destroy();
    }

    @Test
    public void moreGridItemsOpenTheirScreens() throws Exception {
        ActivityController<ChatActivity> controller = openChatFromProfile();
        ChatActivity chat = controller.get();
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        // Each item is clicked in turn. The next started activity is recorded by its short class
        // name, by its action when it has no component, or as null when nothing started.
        String[] opened = new String[chat.faceGrid.getCount()];
        for (int i = 0; i < opened.length; i++) {
            chat.faceGrid.performItemClick(null, i, i);
            Intent next = shadowOf(chat).getNextStartedActivity();
            opened[i] = next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
        }
        // The third item starts no screen; it shows a dialog instead, checked below.
        assertArrayEquals(new String[] { ".activity.SelectPhotoActivity", MediaStore.ACTION_IMAGE_CAPTURE, null,
                ".activity.CheckMyCollectionActivity", ".activity.SelectContactsActivity", ".activity.ShareDiveRecordAcitivity" }, opened);
        assertTrue("the video item asks for the video's source", ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        controller.pause().stop().destroy();
    }

    @Test
    public void aCollectedTourPickedFromTheMenuIsSharedWithItsId() throws Exception {
        String tour = "t-" + System.nanoTime();
        // The tour is seeded on the server and then collected, so it is listed among the user's
        // collections.
        Seeds.add(StandIns.api(), "tour", "id", tour, "title", "Komodo week", "collect_num", "0");
        ContentApi.addCollect(tour, "4", "1");
        ChatActivity chat = openChatFromProfile().get();
        // the menu's collection item opens the picker for result 50
        StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
        GridView menu = chat.faceGrid;
        // The item is found by its label rather than its position; getView builds a fresh view to
        // read the label from.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("Favourites".equals(((TextView) item.findViewById(R.id.item_label)).getText().toString())) {
                menu.performItemClick(item, i, i);
            }
        }
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(50, asked.requestCode);
        CheckMyCollectionActivity pick = Robolectric.buildActivity(CheckMyCollectionActivity.class, asked.intent).setup().get();
        // The collection counts load asynchronously; tapping the dive tour count then opens
        // CollectDiveTourActivity for result.
        StandIns.await(() -> pick.collectionInfo != null);
        pick.findViewById(R.id.collect_divetour_count).performClick();
        ShadowActivity.IntentForResult listed = shadowOf(pick).getNextStartedActivityForResult();
        CollectDiveTourActivity tours = Robolectric.buildActivity(CollectDiveTourActivity.class, listed.intent).setup().get();
        StandIns.await(() -> !tours.tours.isEmpty());
        ListView rows = (ListView) tours.listView.getRefreshableView();
        // Calls the row listener directly for position 0, the only collected tour, without a
        // touch.
        rows.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        // Results go back up the chain, tours to the collection picker and the picker to the chat,
        // and only then does the share go out.
        shadowOf(pick).receiveResult(listed.intent, shadowOf(tours).getResultCode(), shadowOf(tours).getResultIntent());
        shadowOf(chat).receiveResult(asked.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        // the share reaches the partner with the tour's id and type
        final Message[] got = new Message[1];
        AreaBTestSupport.idleUntil(() -> (got[0] = partnerInbox.poll()) != null);
        assertNotNull("the partner receives the share", got[0]);
        JSONObject share = new JSONObject(got[0].getBody());
        assertEquals("Komodo week", share.getString("title"));
        assertEquals(tour, share.getString("content_id"));
        assertEquals("3", share.getString("content_type"));

        // sent back by the partner, the share shows the tour's title and text, and opens the tour
        Message back = new Message(AreaBTestSupport.jid(me), Message.Type.chat);
        back.setBody(got[0].getBody());
        back.setSubject(got[0].getSubject());
        back.setProperty("username", other.getUsername());
        back.setProperty("send_time", "2026-12-16 08:00:00");
        partner.sendPacket(back);
        AreaBTestSupport.idleUntil(() -> chat.messages.size() == 2);
        ListView list = (ListView) chat.refreshListView.getRefreshableView();
        // The index counts the header views; one past them is the share received back.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals(chat.getString(R.string.tour_title_text), ((TextView) row.findViewById(R.id.share_title_tv)).getText().toString());
        assertTrue(share.getString("text_content").length() > 0);
        assertEquals(share.getString("text_content"), ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        View notice = row.findViewById(R.id.share_title_tv);
        // Climbs from the title to its first ancestor with a click listener, the view whose click
        // opens the tour.
        while (!notice.hasOnClickListeners()) {
            notice = (View) notice.getParent();
        }
        notice.performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(DiverTourDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened tour screen gets the tour id under the intent_extra_data_id extra.
        assertEquals(tour, opened.getStringExtra(chat.getString(R.string.intent_extra_data_id)));
    }
}
