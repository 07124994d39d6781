package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.EditPostsTextActivity;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A text post to the circle, opened by a long press on its camera button: the text reaches the stand-in under the member and the counter shows what is left, and the circle puts the post on top; empty text gets its message. */
@RunWith(RobolectricTestRunner.class)
public class EditPostsTextTest {

	@Test
	public void textPostIsPublishedToTheCircle() throws Exception {
		UserInfo me = Members.signIn("Writer");
		// a long press on the circle's camera button opens it (request 19)
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		StandIns.awaitQuiet();
		circle.findViewById(R.id.view_right).performLongClick();
		ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
		EditPostsTextActivity screen = Robolectric.buildActivity(EditPostsTextActivity.class, asked.intent).setup().get();
		((EditText) screen.findViewById(R.id.text_edit_content)).setText("Twelve chars");
		assertEquals("5988", ((TextView) screen.findViewById(R.id.text_count_view)).getText().toString());
		screen.findViewById(R.id.view_right).performClick();

		Members.await("the circle post", screen::isFinishing);
		Map<String, Object> post = Members.find("friendCircle", "c_content", "Twelve chars");
		assertEquals(me.getUserId(), post.get("n_user_id"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		// the circle puts it on top under its article id
		shadowOf(circle).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		ListView list = (ListView) circle.findViewById(R.id.listview_base);
		assertEquals(String.valueOf(post.get("n_article_id")), ((PostBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getNickName());
		View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Twelve chars", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());
		// with its time, today's
		assertTrue(((TextView) top.findViewById(R.id.item_home_time_text)).getText().toString().matches("\\d\\d:\\d\\d"));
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
