/*
 * Opens the post screen the way the circle screen does, by clicking its publish button and
 * building SendBarActivity from the recorded for-result intent. It then drives the post screen's
 * input, buttons and photo grid. Each test looks the stored question up by its content and checks
 * its author, its image address, or that nothing was stored at all.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.view.GetPhotosView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Posting to the dive bar from the circle: the text (and, of two photos picked from the phone, the one left after the other's mark removes it) reach the stand-in; the emoji button opens the face panel; empty text gets its message. */
@RunWith(RobolectricTestRunner.class)
public class SendBarTest {

	/** The post screen as the circle's publish button opens it. */
	private static SendBarActivity open() {
		// The circle screen is built only to produce the intent, so any extras it adds reach the
		// post screen exactly as in use.
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		circle.findViewById(R.id.btn_publish_post).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
		// The test fails here if the publish button starts some other screen.
		assertEquals(SendBarActivity.class.getName(), asked.intent.getComponent().getClassName());
		return Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
	}

	@Test
	public void textPostReachesTheStandInUnderTheMember() throws Exception {
		String userNo = Members.signIn("Poster").getUserNo();
		SendBarActivity screen = open();
		((EditText) screen.findViewById(R.id.holdsay_input)).setText("Manta at the cleaning station");
		screen.findViewById(R.id.view_right).performClick();

		// Any exception from the lookup becomes an AssertionError, so a failing query ends the
		// test at once instead of counting as "not found yet".
		Members.await("the post", () -> {
			try {
				return Members.find("question", "c_question_content", "Manta at the cleaning station") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Map<String, Object> post = Members.find("question", "c_question_content", "Manta at the cleaning station");
		assertEquals(userNo, post.get("c_question_c_user_no"));
		// The screen must close with RESULT_OK, which is the result the circle screen's for-result
		// start receives.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void photoPostUploadsThePhotoAndSendsItsAddress() throws Exception {
		Members.signIn("Shooter");
		SendBarActivity screen = open();
		// the emoji button, with its picture from the start, opens the face panel and closes it again
		assertNotNull(((ImageView) screen.findViewById(R.id.getphotos)).getDrawable());
		StandIns.tap(screen.findViewById(R.id.getphotos));
		assertTrue(screen.findViewById(R.id.face_view).isShown());
		StandIns.tap(screen.findViewById(R.id.getphotos));
		// the picker backed out of once, then two pictures picked, counted as two, and one taken off with its mark
		StandIns.tap(screen.findViewById(R.id.attach_photo));
		// The first picker request is answered with RESULT_CANCELED and no data, so nothing may be
		// added and the next tap must still open a picker.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		StandIns.tap(screen.findViewById(R.id.attach_photo));
		Members.pickAPicture(screen, shadowOf(screen).getNextStartedActivityForResult(), "reef.jpg", "wall.jpg");
		// Two pictures are handed back, so the count view must read "2".
		assertEquals("2", ((TextView) screen.findViewById(R.id.photos_count)).getText().toString());
		GridView grid = ((GetPhotosView) screen.findViewById(R.id.pick_photos)).gridView;
		// Waits until the grid has finished laying out three children, which are the two photos
		// and the add tile, so that child 0 is a real photo cell.
		Members.await("the pictures laid out", () -> !grid.isLayoutRequested() && grid.getChildCount() == 3);
		// The activity_unbind view inside the first cell removes that photo, which leaves one
		// photo to upload.
		StandIns.tap(grid.getChildAt(0).findViewById(R.id.activity_unbind));
		((EditText) screen.findViewById(R.id.holdsay_input)).setText("Reef in the morning");
		screen.findViewById(R.id.view_right).performClick();

		Members.await("the photo post", () -> {
			try {
				return Members.find("question", "c_question_content", "Reef in the morning") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		String img = (String) Members.find("question", "c_question_content", "Reef in the morning").get("c_question_img");
		// The stored value is also the assertion message, so a failure prints what was saved,
		// including null. The check also requires exactly one address with no comma in it.
		assertTrue(String.valueOf(img), img != null && img.startsWith("/upload/") && img.endsWith(".jpg") && !img.contains(","));
	}

	@Test
	public void emptyTextIsRefusedWithItsMessage() throws Exception {
		Members.signIn("Silent");
		SendBarActivity screen = open();
		((EditText) screen.findViewById(R.id.holdsay_input)).setText("   ");
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.content_not_be_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// After the refused submit, no question with empty content may exist.
		assertNull(Members.find("question", "c_question_content", ""));
	}
}
