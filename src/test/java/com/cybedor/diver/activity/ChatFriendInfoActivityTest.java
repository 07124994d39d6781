/*
 * Drives the friend chat-settings screen under Robolectric for a signed-in account and checks both
 * what the screen shows and what it stores. The first test seeds a chat-list row through
 * LocalDataDao, toggles the pin checkbox and reads the stored flag back, reopening the screen to
 * see the flag restored. The second test walks from a member page to its chat and into the
 * settings. It then exercises the mute, clear-history and profile rows, holding the serial task
 * queue busy so the profile page's stored-friend lookup lands after the server profile has loaded.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatSettings;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A chat's settings for one friend: pinning the chat to the top is stored on the chat's row and
 * shown again the next time the settings open; it can be undone. Opened from the chat, its rows
 * mute the chat, clear its history and open the partner's profile, whose chat button opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFriendInfoActivityTest {

    /**
     * Builds the settings screen with the partner's JID under the extra key named by the did
     * string resource. Running it through setup means onCreate, onStart and onResume have all run
     * before the caller touches its views. Each call makes a new activity instance, which is how
     * the test checks that the pin state is read back from storage rather than kept in memory.
     */
    private static ChatFriendInfoActivity open(String jid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.did), jid);
        return Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
    }

    @Test
    public void pinnedChatIsStoredAndShownAgain() {
        // A bare UserInfo is enough to sign in here, because this test only touches the local
        // database.
        UserInfo me = new UserInfo();
        me.setUserNo("40001");
        me.setUserId("40001");
        AreaBTestSupport.signIn(me);
        String jid = "40002@" + AreaBTestSupport.DOMAIN;
        ContactBean2 chat = new ContactBean2();
        chat.setNickName(jid);
        chat.setDixunNumber(jid);
        // The chat row must exist before the screen opens, since the pin flag is kept on that row;
        // getChatStick reads the flag back as "1" or "0".
        new LocalDataDao().saveChatListItem(chat);

        ChatFriendInfoActivity settings = open(jid);
        assertFalse(settings.blacklistCheckBox.isChecked());
        // blacklistCheckBox is the pin control on this screen: checking it writes "1" to the chat
        // row at once, with no separate save step.
        settings.blacklistCheckBox.setChecked(true);
        assertEquals("1", new LocalDataDao().getChatStick(jid));
        assertTrue("the pin shows when the settings open again", open(jid).blacklistCheckBox.isChecked());

        // Unpinning through a fresh instance shows that the stored "1" was loaded on open and that
        // unchecking writes "0".
        open(jid).blacklistCheckBox.setChecked(false);
        assertEquals("0", new LocalDataDao().getChatStick(jid));
    }

    @Test
    public void rowsMuteTheChatClearItsHistoryAndOpenTheProfile() throws Exception {
        // A base-36 nanoTime suffix gives the two accounts new names on each run, so repeated
        // sign-ups against the same server do not collide.
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("muter" + run, "secret1");
        UserInfo other = AreaBTestSupport.signUp("muted" + run, "secret2");
        AreaBTestSupport.signIn(me);
        // The member's page, as the new-friends list opens it; its chat; the chat's settings.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class);
        page.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_name), other.getUsername());
        page.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_infotype), 1);
        MemberInfoActivity profile = Robolectric.buildActivity(MemberInfoActivity.class, page).setup().get();
        // The member's JID is filled in asynchronously, and the chat button is only clicked once
        // it is set.
        AreaBTestSupport.idleUntil(() -> !TextUtils.isEmpty(profile.member.getJid()));
        profile.findViewById(R.id.member_info_chat_btn).performClick();
        // Each screen is built from the intent its predecessor started, so the settings receive
        // the same extras the chat passes.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.view_right).performClick();
        ChatFriendInfoActivity settings = Robolectric.buildActivity(ChatFriendInfoActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.mute_layout).performClick();
        assertTrue(settings.friendCheckBox.isChecked());
        // Muting checks friendCheckBox and stores the partner's user number as the global chat
        // state, which loadChatStateGlobal reads back.
        assertEquals("no sound for the partner's messages", other.getUserNo(), ChatSettings.loadChatStateGlobal());

        // the confirm and the toast tell of the cleared history
        StandIns.tap(settings.findViewById(R.id.history_layout));
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear the chat history", ((TextView) confirm.findViewById(R.id.custom_dialog_txt_title)).getText().toString());
        assertEquals("All messages with this friend will be deleted from this phone.",
                ((TextView) confirm.findViewById(R.id.custom_dialog_txt_message)).getText().toString());
        StandIns.tap(confirm.findViewById(R.id.custom_dialog_btn_1));
        // Confirming clears the history asynchronously; the test idles until the screen reports
        // RESULT_OK and only then checks the toast.
        AreaBTestSupport.idleUntil(() -> shadowOf(settings).getResultCode() == Activity.RESULT_OK);
        assertEquals("Chat history cleared", ShadowToast.getTextOfLatestToast());

        // The serial queue may be busy (the chat service's work): the page's lookup of a stored
        // friend then comes after the loaded profile.
        CountDownLatch busy = new CountDownLatch(1);
        // This task blocks the serial queue until the latch is released, so any task queued after
        // it, including the member page's stored-friend lookup, has to wait.
        SerialTaskExecutor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of discarding it.
                Thread.currentThread().interrupt();
            }
        });
        settings.findViewById(R.id.report_friend_layout).performClick();
        MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView nick = (TextView) member.findViewById(R.id.member_info_name);
        // The nickname shown here comes from the server profile, while the stored-friend lookup is
        // still held back.
        AreaBTestSupport.idleUntil(() -> other.getNickName().equals(nick.getText().toString()));
        assertEquals(other.getNickName(), nick.getText().toString());
        // Releasing the latch lets the held lookup run. The marker task queued next can only run
        // after it, so once the marker has run, the lookup has finished.
        busy.countDown();
        AtomicBoolean looked = new AtomicBoolean();
        SerialTaskExecutor.execute(() -> looked.set(true));
        AreaBTestSupport.idleUntil(looked::get);
        // Runs the main-thread work the lookup posted before the chat button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // the page's chat button opens the chat again
        member.findViewById(R.id.member_info_chat_btn).performClick();
        Intent again = shadowOf(member).getNextStartedActivity();
        // The null check turns a missing started intent into an assertion failure instead of a
        // NullPointerException.
        assertEquals(ChatActivity.class.getName(), again == null ? null : again.getComponent().getClassName());
    }
}
