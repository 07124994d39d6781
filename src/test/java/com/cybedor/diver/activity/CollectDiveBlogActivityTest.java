package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The collected blogs: only the user's collected ones are listed; a row opens its details and leaves once deleted there. */
@RunWith(RobolectricTestRunner.class)
public class CollectDiveBlogActivityTest {

	@Test
	public void collectedBlogsAreListedAndADeletedOneLeaves() throws Exception {
		UserInfo author = StandIns.signInDiver("BlogAuthor");
		String id = "b-" + System.nanoTime();
		Seeds.add(StandIns.api(), "blog", "blog_id", id, "content", "Manta cleaning station", "c_user_no", author.getUserNo(),
				"c_user_nick", "BlogAuthor");
		Seeds.add(StandIns.api(), "blog", "blog_id", id + "-other", "content", "Night dive", "c_user_no", author.getUserNo());
		StandIns.signInDiver("BlogReader");
		// collected as the blog details' collect button does
		assertEquals("10000", new BlogApi().blogAction("collectBlog", "blog_id", id, null).getStatus());

		CollectDiveBlogActivity screen = Robolectric.buildActivity(CollectDiveBlogActivity.class).setup().get();
		StandIns.await("the collected blogs", () -> screen.blogs.size() > 0);
		assertEquals(1, screen.blogs.size());
		assertEquals(id, screen.blogs.get(0).getId());
		assertEquals("Manta cleaning station", screen.blogs.get(0).getContent());

		ListView list = (ListView) screen.listView.getRefreshableView();
		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(DiverBlogsDetailsActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(102, asked.requestCode);
		Blog opened = (Blog) asked.intent.getSerializableExtra(screen.getString(R.string.app_blog_extra));
		assertEquals(id, opened.getId());

		// the details hand the blog and its row back, deleted (status 0)
		opened.setStatus("0");
		Intent back = new Intent().putExtra(screen.getString(R.string.app_blog_extra), opened)
				.putExtra(screen.getString(R.string.app_list_position), 0);
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, back);
		assertEquals(0, screen.blogs.size());
	}
}
