/*
 * Runs the contacts screen for a shop-type account and for an unknown user. In the first test,
 * user type "2" is set before sign-in and a friendship is made. The screen must then list that
 * friend on its first page, hold two pages and turn to the second page when the group tab is
 * checked. In the second test, the server refuses the contacts fetch for an unknown user number:
 * the toast carries the server's message, the list is empty and there is a single page.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The contacts screen of shop and coach accounts: it fetches the user's contacts and lists them on
 * its first page; the group tab turns to the group page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void contactsAreListedAndTheGroupTabTurnsThePage() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("shop" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("pal" + run, "secret2");
        // User type "2", set before signIn, is what gives this account two pages; the second
        // test's account has no type set and gets one page.
        me.setUserType("2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, friend);

        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The list fragment and its view exist only after the fetch finishes, so the test waits
        // until both are present.
        AreaBTestSupport.idleUntil(() -> screen.contactListFragment != null && screen.contactListFragment.getView() != null);
        assertNotNull(screen.contacts);
        ListView list = (ListView) screen.contactListFragment.getView();
        assertEquals(1, list.getAdapter().getCount());
        // The adapter's items are the contacts' usernames.
        assertEquals(friend.getUsername(), list.getAdapter().getItem(0));
        assertEquals(2, screen.fragments.size());

        screen.tabGroup.check(R.id.rbtn_tab2);
        // Checking the second tab moves the pager to index 1.
        assertEquals(1, screen.pager.getCurrentItem());
    }

    @Test
    public void refusedFetchShowsTheServersMessageAndAnEmptyList() throws Exception {
        UserInfo unknown = new UserInfo();
        unknown.setUserNo("no-such-user");
        unknown.setUserId("no-such-user");
        AreaBTestSupport.signUp("any" + System.nanoTime(), "secret1");
        AreaBTestSupport.signIn(unknown);

        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        AreaBTestSupport.idleUntil(() -> screen.contactListFragment != null && screen.contactListFragment.getView() != null);
        // The expected text comes from calling findRosters directly with the same user number, so
        // the assertion does not depend on the server's wording.
        assertEquals(new UserApi().findRosters("no-such-user", null, null, null, null).getInfo(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) screen.contactListFragment.getView()).getAdapter().getCount());
        assertEquals("one page for a diver's account", 1, screen.fragments.size());
    }
}
