package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.EditPostsActivity;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posting picked photos with a note to the circle: the screen opens with them, publishing sends both under the member; no text and no photo gets its message. */
@RunWith(RobolectricTestRunner.class)
public class EditPostsTest {

	private static EditPostsActivity open(String photos, String note) {
		// as the circle opens it with what the photo picker returned
		Intent intent = new Intent();
		if (photos != null) {
			intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.source_pick_mode), photos);
			intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.source_cache_id), note);
		}
		return Robolectric.buildActivity(EditPostsActivity.class, intent).setup().get();
	}

	@Test
	public void pickedPhotosAndNoteArePosted() throws Exception {
		UserInfo member = Members.signIn("Circler");
		EditPostsActivity screen = open("/upload/reef1.jpg,/upload/reef2.jpg", "Two reef shots");
		assertEquals("Two reef shots", ((EditText) screen.findViewById(R.id.edit_content)).getText().toString());

		screen.findViewById(R.id.view_right).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_btn_1).performClick();
		Members.await("the post", screen::isFinishing);
		Map<String, Object> post = Members.find("friendCircle", "c_content", "Two reef shots");
		assertEquals(member.getUserId(), post.get("n_user_id"));
		assertEquals("/upload/reef1.jpg,/upload/reef2.jpg", post.get("c_photo_urls"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void nothingToPostGetsItsMessage() throws Exception {
		Members.signIn("Silent");
		EditPostsActivity screen = open(null, null);
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.edit_submit_nil), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(Members.find("friendCircle", "n_user_id", "nobody") == null);
	}
}
