package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.EditPostsTextActivity;
import com.cybedor.diver.bean.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A text post to the circle: the text reaches the stand-in under the member and the counter shows what is left; empty text gets its message. */
@RunWith(RobolectricTestRunner.class)
public class EditPostsTextTest {

	@Test
	public void textPostIsPublishedToTheCircle() throws Exception {
		UserInfo me = Members.signIn("Writer");
		EditPostsTextActivity screen = Robolectric.buildActivity(EditPostsTextActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.text_edit_content)).setText("Twelve chars");
		assertEquals("5988", ((TextView) screen.findViewById(R.id.text_count_view)).getText().toString());
		screen.findViewById(R.id.view_right).performClick();

		Members.await("the circle post", screen::isFinishing);
		Map<String, Object> post = Members.find("friendCircle", "c_content", "Twelve chars");
		assertEquals(me.getUserId(), post.get("n_user_id"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void emptyTextIsRefusedWithItsMessage() throws Exception {
		String id = Members.signIn("Mute").getUserId();
		EditPostsTextActivity screen = Robolectric.buildActivity(EditPostsTextActivity.class).setup().get();
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.edit_editnotice_null), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(Members.find("friendCircle", "n_user_id", id) == null);
	}
}
