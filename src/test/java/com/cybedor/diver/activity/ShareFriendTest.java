/*
 * Signs up two accounts, befriends them and opens the share-to-friend screen, which must list the
 * one friend before anything is tapped. Sending with no friend picked must show the error toast.
 * After the first row is tapped, sending starts ChatActivity, sets the application's chat object
 * to the friend's jid and finishes the screen.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing to a friend: the user's contacts are offered, sending with none picked gets its message,
 * and the picked friend's chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFriendTest {

    @SuppressWarnings("unchecked")
    @Test
    public void pickedFriendsChatOpensAndNoPickGetsItsMessage() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("sharer" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("mate" + run, "secret2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, friend);
        // The screen shows the stored list and the server's, whichever comes last: the contacts
        // screen has stored them, so both agree.
        new LocalDataDao().saveFriendList((ArrayList<ContactBean3>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject());

        ShareFriend screen = Robolectric.buildActivity(ShareFriend.class).setup().get();
        // The wait also requires the friend's extra user info to be non-empty, so the list has
        // finished loading and not only shown the row.
        AreaBTestSupport.idleUntil(() -> screen.friends.size() == 1 && !screen.friends.get(0).getUserInfoExtra().isEmpty());
        screen.findViewById(R.id.view_right).performClick();
        assertEquals(screen.getString(R.string.share_send_billboard_err), ShadowToast.getTextOfLatestToast());

        // tapRow picks the first friend, so the same right view now sends instead of showing the
        // error toast.
        StandIns.tapRow(screen.friendList, 0);
        screen.findViewById(R.id.view_right).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat peer is read from the application-wide serviceUser, which must hold the jid
        // AreaBTestSupport builds for the friend once the share screen has started the chat.
        assertEquals(AreaBTestSupport.jid(friend), TApplication.serviceUser.getChatObjectId());
        assertTrue(screen.isFinishing());
    }
}
