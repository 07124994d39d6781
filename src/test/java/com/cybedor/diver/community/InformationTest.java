/*
 * Checks the information list screen against article records written straight into the ApiServer
 * with Seeds.add. One test seeds a type "1" and a type "2" article, waits until the list shows the
 * first, then checks the second is absent. The other taps the listed article, builds the detail
 * screen from the intent the list started, checks the HTML loaded into its WebView, and stars the
 * article from the title-bar popup. The titles helper reads the pull-to-refresh list's adapter and
 * is polled through Members.await, because the list fills in the background.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.webkit.WebView;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BuddyNewsDetailsActivity;
import com.cybedor.diver.activity.InformationActivity;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The information page lists the articles of its kind (type 1) that the stand-in holds; no screen of the app writes them, so the test puts them there. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	/**
	 * Collects the titles of the InformationBean items in the list's current adapter, skipping any
	 * other item type.
	 */
	private static List<String> titles(InformationActivity screen) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.lv_detaillist);
		ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
		List<String> out = new ArrayList<String>();
		// The null check on the adapter sits in the loop condition, so polls made before the
		// screen sets its adapter return an empty list instead of throwing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof InformationBean) {
				out.add(((InformationBean) adapter.getItem(i)).getTitle());
			}
		}
		return out;
	}

	@Test
	public void articlesOfTheKindAreListed() throws Exception {
		// signIn stores the member in TApplication and creates their database before the screen is
		// built.
		Members.signIn("Newsreader");
		Seeds.add(Members.api(), "information", "n_information_id", "701", "type", "1",
				"c_information_title", "Reef cleanup this weekend", "c_information_title_en", "Reef cleanup this weekend");
		// The type "2" record is the negative case: it does exist on the server, so its absence
		// from the list shows the screen filters by type rather than merely lacking data.
		Seeds.add(Members.api(), "information", "n_information_id", "702", "type", "2",
				"c_information_title", "Not this kind", "c_information_title_en", "Not this kind");

		InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
		// Waiting for the wanted title first matters: checking the absence before the load
		// finishes would pass even with no filtering.
		Members.await("the articles", () -> titles(screen).contains("Reef cleanup this weekend"));
		assertFalse(titles(screen).contains("Not this kind"));
	}

	@Test
	public void aTappedArticleOpensItsPageAndCanBeStarred() throws Exception {
		String userNo = Members.signIn("Stargazer").getUserNo();
		// is_collect "0" seeds the article as not yet starred, so the star later has a record to
		// create.
		Seeds.add(Members.api(), "information", "n_information_id", "711", "type", "1", "is_collect", "0",
				"c_information_title", "Night dive guide", "c_information_title_en", "Night dive guide",
				"c_information_content", "<p>Bring two torches</p>");
		InformationActivity list = Robolectric.buildActivity(InformationActivity.class).setup().get();
		Members.await("the articles", () -> titles(list).contains("Night dive guide"));
		ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.lv_detaillist)).getRefreshableView();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (rows.getAdapter().getItem(i) instanceof InformationBean) {
				rows.performItemClick(null, i, i);
			}
		}
		// The row tap starts the detail screen for a result, and its request code is pinned at 68.
		ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(68, asked.requestCode);

		// The page is built from the exact intent the list sent, so it reads whatever extras the
		// list put there.
		BuddyNewsDetailsActivity page = Robolectric.buildActivity(BuddyNewsDetailsActivity.class, asked.intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.share_buddy_web_view);
		// The WebView must receive the seeded c_information_content unchanged.
		assertEquals("<p>Bring two torches</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

		// the title's menu: share, then star
		page.findViewById(R.id.view_right).performClick();
		// The popup is looked up through the application's shadow, not through the page's view
		// tree.
		PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(menu);
		ListView items = (ListView) menu.getContentView().findViewById(R.id.listView);
		assertEquals(2, items.getAdapter().getCount());
		// Row 1 is the second of the two menu items, the star.
		items.performItemClick(null, 1, 1);
		// Members.find throws a checked Exception, which a BooleanSupplier cannot, so it is
		// rethrown as an AssertionError that fails the test.
		Members.await("the star", () -> {
			try {
				Map<String, Object> star = Members.find("collect", "n_collect_rel_id", "711");
				return star != null && userNo.equals(star.get("c_collect_c_user_no"));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals("6", Members.find("collect", "n_collect_rel_id", "711").get("c_collect_type"));
	}
}
