/*
 * Checks the six-box password field. A digit typed into a box moves focus to the next box, the
 * sixth digit hands the joined number to OnEditTextListener, and delete removes the last digit.
 * The field is set as an activity's content view so that focus can move between the boxes.
 */
package com.cybedor.diver.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurityPasswordEditTextTest {

    @Test
    public void sixDigitsCompleteThePasswordAndBackspaceTakesTheLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecurityPasswordEditText password = new SecurityPasswordEditText(activity);
        activity.setContentView(password);
        // Runs pending main-looper tasks, so posted layout or focus work is done before typing
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A holder the listener can write into; it stays null until all six boxes are filled.
        final String[] entered = new String[1];
        password.setOnEditTextListener(new OnEditTextListener() {
            @Override
            public void onInputComplete(String number) {
                entered[0] = number;
            }
        });

        // The boxes are read as fields in their on-screen order, one digit each.
        EditText[] boxes = { password.inputBox1, password.inputBox2, password.inputBox3,
                password.inputBox4, password.inputBox5, password.inputBox6 };
        for (int i = 0; i < 5; i++) {
            boxes[i].setText(String.valueOf(i + 1));
            // Each digit moves the focus on to the next empty box.
            assertEquals(boxes[i + 1], password.findFocus());
        }
        // Five digits are not enough, so the listener has not been called yet.
        assertNull(entered[0]);
        boxes[5].setText("6");
        assertEquals("123456", entered[0]);
        assertEquals("123456", password.getInputnumber());

        // A single key-down for delete, with no key-up, is enough to drop a digit.
        boxes[5].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // getEditNumber follows the current digits, while getInputnumber was checked at
        // completion.
        assertEquals("12345", password.getEditNumber());
        assertEquals(boxes[5], password.findFocus());
    }
}
