/*
 * Starts the app under the application class its manifest declares. With no one signed in,
 * LoadingActivity shows its login button, starts LoginActivity among the screens it opens, and
 * finishes itself.
 */
package com.cybedor.diver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.LoadingActivity;
import com.cybedor.diver.activity.LoginActivity;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensLoadingScreenThenSignInWhenNobodyIsSignedIn() {
        // This class sets no @Config application, so Robolectric creates the manifest's
        // application. The check confirms it is TApplication.
        assertEquals(TApplication.class, RuntimeEnvironment.getApplication().getClass());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertNotNull(loading.findViewById(R.id.bt_login));
        List<String> opened = new ArrayList<>();
        // Every started intent is drained, so the check holds whatever else the loading screen
        // opens and in whatever order.
        for (Intent next; (next = shadowOf(loading).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        // The list is passed as the failure message, so a failure shows what was opened instead.
        assertTrue(opened.toString(), opened.contains(LoginActivity.class.getName()));
        // isFinishing is true once the activity has called finish, which the loading screen must
        // do after routing onward.
        assertTrue(loading.isFinishing());
    }
}
