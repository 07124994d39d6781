package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friend circle: a member's circle post comes back from the stand-in and is listed (rows are told apart by the article id). */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	private static boolean lists(CircleActivity screen, String articleId) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview_base)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof PostBean && articleId.equals(((PostBean) item).getNickName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void circlePostIsListed() throws Exception {
		String userId = Members.signIn("Circler").getUserId();
		assertEquals("10000", new FriendCircleService().addFriendCircle(userId, "Night dive with friends", "0", null).getStatus());
		Object id = Members.find("friendCircle", "c_content", "Night dive with friends").get("n_article_id");
		assertTrue(id != null);

		// as the main menu opens it
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().get();
		Members.await("the circle post", () -> lists(screen, String.valueOf(id)));
	}
}
