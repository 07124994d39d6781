/*
 * Follows one first start through the welcome flow in a single test. The first LoadingActivity
 * launches sign-in and welcome, the welcome screen is closed from its last page, and a second
 * LoadingActivity then launches sign-in alone. The steps must stay in this order, because the
 * second launch is checked against what the finished welcome screen left behind.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome pages show on the first start of a version, over the sign-in screen, and once only. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void welcomePagesShowOncePerVersion() {
        LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The list order matters: sign-in is started before welcome, so the welcome pages open
        // over it.
        assertEquals(Arrays.asList(LoginActivity.class.getName(), WelcomeActivity.class.getName()),
                StandIns.started(first));

        WelcomeActivity pages = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LinearLayout container = pages.findViewById(R.id.llContainer);
        assertEquals(4, container.getChildCount());
        // Index 3 is the fourth and last page, and its second child is the button that ends the
        // pages.
        ViewGroup last = (ViewGroup) container.getChildAt(3);
        ((ImageButton) last.getChildAt(1)).performClick();
        assertTrue(pages.isFinishing());

        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(Arrays.asList(LoginActivity.class.getName()), StandIns.started(second));
    }
}
