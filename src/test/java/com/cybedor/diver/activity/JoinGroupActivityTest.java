/*
 * Signs up and in a unique user, opens JoinGroupActivity and taps the title's right view; the
 * started intent must target SelectGroupMemberActivity with the add_group_activity_type extra set
 * to "0".
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Joining a group: the title's invite button opens the member picker to make a group, as the group list's add button does. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupActivityTest {

    @Test
    public void inviteOpensTheMemberPickerToMakeAGroup() throws Exception {
        AreaBTestSupport.signIn(AreaBTestSupport.signUp("joiner" + Long.toString(System.nanoTime(), 36), "secret1"));
        JoinGroupActivity screen = Robolectric.buildActivity(JoinGroupActivity.class).setup().get();
        screen.findViewById(R.id.view_right).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectGroupMemberActivity.class.getName(), picker.getComponent().getClassName());
        // The type travels as a String extra, so getStringExtra reads it; "0" is the value
        // expected for making a group.
        assertEquals("0", picker.getStringExtra(screen.getString(R.string.add_group_activity_type)));
    }
}
