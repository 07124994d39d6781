package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendBarPhotoActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo bar post: the location stand-in's place shows in the location bar, and the text reaches the stand-in under the member. */
@RunWith(RobolectricTestRunner.class)
public class SendBarPhotoTest {

	@Test
	public void locatedPostReachesTheStandIn() throws Exception {
		String userNo = Members.signIn("Locator").getUserNo();
		SendBarPhotoActivity screen = Robolectric.buildActivity(SendBarPhotoActivity.class).setup().get();
		TextView place = (TextView) screen.findViewById(R.id.locationView);
		Members.await("the place", () -> place.getText().length() > 0);
		assertEquals("SanyaJiyang", place.getText().toString());

		((EditText) screen.findViewById(R.id.contentEdit)).setText("Wall dive at West Island");
		assertEquals(String.valueOf(3000 - "Wall dive at West Island".length()),
				((TextView) screen.findViewById(R.id.wordCountView)).getText().toString());
		screen.findViewById(R.id.view_right).performClick();
		Members.await("the post", () -> {
			try {
				return Members.find("question", "c_question_content", "Wall dive at West Island") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Map<String, Object> post = Members.find("question", "c_question_content", "Wall dive at West Island");
		assertEquals(userNo, post.get("c_question_c_user_no"));
		Members.await("the screen closing", screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
