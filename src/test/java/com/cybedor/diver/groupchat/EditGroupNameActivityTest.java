/*
 * Opens EditGroupNameActivity through open with the name "Reef club" and a role extra, in the way
 * the group's info screen does, and checks what the save button does. Role "1" leaves the name
 * editable and role "0" disables it. Saving trims the input: a blank name and one equal to the
 * current name each show a toast and keep the screen open, while a new name finishes it with
 * RESULT_OK and the trimmed name in the result.
 */
package com.cybedor.diver.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The group name editor as the group's info screen opens it: the owner's new name is handed back,
 * an empty or unchanged one gets its message, and a member only sees the name.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGroupNameActivityTest {

    /**
     * The extra keys are string resources, looked up through the application context before the
     * activity exists.
     */
    private static EditGroupNameActivity open(String role) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGroupNameActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.broadcast_data_name), "Reef club");
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_data_alias), role);
        return Robolectric.buildActivity(EditGroupNameActivity.class, intent).setup().get();
    }

    @Test
    public void ownersNewNameIsHandedBackAndEmptyOrSameNamesGetTheirMessages() {
        EditGroupNameActivity editor = open("1");
        assertEquals("Reef club", editor.nameInput.getText().toString());

        // Spaces only trim to an empty name.
        editor.nameInput.setText("   ");
        editor.findViewById(R.id.view_right).performClick();
        assertEquals(editor.getString(R.string.no_group_name_message), ShadowToast.getTextOfLatestToast());
        // After trimming, this equals the current name, so it counts as unchanged.
        editor.nameInput.setText(" Reef club ");
        editor.findViewById(R.id.view_right).performClick();
        assertEquals(editor.getString(R.string.group_name_modified_message), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.nameInput.setText(" Wreck club ");
        editor.findViewById(R.id.view_right).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The handed-back name is trimmed: " Wreck club " returns as "Wreck club".
        assertEquals("Wreck club", shadowOf(editor).getResultIntent().getStringExtra(editor.getString(R.string.broadcast_data_name)));
    }

    @Test
    public void memberOnlySeesTheName() {
        // Role "0" shows the name with the input disabled.
        EditGroupNameActivity viewer = open("0");
        assertFalse(viewer.nameInput.isEnabled());
        assertEquals("Reef club", viewer.nameInput.getText().toString());
    }
}
