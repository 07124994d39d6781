package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.EditPostsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Posting a photo with a note to the circle: no text and no photo gets its message. (Nothing asks the circle's or the album's camera or pickers for the results that open the screen with a photo.) */
@RunWith(RobolectricTestRunner.class)
public class EditPostsTest {

	@Test
	public void nothingToPostGetsItsMessage() throws Exception {
		Members.signIn("Silent");
		EditPostsActivity screen = Robolectric.buildActivity(EditPostsActivity.class).setup().get();
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.edit_submit_nil), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(Members.find("friendCircle", "n_user_id", "nobody") == null);
	}
}
