/*
 * Signs a member in, starts the recommendation screen through Robolectric with a page address and
 * a title passed as intent extras, and then reads the outcome back through the screen's own views
 * and shadows. It checks the web view's last loaded address, the text in the title bar, and the
 * dialog that a click leaves open.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecommendWebViewActivity;
import com.cybedor.diver.bean.UserInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The recommendation page: it opens the given page for the member under its title, and its share button offers the share panel. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWebViewTest {

	@Test
	public void pageOpensForTheMemberAndCanBeShared() throws Exception {
		UserInfo member = Members.signIn("Partner");
		Intent intent = new Intent();
		// Both extra keys are looked up from string resources, so the screen has to read them
		// under the same resource names.
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.html_url), "http://127.0.0.1/partners.html");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.html_title), "Become a partner");
		RecommendWebViewActivity screen = Robolectric.buildActivity(RecommendWebViewActivity.class, intent).setup().get();

		WebView web = (WebView) screen.findViewById(R.id.webView);
		// The member's number is expected to be appended as one userNo query parameter, as in
		// .../partners.html?userNo=<number>. Any other change to the address fails this equality.
		assertEquals("http://127.0.0.1/partners.html?userNo=" + member.getUserNo(), shadowOf(web).getLastLoadedUrl());
		assertEquals("Become a partner", ((TextView) screen.findViewById(R.id.titleView).findViewById(R.id.txt_title2)).getText().toString());

		// The right-hand view of the title bar is clicked, and the latest dialog must exist and
		// also be showing.
		screen.findViewById(R.id.view_right).performClick();
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
