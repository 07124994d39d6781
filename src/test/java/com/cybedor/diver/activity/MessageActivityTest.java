/*
 * Drives the messages screen against a local database opened for the user number set before each
 * test. requestFrom stores an unread friend request, and badgeAfterOpening opens a fresh screen,
 * pumps the main looper for a fixed time, reads the badge, and destroys the screen again. The
 * contacts-tab tests sign up real accounts on the server and sign in over that user. They open the
 * tab through contactsTab and read each row's count through count, building row views straight
 * from the adapter. Reloads are triggered by sending the same broadcast actions the chat service
 * uses.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.List;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The messages screen's badge counts the friend requests not yet read: hidden at none, the number
 * up to 99, then "99+". Its contacts tab lists the diver's friends under the new-friends row.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Runs before every test, so requestFrom always has a signed-in user and a database to write
     * to.
     */
    @Before
    public void signedIn() {
        UserInfo me = new UserInfo();
        me.setUserNo("10001");
        me.setUserId("10001");
        me.setUsername("alice");
        TApplication.setUserInfo(me);
        // Opened under the same number as the user set just above.
        DatabaseManager.createDatabase("10001");
    }

    /** Stored as a friend request from another diver arrives (unread, state "2"). */
    private static void requestFrom(int n) {
        ConfigBean request = new ConfigBean();
        // For n = 1 the request comes from address "20001@" plus the domain, with user number
        // "20001" in the phone field.
        request.setPassword((20000 + n) + "@" + AreaBTestSupport.DOMAIN);
        request.setPhone(String.valueOf(20000 + n));
        request.setEmail("diver" + n);
        request.setSessionKey("Diver " + n);
        // "2" marks the request unread; the new-friends screen test expects it to become "3" once
        // accepted.
        request.setLastLoginTime("2");
        request.setLanguage("0");
        request.setCookie("0");
        request.setUserKey("1");
        new LocalDataDao().saveNewFriend(request);
    }

    private static String badgeAfterOpening() throws Exception {
        // setup takes the screen through create, start and resume before it is returned.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity screen = controller.get();
        // Fifty rounds of idling plus a 50 ms sleep give the background load about 2.5 s to post
        // its count; the wait is fixed and does not check any condition.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A hidden badge reads as "", so "hidden" and "no text" compare alike.
        String badge = screen.titleText.getVisibility() == View.VISIBLE ? screen.titleText.getText().toString() : "";
        // Tearing the screen down means each call reads a newly created screen that counts the
        // stored requests again.
        controller.pause().stop().destroy();
        return badge;
    }

    @Test
    public void badgeShowsUnreadRequestsUpTo99() throws Exception {
        // Before any request the badge must be hidden.
        assertEquals("no unread request hides the badge", "", badgeAfterOpening());
        requestFrom(1);
        requestFrom(2);
        assertEquals("2", badgeAfterOpening());
        // Requests 3 to 100 add 98 more to the 2 already stored, giving 100 unread, which is above
        // 99 and so expected as "99+".
        for (int n = 3; n <= 100; n++) {
            requestFrom(n);
        }
        assertEquals("99+", badgeAfterOpening());
    }

    /** The contacts tab, opened by its radio button once the screen is up. */
    private static View contactsTab(MessageActivity screen) {
        // The contacts tab sits behind this radio button.
        StandIns.tap(screen.findViewById(R.id.rb_message_question));
        // Each part is checked in turn: the fragment in the container, then its view, then the
        // list inside it. A later check is only reached once the earlier one is not null.
        StandIns.await("the contacts tab", () -> screen.getSupportFragmentManager().findFragmentById(R.id.home_main_container) != null
                && screen.getSupportFragmentManager().findFragmentById(R.id.home_main_container).getView() != null
                && screen.getSupportFragmentManager().findFragmentById(R.id.home_main_container).getView().findViewById(R.id.listview_main_topic) != null);
        return screen.getSupportFragmentManager().findFragmentById(R.id.home_main_container).getView();
    }

    /** The count a contacts row shows ("" when it shows none). */
    private static String count(ListView rows, int position) {
        // A row is built fresh from the adapter, so the count can be read without the list laying
        // out its children.
        TextView count = (TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void aFriendRequestWhileTheSearchFindsNoOneClearsTheNewFriendsCount() throws Exception {
        UserInfo me = AreaBTestSupport.signUp("msg" + Long.toString(System.nanoTime(), 36), "secret1");
        AreaBTestSupport.signIn(me);
        requestFrom(1);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View tab = contactsTab(screen);
        ListView rows = (ListView) tab.findViewById(R.id.listview_main_topic);
        // With one stored request and no friends, the list holds only the new-friends row, and
        // that row shows "1".
        StandIns.await("the new-friends row's count", () -> rows.getAdapter().getCount() == 1 && "1".equals(count(rows, 0)));

        EditText search = (EditText) tab.findViewById(R.id.edittext_topic_search);
        search.setText("nobody");
        // While searching, the new-friends row is left out, so a query that matches no one leaves
        // the list empty.
        assertEquals(0, rows.getAdapter().getCount());
        // the chat service stores the next request and tells the screens
        requestFrom(2);
        // This is the action that tells the screens a new request was stored.
        screen.sendBroadcast(new Intent("com.cybedor.diver.contanttab.getnewfriend"));
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("");
        assertEquals(1, rows.getAdapter().getCount());
        // Once the search is cleared, the new-friends row returns showing no count, even though
        // two requests are stored.
        assertEquals("", count(rows, 0));
    }

    @Test
    public void aFriendWhoRemovesTheDiverLeavesTheContactsTabWhenItReloads() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("msg" + run, "secret1");
        UserInfo ann = AreaBTestSupport.signUp("ann" + run, "secret2");
        UserInfo ben = AreaBTestSupport.signUp("ben" + run, "secret3");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, ann);
        AreaBTestSupport.befriend(me, ben);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView rows = (ListView) contactsTab(screen).findViewById(R.id.listview_main_topic);
        // Three rows: the new-friends row and the two friends.
        StandIns.await("both friends under the new-friends row", () -> rows.getAdapter().getCount() == 3);

        // Ben takes the diver off his contacts: the server's roster keeps Ann alone
        XMPPConnection bens = AreaBTestSupport.client(ben);
        Roster roster = bens.getRoster();
        roster.removeEntry(roster.getEntry(AreaBTestSupport.jid(me)));
        bens.disconnect();
        // The test waits for the server's roster to drop to one entry before triggering a reload;
        // otherwise the reload could still fetch both friends.
        StandIns.await("the server's roster", () -> ((List<?>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject()).size() == 1);
        // a message stored by the chat service reloads the tab
        screen.sendBroadcast(new Intent("com.cybedor.diver.service.ChatService.updateui"));
        StandIns.await("Ben's row gone", () -> rows.getAdapter().getCount() == 2);
        // Row 0 is the new-friends row, so the remaining friend is row 1.
        assertEquals(ann.getUsername(), ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void aFriendTheSearchPutsFirstIsOfferedForDeletion() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("msg" + run, "secret1");
        UserInfo ann = AreaBTestSupport.signUp("ann" + run, "secret2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, ann);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View tab = contactsTab(screen);
        ListView rows = (ListView) tab.findViewById(R.id.listview_main_topic);
        StandIns.await("the friend under the new-friends row", () -> rows.getAdapter().getCount() == 2);

        // the search leaves the new-friends row out: Ann is the first row, and held down she is
        // offered for deletion
        ((EditText) tab.findViewById(R.id.edittext_topic_search)).setText("ANN");
        StandIns.row(rows, 0).performLongClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        // The long press must open the confirm dialog and leave it showing.
        assertTrue(asked instanceof ConfirmDialog && asked.isShowing());
    }
}
