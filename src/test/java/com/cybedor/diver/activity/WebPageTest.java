package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void theWebPageLoadsTheGivenAddressAndFinishesWithAResult() throws Exception {
        String page = "http://127.0.0.1/help.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.bundle_url), page);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();

        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.wv_inner)).getLastLoadedUrl());
        web.findViewById(R.id.view_right).performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void withoutAnAddressTheWebPageLoadsTheActivityPagesOnTheFileHost() {
        System.setProperty("diver.file.url", "http://127.0.0.1:1");
        try {
            WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
            assertEquals("http://127.0.0.1:1/upload/activity/", shadowOf((WebView) web.findViewById(R.id.wv_inner)).getLastLoadedUrl());
        } finally {
            System.clearProperty("diver.file.url");
        }
    }
}
