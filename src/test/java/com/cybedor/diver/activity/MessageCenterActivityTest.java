/*
 * Seeds messages straight into the server's message table, then opens the message center and waits
 * for its all and notices fragments to load. A clicked row starts the message content screen for a
 * result under request code 85. Robolectric does not launch that screen, so the test builds it
 * from the captured intent. The test waits until the screen has reported the message read, and the
 * back key ends it with RESULT_OK. The test then hands that result back to the center itself. The
 * center is expected to mark the row read in each fragment that lists it.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.bean.UserInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/**
 * The message center lists the user's messages from the server; a tapped message opens, is
 * reported read, and comes back read into its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void ownMessagesAreListedAndAnOpenedOneComesBackRead() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("coach" + run, "secret1");
        AreaBTestSupport.signIn(me);
        // Seeds.add returns the stored row as a map, so the status the server writes later can be
        // read from it; "0" is unread and "1" read in these assertions.
        Map<String, Object> notice = Seeds.add(StandIns.api(), "message", "id", "m" + run, "c_user_no", me.getUserNo(), "type", "1",
                "title", "Boat leaves at eight", "content", "See you", "sender", "Reef Shop", "status", "0", "time", "2026-12-16 08:00:00");
        // This message belongs to another user number, so exactly one message must be listed.
        Seeds.add(StandIns.api(), "message", "id", "x" + run, "c_user_no", "someone-else", "type", "1", "title", "Not mine", "status", "0");

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Messages load in the background; the test waits for any message, then asserts exactly
        // one.
        AreaBTestSupport.idleUntil(() -> !center.allFragment.messages.isEmpty());
        assertEquals(1, center.allFragment.messages.size());
        assertEquals("Boat leaves at eight", center.allFragment.messages.get(0).getTitle());

        ListView list = (ListView) center.allFragment.getView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(MessageContentActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The same code is passed back when the result is delivered to the center.
        assertEquals(85, opened.requestCode);

        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class, opened.intent).setup().get();
        assertEquals("See you", ((TextView) content.findViewById(R.id.content)).getText().toString());
        // changed turns true once the read report is done; the server's status is read only after
        // that.
        AreaBTestSupport.idleUntil(() -> content.changed);
        assertEquals("the server keeps it read", "1", notice.get("status"));
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowActivity shadow = shadowOf(content);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        // The result is delivered by hand because the center never really started the content
        // screen.
        center.onActivityResult(85, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("1", center.allFragment.messages.get(0).getStatus());
    }

    /**
     * The notification centre hosts this page through LocalActivityManager, which Robolectric can't
     * start; the page is built alone, so it takes the details' result itself, as the centre's handler would.
     */
    @Test
    public void aNoticeOpenedFromItsTabComesBackReadOnEachTabThatListsIt() throws Exception {
        String me = StandIns.signInDiver("Reader", "3", "").getUserNo();
        String run = Long.toString(System.nanoTime(), 36);
        // Two of the three messages have type "1" and one has type "2"; the all page lists all
        // three and the notices page lists only the two of type "1".
        Map<String, Object> boat = Seeds.add(StandIns.api(), "message", "id", "b" + run, "c_user_no", me, "type", "1",
                "title", "Boat schedule changed", "content", "Nine now", "status", "0");
        Seeds.add(StandIns.api(), "message", "id", "w" + run, "c_user_no", me, "type", "2", "title", "Welcome", "status", "0");
        Seeds.add(StandIns.api(), "message", "id", "f" + run, "c_user_no", me, "type", "1", "title", "Dive fair", "status", "0");

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        StandIns.await(() -> center.allFragment.messages.size() == 3 && center.noticeFragment.messages.size() == 2);
        int[] tabs = { R.id.rbtn_tab1, R.id.rbtn_tab2, R.id.rbtn_tab3 };
        // The order 2, 0, 1 visits every tab and ends on page 1, whose notices list is clicked
        // next.
        for (int page : new int[] { 2, 0, 1 }) { // each tab shows its own page; the notices' stays
            StandIns.tap(center.findViewById(tabs[page]));
            assertEquals(page, center.pager.getCurrentItem());
        }
        ListView notices = (ListView) center.noticeFragment.getView();
        StandIns.await(() -> notices.getChildCount() == 2);
        StandIns.tap(notices.getChildAt(1)); // a row has no click of its own: the list takes it
        // Both pages list the messages with the last seeded first, as the expected string shows,
        // so row 1 of the notices is the boat message.
        notices.performItemClick(notices.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult opened = shadowOf(center).getNextStartedActivityForResult();
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class, opened.intent).setup().get();
        StandIns.await(() -> content.changed);
        assertEquals("1", boat.get("status"));
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // receiveResult matches the result to the started intent and passes it to the center's
        // result handling.
        shadowOf(center).receiveResult(opened.intent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());

        StringBuilder rows = new StringBuilder();
        // One string across both pages lets a single assertion check order and read status on each
        // page.
        for (List<Message> page : Arrays.asList(center.allFragment.messages, center.noticeFragment.messages)) {
            for (Message m : page) {
                rows.append(m.getTitle()).append(' ').append(m.getStatus()).append(", ");
            }
        }
        // Only the boat message reads "1", and it does so on both pages; the other messages stay
        // "0".
        assertEquals("Dive fair 0, Welcome 0, Boat schedule changed 1, Dive fair 0, Boat schedule changed 1, ", rows.toString());
    }

    @Test
    public void recreatedCenterStillListsEachPageAndTakesBackTheReadMessage() throws Exception {
        String me = StandIns.signInDiver("Turner", "3", "").getUserNo();
        String run = Long.toString(System.nanoTime(), 36);
        Seeds.add(StandIns.api(), "message", "id", "n" + run, "c_user_no", me, "type", "1",
                "title", "Night dive", "content", "Bring a torch", "status", "0");
        Seeds.add(StandIns.api(), "message", "id", "w" + run, "c_user_no", me, "type", "2", "title", "Welcome", "status", "0");

        // turned to landscape: the center is built again with the pages it had
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().recreate().get();
        // Two messages in all, and one on the notices page, since only one has type "1".
        StandIns.await(() -> center.allFragment.messages.size() == 2 && center.noticeFragment.messages.size() == 1);
        ListView list = (ListView) center.allFragment.getView();
        StandIns.await(() -> list.getChildCount() == 2);
        // Row 1 of the all page is the night dive, the first message seeded.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult opened = shadowOf(center).getNextStartedActivityForResult();
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class, opened.intent).setup().get();
        StandIns.await(() -> content.changed);
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(center).receiveResult(opened.intent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());

        assertEquals("Night dive", center.allFragment.messages.get(1).getTitle());
        assertEquals("1", center.allFragment.messages.get(1).getStatus());
        // The same message reads "1" in the notices page's only row as well.
        assertEquals("1", center.noticeFragment.messages.get(0).getStatus());
    }
}
