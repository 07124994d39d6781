package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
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

/** The news pushed to the member: a tapped card opens the details of its first article, a tapped one-article row its article, loaded from the stand-in by its id. */
@RunWith(RobolectricTestRunner.class)
public class BuddyNewsTest {

	@Test
	public void tappedCardOpensItsArticle() throws Exception {
		Members.signIn("Newsfan");
		Seeds.add(Members.api(), "information", "n_information_id", "731", "type", "1",
				"c_information_title_en", "Coral spawning tonight", "c_information_content", "<p>Meet at the jetty</p>");
		Seeds.add(Members.api(), "information", "n_information_id", "733", "type", "1",
				"c_information_title_en", "Night dive briefing", "c_information_content", "<p>Torches at six</p>");
		// a push of two articles, then one of a single article, kept as the chat service keeps them
		push("[{\"n_information_id\":\"731\",\"type\":\"1\",\"c_information_title_en\":\"Coral spawning tonight\"},"
				+ "{\"n_information_id\":\"732\",\"type\":\"1\",\"c_information_title_en\":\"Boat schedule\"}]", "2026-01-02 10:00:00");
		push("[{\"n_information_id\":\"733\",\"type\":\"1\",\"c_information_title_en\":\"Night dive briefing\"}]", "2026-01-02 11:00:00");

		BuddyNewsActivity news = Robolectric.buildActivity(BuddyNewsActivity.class, new Intent()).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) news.findViewById(R.id.listview)).getRefreshableView();
		Members.await("the pushed news", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		// each row opens its first article: the card by its header, the single article by its row
		String[] texts = {"<p>Meet at the jetty</p>", "<p>Torches at six</p>"};
		for (int row = 0; row < 2; row++) {
			StandIns.tap(StandIns.row(list, list.getHeaderViewsCount() + row).findViewById(row == 0 ? R.id.container01 : R.id.container0));
			BuddyNewsDetailsActivity page = Robolectric.buildActivity(BuddyNewsDetailsActivity.class,
					shadowOf(news).getNextStartedActivity()).setup().get();
			WebView web = (WebView) page.findViewById(R.id.share_buddy_web_view);
			Members.await("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
			assertEquals(texts[row], shadowOf(web).getLastLoadDataWithBaseURL().data);
		}
	}

	private static void push(String articles, String time) {
		ChatBean push = new ChatBean();
		push.setContent(articles);
		push.setSessionKey("buddy_news_message");
		push.setSendState("2");
		push.setDirection("2");
		push.setMessageType("27");
		push.setState(ChatBean.DEFAULT_STATE);
		push.setNewFlag("1");
		push.setTime(time);
		new LocalDataDao().saveMessage(push);
	}
}
