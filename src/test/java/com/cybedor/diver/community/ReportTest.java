/*
 * Signs a member in and starts the report screen with a report kind and a target passed as
 * resource-keyed extras. It first submits with no text, which must be refused and keep the screen
 * open. It then submits real text and looks up the stored report row by its target to compare
 * every field.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ReportActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting: the text reaches the stand-in with its target, kind and reporter; empty text gets its message. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	@Test
	public void reportReachesTheStandInAndEmptyTextIsRefused() throws Exception {
		String userNo = Members.signIn("Reporter").getUserNo();
		Intent intent = new Intent();
		// The values "2" and "post-77" come back unchanged in the stored row's report_type and
		// report_target columns.
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.report_type), "2");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.report_target), "post-77");
		ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

		// A submit with an empty content box must only show the content_not_be_empty toast, so the
		// screen must not be finishing.
		screen.findViewById(R.id.submit_button).performClick();
		assertEquals(screen.getString(R.string.content_not_be_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.content_edit)).setText("Spam about fins");
		screen.findViewById(R.id.submit_button).performClick();
		// Sending is asynchronous, so the test waits for the screen to finish before it looks the
		// row up in the report table by its target.
		Members.await("the report", screen::isFinishing);
		Map<String, Object> report = Members.find("report", "report_target", "post-77");
		assertEquals("Spam about fins", report.get("report_content"));
		assertEquals("2", report.get("report_type"));
		// The reporter is the signed-in member, stored under c_user_no.
		assertEquals(userNo, report.get("c_user_no"));
		assertTrue(screen.isFinishing());
	}
}
