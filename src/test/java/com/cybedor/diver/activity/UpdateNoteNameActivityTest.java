/*
 * Edits a friend's remark twice from MemberInfoActivity, which is opened with the friend's
 * username and an info type of 2 as extras. Each pass opens the page menu and picks its first
 * dialog item. It then builds UpdateNoteNameActivity from the intent started for a result, saves
 * the remark and feeds the result back to the page. After each pass the page's remark label must
 * show the new text. The first pass also checks that the field starts with the friend's nickname,
 * since no remark exists yet.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * A friend's remark, edited from the friend's page menu: the friend's nick is offered while there
 * is no remark; each saved remark is kept by the server and shown on the page, a second one too.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoteNameActivityTest {

    @Test
    public void remarkEditedTwiceFromTheFriendsPageIsKeptEachTime() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("note" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("pal" + run, "secret2");
        AreaBTestSupport.signIn(me);

        // The friend's page, as a friend's row opens it; its menu shows once the friend is looked up.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class);
        // Both extras use keys read from string resources, the same resources the page is built
        // with.
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_name), friend.getUsername());
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_infotype), 2);
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, open).setup().get();
        View menu = page.findViewById(R.id.view_right);
        // The menu becomes visible only after the friend's lookup, so the test waits for both
        // dataLoaded and visibility before the first click.
        AreaBTestSupport.idleUntil(() -> page.dataLoaded && menu.getVisibility() == View.VISIBLE);
        for (String remark : new String[] { "Reef buddy", "Wreck buddy" }) {
            // The same page and menu view serve both passes, so the second pass edits a remark
            // that already exists on this page.
            menu.performClick();
            ((ListView) ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_view_listview))
                    .performItemClick(null, 0, 0);
            // The menu's first item started the remark screen for a result; the intent is kept so
            // the result can be routed back to the page later.
            IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
            UpdateNoteNameActivity screen = Robolectric.buildActivity(UpdateNoteNameActivity.class, asked.intent).setup().get();
            // Only the first pass checks the prefill, because by the second pass the page already
            // has a remark and the nickname is no longer the starting text.
            if (remark.startsWith("Reef")) {
                assertEquals(friend.getNickName(), screen.nameInput.getText().toString());
            }
            screen.nameInput.setText(remark);
            screen.findViewById(R.id.view_right).performClick();
            // Saving answers only after the server keeps the note, so the test idles until the
            // screen finishes.
            AreaBTestSupport.idleUntil(screen::isFinishing);
            assertTrue("the screen closes once the server keeps the note", screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // Activities built apart are not linked by Robolectric, so the remark screen's result
            // is handed to the page by hand.
            shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            // The expected label is built from the same member_remark format string with the
            // remark put in, so only the remark has to match.
            assertEquals(String.format(page.getString(R.string.member_remark), remark), page.remarkText.getText().toString());
        }
    }
}
