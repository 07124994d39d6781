/*
 * Exercises the dive bar's post search screen under Robolectric against the API server, using
 * posts created through QuestionService for a freshly signed-in member. open() reaches the search
 * by clicking from the news screen to the dive bar and then to its search, so every test also
 * covers that route. matches() reads the search list's adapter, asserting that each listed post
 * contains the words and counting them. One test drives a praise from the main screen's bar tab
 * back to the tab's row through two activity results.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.activity.DynamicNewActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.view.bar.BarListView;
import com.cybedor.diver.widget.PullToRefreshViewTest;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Seeds;

/** Searching the dive bar: only posts holding the words come back, and a search with none clears the last one's; an empty search gets its message and sends nothing; a post praised from the main screen's bar tab's search shows the praise in the tab's row. */
@RunWith(RobolectricTestRunner.class)
public class BarPostSearchTest {

	/**
	 * Only QuestionBean items are counted, so other kinds of rows in the adapter are skipped, and
	 * a null adapter gives 0. Any listed post without the text fails the test right here. With
	 * text "" every post matches, so matches(screen, "") is simply the number of posts listed.
	 */
	static int matches(BarPostSearchActivity screen, String text) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.search_listview);
		ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
		int n = 0;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof QuestionBean) {
				assertTrue(((QuestionBean) item).getQuestionContent().contains(text));
				n++;
			}
		}
		return n;
	}

	/** The search as the dive bar's search button opens it, the bar as the news screen's button to it opens it. */
	static BarPostSearchActivity open() {
		DynamicNewActivity news = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		news.findViewById(R.id.new_dynamic).performClick();
		// The intent the news screen started is replayed to build the dive bar itself.
		DiveBarActivity bar = Robolectric.buildActivity(DiveBarActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
		bar.findViewById(R.id.titleview).findViewById(R.id.view_right).performClick();
		Intent opened = shadowOf(bar).getNextStartedActivity();
		assertEquals(BarPostSearchActivity.class.getName(), opened.getComponent().getClassName());
		// visible() shows the screen, which the paging test needs for scrolling and dragging its
		// list.
		return Robolectric.buildActivity(BarPostSearchActivity.class, opened).setup().visible().get();
	}

	@Test
	public void searchListsOnlyThePostsWithTheWords() throws Exception {
		String userNo = Members.signIn("Seeker").getUserNo();
		QuestionService posts = new QuestionService();
		posts.addQuestion(userNo, "Whale shark sighting at dawn", null, "1", "1", null, null, null, null, null);
		// Only the first post holds the searched words, so exactly one result is expected.
		posts.addQuestion(userNo, "Quiet morning on the boat", null, "1", "1", null, null, null, null, null);

		BarPostSearchActivity screen = open();
		((EditText) screen.findViewById(R.id.search_input)).setText("Whale shark");
		screen.findViewById(R.id.view_right).performClick();
		Members.await("the search results", () -> matches(screen, "Whale shark") > 0);
		assertEquals(1, matches(screen, "Whale shark"));

		// a new search with no hits shows its message and no longer the last search's posts
		((EditText) screen.findViewById(R.id.search_input)).setText("Octopus");
		screen.findViewById(R.id.view_right).performClick();
		// Waits until the latest toast is the no-results message, read from resources by its id.
		Members.await("the empty results", () -> screen.getResources().getString(2131100323).equals(ShadowToast.getTextOfLatestToast()));
		// matches asserts that every listed post contains "Octopus", so a leftover "Whale shark"
		// post would fail here.
		assertEquals(0, matches(screen, "Octopus"));
	}

	@Test
	public void newSearchLoadsMoreFromItsOwnSecondPage() throws Exception {
		String userNo = Members.signIn("PageSeeker").getUserNo();
		QuestionService posts = new QuestionService();
		// Each word gets 11 posts, 22 in all. The first page shows 10, and the second page must
		// add only that search's eleventh post, giving 11 rather than 20.
		for (int i = 0; i < 11; i++) {
			posts.addQuestion(userNo, "Reef dive " + i, null, "1", "1", null, null, null, null, null);
			posts.addQuestion(userNo, "Wreck dive " + i, null, "1", "1", null, null, null, null, null);
		}
		BarPostSearchActivity screen = open();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.search_listview);
		for (String words : new String[] {"Reef", "Wreck"}) {
			((EditText) screen.findViewById(R.id.search_input)).setText(words);
			screen.findViewById(R.id.view_right).performClick();
			// Waits for the search's pending work before the list is read.
			StandIns.awaitQuiet();
			assertEquals(10, matches(screen, words));
			// pulled up at the bottom, the list loads the search's second page
			((ListView) list.getRefreshableView()).setSelection(9);
			StandIns.awaitQuiet();
			// A negative distance drags the list upward, which is the pull-to-load-more gesture.
			PullToRefreshViewTest.drag(list, -400);
			StandIns.awaitQuiet();
			// For Wreck, a result of 11 rather than 10 shows that the loaded page belongs to the
			// new search; posts from the earlier Reef search would fail matches.
			assertEquals(11, matches(screen, words));
		}
	}

	@Test
	public void emptySearchIsRefusedWithItsMessage() throws Exception {
		Members.signIn("Blank");
		BarPostSearchActivity screen = open();
		// Nothing has been typed, so the search field is empty.
		screen.findViewById(R.id.view_right).performClick();
		// The message is read right after the click with no wait, and matches then shows that no
		// list was filled.
		assertEquals(screen.getResources().getString(2131100322), ShadowToast.getTextOfLatestToast());
		assertEquals(0, matches(screen, ""));
	}

	@Test
	public void postPraisedFromTheMainBarTabsSearchShowsItInItsRow() throws Exception {
		String userNo = Members.signIn("TabSeeker").getUserNo();
		new QuestionService().addQuestion(userNo, "Mola mola at the cleaning station", null, "1", "1", null, null, null, null, null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_rb2).performClick();
		Members.await("the bar tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BarAppointmentFragment);
		View tab = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.bar_appointment_viewpager);
		// The pager's child order is not fixed, so the test takes whichever of the first two
		// children is the BarListView.
		BarListView bars = (BarListView) (pager.getChildAt(0) instanceof BarListView ? pager.getChildAt(0) : pager.getChildAt(1));
		Members.await("the tab's posts", () -> !bars.items.isEmpty());
		// the title's menu: search (request 39); the list it reloads comes back first
		tab.findViewById(R.id.right_btn).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		// Position 1 in the popup menu is the search entry.
		menu.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		StandIns.awaitQuiet();
		// Before the praise, the reloaded tab row shows the post as not loved.
		assertEquals(0, bars.items.get(0).getIsLove());

		BarPostSearchActivity search = Robolectric.buildActivity(BarPostSearchActivity.class, asked.intent).setup().get();
		((EditText) search.findViewById(R.id.search_input)).setText("Mola mola");
		search.findViewById(R.id.view_right).performClick();
		Members.await("the search results", () -> matches(search, "Mola mola") > 0);
		ListView found = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
		// The first post sits after any header rows, so its position is the header count.
		found.performItemClick(null, found.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
		DetailsBarPostActivity details = Robolectric.buildActivity(DetailsBarPostActivity.class, opened).setup().get();
		StandIns.awaitQuiet();
		details.findViewById(R.id.like).performClick();
		ApiServer api = Members.api();
		String id = bars.items.get(0).getQuestionId();
		// Waits until the server holds a love record whose n_love_rel_id is the post's id. The
		// tab's first row is the same post, as the assert on its content below confirms.
		Members.await("the praise", () -> Seeds.all(api, "love").stream().anyMatch(r -> id.equals(String.valueOf(r.get("n_love_rel_id")))));
		StandIns.awaitQuiet();
		// Backing out of the details screen sets its result, which is then handed to the search
		// screen by hand.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(search).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		search.findViewById(R.id.view_left).performClick();
		// The search screen's result reaches the main screen under the same request, and the tab's
		// row is updated from it.
		shadowOf(main).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("Mola mola at the cleaning station", bars.items.get(0).getQuestionContent());
		assertEquals(1, bars.items.get(0).getIsLove());
	}
}
