package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.CommentActivity;
import com.cybedor.diver.api.FriendCircleService;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment on a post: send stays off for blanks; the comment is stored on the post under the member, and the post comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

	@Test
	public void commentIsStoredOnItsPost() throws Exception {
		String userId = Members.signIn("Commenter").getUserId();
		new FriendCircleService().addFriendCircle(userId, "Wreck at forty metres", "0", null);
		int id = Integer.parseInt(String.valueOf(Members.find("friendCircle", "c_content", "Wreck at forty metres").get("n_article_id")));
		// nothing opens it yet: as a caller would, with the post's id and its type
		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.RCE_ActivityResultId), id);
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.RCE_ActivityType), "circle");
		CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();

		EditText input = (EditText) screen.findViewById(R.id.comment_edit);
		input.setText("   ");
		assertFalse(screen.findViewById(R.id.view_right).isEnabled());
		input.setText("Great visibility");
		screen.findViewById(R.id.view_right).performClick();
		Members.await("the comment", screen::isFinishing);

		Map<String, Object> comment = Members.find("friendComment", "c_comment_cont", "Great visibility");
		assertEquals(String.valueOf(id), comment.get("n_article_id"));
		assertEquals(userId, comment.get("n_commentuser_id"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(screen.getString(R.string.RCE_ActivityResultId), -1));
	}
}
