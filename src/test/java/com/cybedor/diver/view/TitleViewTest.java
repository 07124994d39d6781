/*
 * Checks the title bar inside a Robolectric activity: the title text, the right button's listener
 * and visibility, and that the left button finishes the hosting activity.
 */
package com.cybedor.diver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitleViewTest {

    @Test
    public void backFinishesTheScreenAndRightButtonCallsItsListener() {
        // An activity context is used because the left button is expected to finish its host, and
        // an Application has no finish.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleView title = new TitleView(activity);
        // A one-element array lets the anonymous listener count clicks, since it can only capture
        // effectively final locals.
        final int[] clicks = new int[1];
        title.setTitle("Wallet");
        title.setRightBtn("Save", new TitleView.OnButtonClickListener() {
            @Override
            public void onClick() {
                clicks[0]++;
            }
        });
        title.showBackButton();

        assertEquals("Wallet", ((TextView) title.findViewById(R.id.txt_title2)).getText().toString());
        title.findViewById(R.id.view_right).performClick();
        assertEquals(1, clicks[0]);
        title.setRightBtnVisible(false);
        assertEquals(View.GONE, title.findViewById(R.id.view_right).getVisibility());

        // Checked before the click, so the later assertion shows that the left button, not the
        // setup, finished the screen.
        assertFalse(activity.isFinishing());
        title.findViewById(R.id.view_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
