/*
 * Drives two screens that open a web page and checks each hop: the Intent the first screen starts,
 * the URL the WebView loads, and the page the file server returns for that URL, fetched through
 * served because the WebView here fetches nothing. The wallet test also checks that the page's
 * right-hand view closes the screen with RESULT_OK.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screens: the wallet's help page and the about page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void theWalletsHelpRowOpensTheActivityPagesAndFinishingHandsAResult() throws Exception {
        StandIns.signInDiver("Helped");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        StandIns.tap(wallet.findViewById(R.id.helpRow));
        Intent open = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // The Intent captured from the wallet is passed on unchanged, so the web screen gets
        // exactly the extras the wallet put in it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();

        String url = shadowOf((WebView) web.findViewById(R.id.wv_inner)).getLastLoadedUrl();
        // The expected value joins the diver.file.url system property with the path; if that
        // property is unset, the expectation starts with "null" and the test fails.
        assertEquals(System.getProperty("diver.file.url") + "/upload/activity/", url);
        assertTrue(served(url).contains("Wallet help"));
        web.findViewById(R.id.view_right).performClick();
        // The two checks go together: the screen must be finishing, and it must have handed back
        // RESULT_OK rather than just closing.
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void theSettingsAboutRowOpensTheAboutPage() throws Exception {
        StandIns.signInDiver("About");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row is looked up under the id txt_logout, so its text is checked first to prove the
        // tapped view is really the About row.
        TextView about = setting.findViewById(R.id.txt_logout);
        assertEquals("About", about.getText().toString());
        StandIns.tap(about);
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_about)).getLastLoadedUrl();
        // Only the end of the URL is fixed, so the about page may sit under any base address, but
        // it must be the English file.
        assertTrue(url.endsWith("/upload/activity/about_en.html"));
        assertTrue(served(url).contains("About Diver"));
    }

    /** The page as the file server answers it (a WebView here loads nothing). */
    private static String served(String url) throws Exception {
        // Opening the connection sends nothing yet; getResponseCode performs the request, and a
        // non-200 answer fails before any body is read.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        // The body is decoded as UTF-8 whatever charset the Content-Type names, and
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
