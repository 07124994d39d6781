package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BuddyNewsActivity;
import com.cybedor.diver.activity.BuddyNewsDetailsActivity;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The news pushed to the member: a tapped card opens the details of its first article, loaded from the stand-in by its id. */
@RunWith(RobolectricTestRunner.class)
public class BuddyNewsTest {

	@Test
	public void tappedCardOpensItsArticle() throws Exception {
		Members.signIn("Newsfan");
		Seeds.add(Members.api(), "information", "n_information_id", "731", "type", "1",
				"c_information_title_en", "Coral spawning tonight", "c_information_content", "<p>Meet at the jetty</p>");
		// a push of two articles, kept as the chat service keeps it
		ChatBean push = new ChatBean();
		push.setContent("[{\"n_information_id\":\"731\",\"type\":\"1\",\"c_information_title_en\":\"Coral spawning tonight\"},"
				+ "{\"n_information_id\":\"732\",\"type\":\"1\",\"c_information_title_en\":\"Boat schedule\"}]");
		push.setSessionKey("buddy_news_message");
		push.setSendState("2");
		push.setDirection("2");
		push.setMessageType("27");
		push.setState(ChatBean.DEFAULT_STATE);
		push.setNewFlag("1");
		push.setTime("2026-01-02 10:00:00");
		new LocalDataDao().saveMessage(push);

		BuddyNewsActivity news = Robolectric.buildActivity(BuddyNewsActivity.class, new Intent()).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) news.findViewById(R.id.listview)).getRefreshableView();
		Members.await("the pushed news", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.container01).performClick();

		BuddyNewsDetailsActivity page = Robolectric.buildActivity(BuddyNewsDetailsActivity.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		WebView web = (WebView) page.findViewById(R.id.share_buddy_web_view);
		Members.await("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>Meet at the jetty</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}
}
