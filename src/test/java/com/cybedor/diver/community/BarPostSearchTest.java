package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.activity.DynamicNewActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching the dive bar: only posts holding the words come back; an empty search gets its message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class BarPostSearchTest {

	private static int matches(BarPostSearchActivity screen, String text) {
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
	private static BarPostSearchActivity open() {
		DynamicNewActivity news = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		news.findViewById(R.id.new_dynamic).performClick();
		DiveBarActivity bar = Robolectric.buildActivity(DiveBarActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
		bar.findViewById(R.id.titleview).findViewById(R.id.view_right).performClick();
		Intent opened = shadowOf(bar).getNextStartedActivity();
		assertEquals(BarPostSearchActivity.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(BarPostSearchActivity.class, opened).setup().get();
	}

	@Test
	public void searchListsOnlyThePostsWithTheWords() throws Exception {
		String userNo = Members.signIn("Seeker").getUserNo();
		QuestionService posts = new QuestionService();
		posts.addQuestion(userNo, "Whale shark sighting at dawn", null, "1", "1", null, null, null, null, null);
		posts.addQuestion(userNo, "Quiet morning on the boat", null, "1", "1", null, null, null, null, null);

		BarPostSearchActivity screen = open();
		((EditText) screen.findViewById(R.id.search_input)).setText("Whale shark");
		screen.findViewById(R.id.view_right).performClick();
		Members.await("the search results", () -> matches(screen, "Whale shark") > 0);
		assertEquals(1, matches(screen, "Whale shark"));
	}

	@Test
	public void emptySearchIsRefusedWithItsMessage() throws Exception {
		Members.signIn("Blank");
		BarPostSearchActivity screen = open();
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getResources().getString(2131100322), ShadowToast.getTextOfLatestToast());
		assertEquals(0, matches(screen, ""));
	}
}
