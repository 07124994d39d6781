/*
 * Checks that My posts lists only the signed-in member's questions. One question is seeded under
 * another member's user number and one under the poster's, then the screen is opened as the
 * poster. After waiting for any row in the first fragment's listView, a count of exactly one with
 * the poster's content shows the other post was filtered out.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cybedor.diver.activity.MyPostActivity;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.fragment.post.PostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** My posts: the first page lists the posts the member wrote, not another member's. */
@RunWith(RobolectricTestRunner.class)
public class MyPostTest {

	@Test
	public void listsTheMembersOwnPosts() throws Exception {
		// Signing in "Other" only provides a second user number; the later signIn makes the poster
		// the current member.
		UserInfo other = Members.signIn("Other");
		Seeds.add(Members.api(), "question", "n_question_id", "8101", "c_question_c_user_no", other.getUserNo(),
				"c_question_content", "Not mine");
		UserInfo me = Members.signIn("Poster");
		Seeds.add(Members.api(), "question", "n_question_id", "8102", "c_question_c_user_no", me.getUserNo(),
				"c_question_content", "Reef wall at dawn");

		MyPostActivity screen = Robolectric.buildActivity(MyPostActivity.class).setup().get();
		PostFragment posts = (PostFragment) screen.getSupportFragmentManager().getFragments().get(0);
		ListView list = posts.listView;
		Members.await("my posts", () -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Reef wall at dawn", ((QuestionBean) list.getAdapter().getItem(0)).getQuestionContent());
	}
}
