/*
 * Three Robolectric tests drive the blog details screen as a reader reaches it from the collected
 * blogs. Each test signs a member in, seeds a blog under a fresh id, collects it through BlogApi
 * and lets opened() tap the first collected row and build the details activity from the intent
 * that tap started. The tests then check the shown text, a comment sent from the box, the owner's
 * delete with its result handed back to the list, and the comments tab after the screen is
 * rebuilt. find() looks up the sent comment by blog id and content.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CollectDiveBlogActivity;
import com.cybedor.diver.activity.DiverBlogsDetailsActivity;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.fragment.CommentsFragment;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Seeds;

/** A blog opened from the collected blogs shows what the server holds, and a comment sent from its box reaches the blog. */
@RunWith(RobolectricTestRunner.class)
public class BlogDetailsTest {

	@Test
	public void blogIsShownAndCommentReachesIt() throws Exception {
		UserInfo me = Members.signIn("Reader");
		// The nanoTime suffix gives each run its own blog id, so lookups by blog_id never match
		// rows seeded by other tests.
		String id = "blog-" + System.nanoTime();
		Seeds.add(Members.api(), "blog", "blog_id", id, "c_user_no", me.getUserNo(), "c_user_nick", "Wreck Diver",
				"content", "Thirty metres down the bow", "content_json", "[]");
		// The collect call must return status "10000" before the collected list is built, because
		// opened() waits for a row in that list.
		assertEquals("10000", new BlogApi().blogAction("collectBlog", "blog_id", id, null).getStatus());

		CollectDiveBlogActivity collected = Robolectric.buildActivity(CollectDiveBlogActivity.class).setup().get();
		DiverBlogsDetailsActivity screen = opened(collected);
		// opened() has already waited for the author's nick, so the content text is read only once
		// the blog has loaded.
		assertEquals("Thirty metres down the bow", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());

		((EditText) screen.findViewById(R.id.et_comment)).setText("Great visibility");
		screen.findViewById(R.id.tv_send).performClick();
		// Sending is asynchronous, so the test polls until find() sees a comment with the typed
		// text under this blog.
		Members.await("the comment", () -> find(id) != null);
		assertEquals(me.getUserNo(), find(id).get("c_user_no"));
		Members.await("the emptied box", () -> ((EditText) screen.findViewById(R.id.et_comment)).getText().length() == 0);
	}

	@Test
	public void ownerDeletesBlogFromItsMenu() throws Exception {
		UserInfo me = Members.signIn("Owner");
		String id = "blog-" + System.nanoTime();
		Seeds.add(Members.api(), "blog", "blog_id", id, "c_user_no", me.getUserNo(), "c_user_nick", "Wreck Diver", "content", "Mine");
		assertEquals("10000", new BlogApi().blogAction("collectBlog", "blog_id", id, null).getStatus());
		CollectDiveBlogActivity collected = Robolectric.buildActivity(CollectDiveBlogActivity.class).setup().get();
		DiverBlogsDetailsActivity screen = opened(collected);
		// The signed-in member is the blog's own author (c_user_no is theirs), so the follow icon
		// stays hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.iv_follow).getVisibility());

		screen.findViewById(R.id.view_right).performClick();
		// The menu opened by view_right is the application's latest popup window, and its delete
		// button is looked up inside that popup's content.
		View delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		Members.await("the deleted blog", () -> screen.isFinishing());
		assertNull(Members.find("blog", "blog_id", id));
		// The details screen's result code and intent are passed back to the collected list, so
		// its blogs drop the deleted one and leave zero.
		shadowOf(collected).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals(0, collected.blogs.size());
	}

	@Test
	public void turnedBlogStillListsItsCommentsAndAnswersATappedOne() throws Exception {
		UserInfo me = Members.signIn("Turner");
		String id = "blog-" + System.nanoTime();
		Seeds.add(Members.api(), "blog", "blog_id", id, "c_user_no", me.getUserNo(), "c_user_nick", "Wreck Diver", "content", "Bow", "content_json", "[]");
		Seeds.add(Members.api(), "blogComment", "comment_id", "c" + id, "blog_id", id, "c_user_no", "100001", "c_user_nick", "Ana", "content", "Lovely");
		assertEquals("10000", new BlogApi().blogAction("collectBlog", "blog_id", id, null).getStatus());
		DiverBlogsDetailsActivity first = opened(Robolectric.buildActivity(CollectDiveBlogActivity.class).setup().get());

		// turned to landscape: the screen is built again with the tabs it had
		DiverBlogsDetailsActivity screen = Robolectric.buildActivity(DiverBlogsDetailsActivity.class, first.getIntent()).setup().recreate().get();
		// Only the fragment whose class is exactly CommentsFragment counts, and its root view is
		// the comments ListView.
		ListView comments = (ListView) screen.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f.getClass() == CommentsFragment.class).findFirst().get().getView();
		// The list must also finish its layout before a row is tapped, or the tap would land on an
		// unpositioned child.
		Members.await("the comment", () -> comments.getCount() == 1 && !comments.isLayoutRequested());
		assertEquals("Ana: Lovely", comments.getItemAtPosition(0));
		StandIns.tapRow(comments, 0);
		// The hint is "@", the commenter's nick and a fullwidth colon (U+FF1A).
		assertEquals("@Ana\uff1a", ((EditText) screen.findViewById(R.id.et_comment)).getHint().toString());
	}

	/** The first collected blog, opened as a tapped row opens it, once its author is shown. */
	private static DiverBlogsDetailsActivity opened(CollectDiveBlogActivity collected) {
		// The refreshable view inside the pull-to-refresh widget is a ListView with header rows.
		ListView list = (ListView) ((PullToRefreshListView) collected.findViewById(R.id.activity_listView)).getRefreshableView();
		// Header rows are counted too, so a count greater than the header count means at least one
		// blog row is present.
		Members.await("the collected blog", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		// The first blog row sits right after the headers: with one header, it is at position 1.
		int at = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
		// The started intent carries whatever the list puts in it for the tapped blog, so the
		// details screen is built from it as is.
		Intent opened = shadowOf(collected).getNextStartedActivity();
		DiverBlogsDetailsActivity screen = Robolectric.buildActivity(DiverBlogsDetailsActivity.class, opened).setup().get();
		TextView nickname = (TextView) screen.findViewById(R.id.nickname_text);
		// The nick is filled only after the blog loads, which is why every test seeds "Wreck
		// Diver" as c_user_nick.
		Members.await("the blog", () -> "Wreck Diver".equals(nickname.getText().toString()));
		return screen;
	}

	private static Map<String, Object> find(String blogId) {
		try {
			Map<String, Object> comment = Members.find("blogComment", "blog_id", blogId);
			// A comment with other content under the same blog counts as not found, so the wait
			// goes on until the typed text arrives.
			return comment != null && "Great visibility".equals(comment.get("content")) ? comment : null;
		} catch (Exception e) {
			// A failing lookup becomes an AssertionError carrying the cause, so callers, the wait
			// conditions among them, need no catch.
			throw new AssertionError(e);
		}
	}
}
