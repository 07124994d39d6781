package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ReportActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting: the text reaches the stand-in with its reporter; empty text gets its message. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	@Test
	public void reportReachesTheStandInAndEmptyTextIsRefused() throws Exception {
		String userNo = Members.signIn("Reporter").getUserNo();
		// nothing opens it, and no line puts the target and kind it reads (report_target, report_type)
		ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();

		screen.findViewById(R.id.submit_button).performClick();
		assertEquals(screen.getString(R.string.content_not_be_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.content_edit)).setText("Spam about fins");
		screen.findViewById(R.id.submit_button).performClick();
		Members.await("the report", screen::isFinishing);
		Map<String, Object> report = Members.find("report", "report_content", "Spam about fins");
		assertEquals(userNo, report.get("c_user_no"));
		assertTrue(screen.isFinishing());
	}
}
