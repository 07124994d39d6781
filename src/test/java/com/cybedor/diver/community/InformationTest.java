package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.InformationActivity;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The information page lists the articles of its kind (type 1) that the stand-in holds; no screen of the app writes them, so the test puts them there. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	private static List<String> titles(InformationActivity screen) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.lv_detaillist);
		ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof InformationBean) {
				out.add(((InformationBean) adapter.getItem(i)).getTitle());
			}
		}
		return out;
	}

	@Test
	public void articlesOfTheKindAreListed() throws Exception {
		Members.signIn("Newsreader");
		Seeds.add(Members.api(), "information", "n_information_id", "701", "type", "1",
				"c_information_title", "Reef cleanup this weekend", "c_information_title_en", "Reef cleanup this weekend");
		Seeds.add(Members.api(), "information", "n_information_id", "702", "type", "2",
				"c_information_title", "Not this kind", "c_information_title_en", "Not this kind");

		InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
		Members.await("the articles", () -> !titles(screen).isEmpty());
		assertEquals(1, titles(screen).size());
		assertEquals("Reef cleanup this weekend", titles(screen).get(0));
	}
}
