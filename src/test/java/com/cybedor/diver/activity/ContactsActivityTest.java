package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contacts list: the fixed rows (new friends, groups, company) come first, then the user's
 * contacts from the server; a search shows only the contacts whose name holds the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @Test
    public void contactsAreListedAfterTheFixedRowsAndSearchFiltersThem() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("list" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("reef" + run, "secret2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, friend);

        // The stored list (read on the serial executor, still empty) is held back until the
        // server's is shown: coming last, it must not replace it.
        CountDownLatch held = new CountDownLatch(1);
        SerialTaskExecutor.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        AreaBTestSupport.idleUntil(() -> screen.displayList.size() == 4);
        held.countDown();
        CountDownLatch stored = new CountDownLatch(1);
        SerialTaskExecutor.execute(stored::countDown);
        StandIns.await(() -> stored.getCount() == 0);
        assertEquals(4, screen.listView.getAdapter().getCount());
        assertEquals(screen.getString(R.string.system_friend), screen.displayList.get(0).getNickName());
        assertEquals(friend.getUsername(), screen.displayList.get(3).getNickName());
        // The fixed rows open new friends, the records to confirm and the services.
        for (int row = 0; row < 3; row++) {
            StandIns.tapRow(screen.listView, row);
        }
        assertEquals(List.of(NewFriendsActivity.class.getName(), ConfirmRecordActivity.class.getName(),
                ServicesActivity.class.getName()), StandIns.started(screen));
        // A friend's row opens the friend's page as a friend's: no add-friend request.
        StandIns.tapRow(screen.listView, 3);
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AreaBTestSupport.idleUntil(() -> !TextUtils.isEmpty(page.member.getJid()));
        assertEquals(View.GONE, page.primaryButton.getVisibility());

        screen.searchEditText.setText("REEF");
        assertEquals(1, screen.displayList.size());
        screen.searchEditText.setText("nobody");
        assertEquals(0, screen.displayList.size());
    }

    @Test
    public void aFriendTheSearchPutsFirstIsOfferedForDeletion() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("list" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("reef" + run, "secret2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, friend);
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        AreaBTestSupport.idleUntil(() -> screen.displayList.size() == 4);
        CountDownLatch stored = new CountDownLatch(1);
        SerialTaskExecutor.execute(stored::countDown);
        StandIns.await(() -> stored.getCount() == 0);

        // The search leaves the fixed rows out: the friend is the first row, and held down it is
        // offered for deletion.
        screen.searchEditText.setText("REEF");
        StandIns.row(screen.listView, 0).performLongClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof ConfirmDialog && asked.isShowing());
    }
}
