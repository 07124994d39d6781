/*
 * Builds the live video activity through setup and inspects its web view with Robolectric's
 * shadow. The shadow records the last URL loaded and the WebViewClient that was set.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverLiveVedioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live video page: the live address opens in the screen's web view, and its links stay there. */
@RunWith(RobolectricTestRunner.class)
public class DiverLiveVedioActivityTest {

	@Test
	public void livePageOpensAndKeepsItsLinks() {
		DiverLiveVedioActivity live = Robolectric.buildActivity(DiverLiveVedioActivity.class).setup().get();
		WebView page = (WebView) live.findViewById(R.id.wb_video);
		// The fixed live address is loaded during setup.
		assertEquals("http://mudu.tv/?c=activity&a=live&id=1078", shadowOf(page).getLastLoadedUrl());
		// shouldOverrideUrlLoading returns true and the same view's last URL becomes the link, so
		// the client loads the link in the view itself and tells the WebView it has handled it.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://mudu.tv/next"));
		assertEquals("http://mudu.tv/next", shadowOf(page).getLastLoadedUrl());
	}
}
