/*
 * Signs up a viewer and a member under names unique to the run, signs in the viewer, and opens the
 * member's page by username with info type 1. The page loads the member in the background, so the
 * test waits for the member's chat address before it taps anything. The chat button's result is
 * read from the application-wide serviceUser, not from the started intent. The add-friend result
 * is read from the broadcasts the application recorded.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member's page opened from the search results: its chat button opens a chat addressed to the
 * member's address on the chat server, and its add-friend button sends the friend request.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest {

    @Test
    public void chatButtonOpensAChatWithTheMembersChatAddress() throws Exception {
        // A base-36 rendering of the current nanosecond clock gives each run its own account
        // names.
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("viewer" + run, "secret1");
        UserInfo member = AreaBTestSupport.signUp("diver" + run, "secret2");
        // Only the viewer signs in; the member is only looked up.
        AreaBTestSupport.signIn(me);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_name), member.getUsername());
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_infotype), 1);
        MemberInfoActivity screen = Robolectric.buildActivity(MemberInfoActivity.class, open).setup().get();
        // Tapping chat before the address arrives would address an empty jid.
        AreaBTestSupport.idleUntil(() -> !TextUtils.isEmpty(screen.member.getJid()));

        StandIns.tap(screen.findViewById(R.id.member_info_chat_btn));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is held application-wide in serviceUser rather than in the intent's
        // extras.
        assertEquals(AreaBTestSupport.jid(member), TApplication.serviceUser.getChatObjectId());

        // the add-friend button asks the chat service to befriend the member
        StandIns.tap(screen.findViewById(R.id.member_info_send_primary_btn));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken because sign-in and page loading may have recorded
        // broadcasts earlier.
        Intent add = sent.get(sent.size() - 1);
        assertEquals("com.cybedor.diver.service.ChatService.addfriend", add.getAction());
        assertEquals(member.getUserNo(), add.getStringExtra(screen.getString(R.string.intent_friendnumbe)));
    }
}
