/*
 * Runs DiverCourseActivity against a region and two courses tagged for this run. names() joins
 * each listed name followed by ';', so an exact match such as "Reef <tag>;" proves the list holds
 * that one course and nothing else. The test picks the tagged place in the popup filter and
 * confirms it, then searches a word through the search dialog. Each time it waits for the list to
 * hold only the expected course.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverCourseActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The course list: a place checked in the filter lists that place's courses; a searched word lists the courses named with it. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

	/**
	 * Every adapter item must be an ActivityDetailBean. An empty list gives the empty string.
	 */
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(((ActivityDetailBean) list.getAdapter().getItem(i)).getName()).append(';');
		}
		return names.toString();
	}

	@Test
	public void thePlaceFilterAndTheSearchListTheirCourses() throws Exception {
		Divers.signIn("Lister");
		ApiServer api = StandIns.api();
		String tag = String.valueOf(System.nanoTime());
		// The tagged name fills both language columns, so the place grid shows the same text
		// either way.
		server.Seeds.add(api, "region", "region_id", "91", "region_name_zh", "Palau" + tag, "region_name_en", "Palau" + tag, "region_level", "1");
		// Only this course's area equals the region's name; the Wreck course's area does not.
		server.Seeds.add(api, "course", "id", "p" + tag, "name", "Reef " + tag, "title", "Reef", "area", "Palau" + tag);
		server.Seeds.add(api, "course", "id", "w" + tag, "name", "Wreck " + tag, "title", "Wreck", "area", "Elsewhere");

		DiverCourseActivity screen = Robolectric.buildActivity(DiverCourseActivity.class).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.pullListView)).getRefreshableView();
		Divers.await("the first page", () -> names(list).contains("Wreck " + tag));

		screen.findViewById(R.id.course_date_date).performClick();
		// The filter opens as a popup window, found through the application's latest popup.
		android.view.View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView places = (GridView) filter.findViewById(R.id.course_filter_place);
		Divers.await("the places", () -> places.getAdapter().getCount() > 0);
		// The last match wins. If the place is missing, palau stays -1 and getView then fails.
		int palau = -1;
		for (int i = 0; i < places.getAdapter().getCount(); i++) {
			palau = ("Palau" + tag).equals(places.getAdapter().getItem(i)) ? i : palau;
		}
		places.performItemClick(places.getAdapter().getView(palau, null, places), palau, palau);
		// Confirming the picked place must leave only the Reef course in the list.
		filter.findViewById(R.id.course_filter_confirm).performClick();
		Divers.await("the place's courses", () -> names(list).equals("Reef " + tag + ";"));

		screen.findViewById(R.id.course_search_layout).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The search dialog's view is the EditText itself.
		EditText word = (EditText) shadowOf(ask).getView();
		word.setText("Wreck " + tag);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Divers.await("the searched course", () -> names(list).equals("Wreck " + tag + ";"));
		// With a result shown, the tip container is not visible.
		assertTrue(screen.findViewById(R.id.tipContainer).getVisibility() != android.view.View.VISIBLE);
		assertEquals("Wreck " + tag, ((ActivityDetailBean) list.getAdapter().getItem(0)).getName());
	}
}
