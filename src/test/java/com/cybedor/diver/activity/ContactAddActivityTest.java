/*
 * Tests the add-contact screen against a server holding two newly signed-up accounts. Before each
 * test, a seeker and a findable account are created, the seeker signs in and the screen is built;
 * search types into the field and clicks the search button. A match must open the results screen
 * with a one-item ConfigBean list. A miss or blank text must toast the matching hint. The scan and
 * group buttons must start the scanner and the member picker.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.UserInfo;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-contact search: an account typed in is looked up among all users and the found diver
 * is offered on the results screen; an unknown or empty search gets its hint.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAddActivityTest {
    /**
     * The account the searches look for, created fresh for every test.
     */
    private UserInfo friend;
    private ContactAddActivity screen;

    @Before
    public void openSearch() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("seeker" + run, "secret1");
        friend = AreaBTestSupport.signUp("found" + run, "secret2");
        AreaBTestSupport.signIn(me);
        screen = Robolectric.buildActivity(ContactAddActivity.class).setup().get();
    }

    /**
     * Types the query and clicks search the way a user would; any lookup is asynchronous, so
     * callers wait for its effect.
     */
    private void search(String text) {
        ((EditText) screen.findViewById(R.id.contact_search_content)).setText(text);
        screen.findViewById(R.id.contact_search_button).performClick();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void foundAccountIsOfferedOnTheResultsScreen() throws Exception {
        search(friend.getUsername());
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the started intent; the wait ends as soon as
        // the search opens an activity.
        AreaBTestSupport.idleUntil(() -> (opened[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull("the results screen opens", opened[0]);
        assertEquals(NewFirendActivity.class.getName(), opened[0].getComponent().getClassName());
        // The found users travel as a serializable ArrayList under the key named by
        // RCE_ActivityResultBody; the cast is unchecked, hence the suppression.
        ArrayList<ConfigBean> found = (ArrayList<ConfigBean>) opened[0].getExtras().getSerializable(screen.getString(R.string.RCE_ActivityResultBody));
        assertEquals(1, found.size());
        assertEquals(friend.getUsername(), found.get(0).getUserName());
        // The session key field carries the nick the results screen shows, which for this account
        // equals its username.
        assertEquals("the nick shown", friend.getUsername(), found.get(0).getSessionKey());
    }

    @Test
    public void unknownOrEmptySearchGetsItsHint() throws Exception {
        search("nobody-" + System.nanoTime());
        String noneFound = screen.getString(R.string.contact_search_no_found);
        AreaBTestSupport.idleUntil(() -> noneFound.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noneFound, ShadowToast.getTextOfLatestToast());
        // A search that finds nobody must not open the results screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        search("   ");
        // The blank query's hint is checked without idling, so it has to be shown during the click
        // itself.
        assertEquals(screen.getString(R.string.contact_search_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanOpensTheScannerAndGroupThePickerWhoseGroupClosesTheScreen() {
        screen.findViewById(R.id.contact_scan_button).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.contact_group_button).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectGroupMemberActivity.class.getName(), picker.getComponent().getClassName());
        // Feeding RESULT_OK back from the group picker must make the add-contact screen finish.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
    }
}
