package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The remark name editor, opened from a member's menu: it starts with the current remark (or the
 * nick when there is none), saves the typed name as the friend's note and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoteNameActivityTest {

    @Test
    public void typedRemarkIsSavedAndReturned() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("note" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("pal" + run, "secret2");
        AreaBTestSupport.signIn(me);

        // The member menu's "edit remark" extras: no remark yet, so the nick is offered.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateNoteNameActivity.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_user_id), friend.getUsername());
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_user_nick), "Pal");
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_user_number), friend.getUserNo());
        ActivityController<UpdateNoteNameActivity> controller = Robolectric.buildActivity(UpdateNoteNameActivity.class, open).setup();
        UpdateNoteNameActivity screen = controller.get();
        assertEquals("Pal", screen.nameInput.getText().toString());

        screen.nameInput.setText("Reef buddy");
        screen.findViewById(R.id.view_right).performClick();
        ShadowActivity shadow = shadowOf(screen);
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the screen closes once the server keeps the note", screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Reef buddy", shadow.getResultIntent().getStringExtra(screen.getString(R.string.key_char)));
    }
}
