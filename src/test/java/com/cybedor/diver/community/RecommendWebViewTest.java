package com.cybedor.diver.community;

import static org.junit.Assert.assertTrue;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecommendWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recommendation page: its share button offers the share panel. Nothing opens the page and
 * no line puts its address or title (html_url, html_title), so it is opened without them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendWebViewTest {

	@Test
	public void shareButtonOffersTheSharePanel() throws Exception {
		Members.signIn("Partner");
		RecommendWebViewActivity screen = Robolectric.buildActivity(RecommendWebViewActivity.class).setup().get();
		screen.findViewById(R.id.view_right).performClick();
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
