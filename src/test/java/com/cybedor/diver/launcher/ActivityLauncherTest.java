/*
 * Checks the badge broadcast that ActivityLauncher.launch sends. With the third argument true it
 * carries the count parsed from the text "7", and with it false a count of zero. Each broadcast
 * names the app's package and the launched activity class.
 */
package com.cybedor.diver.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLauncherTest {

    /**
     * Robolectric records every broadcast the application sends, and the newest is last in the
     * list. get(size - 1) throws if launch sent none.
     */
    private Intent lastBadge(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void badgeShowsTheUnreadCountOrClears() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLauncher.launch(app, Activity.class, true, "7", true);
        Intent badge = lastBadge(app);
        assertEquals(ActivityLauncher.ACTION_BADGE_COUNT_UPDATE, badge.getAction());
        assertEquals(7, badge.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
        assertEquals(Activity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        // The same text "7" with false still gives 0, so the flag alone decides whether the count
        // is shown or cleared.
        ActivityLauncher.launch(app, Activity.class, false, "7", true);
        assertEquals(0, lastBadge(app).getIntExtra("badge_count", -1));
    }
}
