/*
 * Creates two fresh accounts. The applicant then likes the signed-in user through
 * QuestionService.addLove, and BuddyApplyActivity opens with that user's id as an extra. The test
 * checks the listed applicant, the name in a row built by the adapter and the title. It also
 * checks that a tapped row starts MemberInfoActivity showing the applicant's nick. Last, the API
 * address is pointed where nothing answers and the screen is opened again; the test expects a
 * toast and the list loaded the first time.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The buddy applications received: the divers who applied (liked, type "1") are listed by name
 * under the received title, and a tapped one opens the applicant's profile; without the server,
 * the list last loaded shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddyApplyActivityTest {

    @Test
    public void applicantsAreListedUnderTheReceivedTitle() throws Exception {
        // A base-36 nanosecond stamp keeps the account names unique between runs against the same
        // server.
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("applied" + run, "secret1");
        UserInfo applicant = AreaBTestSupport.signUp("applicant" + run, "secret2");
        // The recipient is signed in again after both sign-ups, so the like and the screens below
        // run as that user.
        AreaBTestSupport.signIn(me);
        // 10000 is the success status that the other requests in these tests also expect.
        assertEquals("10000", new QuestionService().addLove("1", applicant.getUserNo(), me.getUserId(), "1").getStatus());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuddyApplyActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.str_open_id), me.getUserId());
        BuddyApplyActivity screen = Robolectric.buildActivity(BuddyApplyActivity.class, intent).setup().get();
        AreaBTestSupport.idleUntil(() -> screen.applies.size() == 1);
        assertEquals(1, screen.applies.size());
        assertEquals(applicant.getUserNo(), screen.applies.get(0).getUserNo());
        ListView list = (ListView) screen.refreshList.getRefreshableView();
        // Reads a row built by the adapter rather than a laid-out child, so no layout pass is
        // needed to check the name.
        TextView name = (TextView) screen.adapter.getView(0, null, list).findViewById(R.id.textView_text);
        assertEquals(applicant.getNickName(), name.getText().toString());
        assertEquals(screen.getString(R.string.str_buddy_received), ((TextView) screen.findViewById(R.id.txt_title2)).getText().toString());

        // A tapped applicant opens the applicant's profile.
        screen.adapter.getView(0, null, list).performClick();
        Intent[] opened = new Intent[1];
        // The one-slot array carries the started intent out of the lambda, which can only capture
        // effectively final locals.
        AreaBTestSupport.idleUntil(() -> (opened[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MemberInfoActivity.class.getName(), opened[0].getComponent().getClassName());
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, opened[0]).setup().get();
        TextView nick = (TextView) page.findViewById(R.id.member_info_name);
        AreaBTestSupport.idleUntil(() -> applicant.getNickName().equals(nick.getText().toString()));
        assertEquals(applicant.getNickName(), nick.getText().toString());

        // With the server out of reach, the screen opened again lists the applicants last loaded.
        ShadowToast.reset();
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
        try {
            BuddyApplyActivity again = Robolectric.buildActivity(BuddyApplyActivity.class, intent).setup().get();
            // The toast shows the request failed; only then is the list checked, and it must hold
            // what the first screen loaded.
            AreaBTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(applicant.getUserNo(), again.applies.get(0).getUserNo());
        } finally {
            // Sits in finally, so the server address is set again through StandIns.api even when
            // an assertion above fails.
            StandIns.api();
        }
    }
}
