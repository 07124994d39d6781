package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bar post's details: a comment and a praise reach the stand-in under the post, and the screen counts the comment. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

	@Test
	public void commentAndPraiseAreSentForThePost() throws Exception {
		String userNo = Members.signIn("Reader").getUserNo();
		QuestionService posts = new QuestionService();
		ResponseBean added = posts.addQuestion(userNo, "Turtle at ten metres", null, "1", "1", null, null, null, null, null);
		String id = ((ArticleBean) added.getObject()).getQuestionId();
		@SuppressWarnings("unchecked")
		ArrayList<QuestionBean> found = (ArrayList<QuestionBean>) posts.findQuestions(userNo, "1", "10", false, "", "", "1", id, "", "").getObject();
		QuestionBean post = found.get(0);
		assertEquals(id, post.getQuestionId());

		// as the post list's row does
		Intent intent = new Intent();
		intent.putExtra("extra_object", post);
		DetailsBarPostActivity screen = Robolectric.buildActivity(DetailsBarPostActivity.class, intent).setup().get();

		screen.findViewById(R.id.share).performClick();
		((EditText) screen.findViewById(R.id.send_text)).setText("Lucky you");
		screen.findViewById(R.id.send_submit).performClick();
		Members.await("the comment", () -> find("answer", "c_answer_content", "Lucky you") != null);
		Map<String, Object> comment = find("answer", "c_answer_content", "Lucky you");
		assertEquals(id, comment.get("n_question_id"));
		assertEquals(userNo, comment.get("c_answer_c_user_no"));
		Members.await("the comment count", () -> ((RadioButton) screen.findViewById(R.id.comment_tab)).getText().toString().endsWith("(1)"));

		screen.findViewById(R.id.like).performClick();
		Members.await("the praise", () -> find("love", "n_love_rel_id", id) != null);
		Map<String, Object> praise = find("love", "n_love_rel_id", id);
		assertEquals("1", praise.get("c_love_state"));
		assertTrue(String.valueOf(praise.get("c_love_c_user_no")).length() > 0);
	}

	private static Map<String, Object> find(String collection, String field, String value) {
		try {
			return Members.find(collection, field, value);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
