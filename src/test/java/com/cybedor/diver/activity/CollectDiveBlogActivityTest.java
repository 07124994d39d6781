/*
 * Checks that the collected-blog screen lists only the blogs the signed-in reader has collected.
 * Two blogs by one author are seeded on the server, and a second account collects one of them
 * through BlogApi. The screen's loaded list must then hold exactly that blog, with its content.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The collected blogs: only the user's collected ones are listed (BlogDetailsTest opens one). */
@RunWith(RobolectricTestRunner.class)
public class CollectDiveBlogActivityTest {

	@Test
	public void onlyTheCollectedBlogsAreListed() throws Exception {
		UserInfo author = StandIns.signInDiver("BlogAuthor");
		// A nanoTime-based id keeps seeded blogs distinct across runs; the second blog reuses the
		// id with a suffix and is never collected.
		String id = "b-" + System.nanoTime();
		Seeds.add(StandIns.api(), "blog", "blog_id", id, "content", "Manta cleaning station", "c_user_no", author.getUserNo(),
				"c_user_nick", "BlogAuthor");
		Seeds.add(StandIns.api(), "blog", "blog_id", id + "-other", "content", "Night dive", "c_user_no", author.getUserNo());
		// Signing in as a different diver makes the collect call and the screen's query belong to
		// the reader, not the author.
		StandIns.signInDiver("BlogReader");
		// collected as the blog details' collect button does
		assertEquals("10000", new BlogApi().blogAction("collectBlog", "blog_id", id, null).getStatus());

		CollectDiveBlogActivity screen = Robolectric.buildActivity(CollectDiveBlogActivity.class).setup().get();
		// The list loads asynchronously; the test waits for the first entry and then asserts that
		// there is exactly one.
		StandIns.await("the collected blogs", () -> screen.blogs.size() > 0);
		assertEquals(1, screen.blogs.size());
		assertEquals(id, screen.blogs.get(0).getId());
		assertEquals("Manta cleaning station", screen.blogs.get(0).getContent());
	}
}
