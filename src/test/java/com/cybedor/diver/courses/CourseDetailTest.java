/*
 * Seeds courses with names unique to each run and reaches their DiverCourseDetailActivity through
 * openFromList. That helper searches SelectCourseActivity and opens the single row found. A course
 * with a class shows its first class date, and its picker row starts CourseSignUpActivity with
 * that CourseClass. A course without classes takes one sign-up through the confirm dialog and
 * raises joinCount to 1. A second attempt on it only gets a toast and stores nothing.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CourseSignUpActivity;
import com.cybedor.diver.activity.DiverCourseDetailActivity;
import com.cybedor.diver.activity.SelectCourseActivity;
import com.cybedor.diver.bean.CourseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Courses: found by name, their details opened from the list, and signing up there. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

	/** The course list's search for the name, and the details of the first course found. */
	static DiverCourseDetailActivity openFromList(String name) {
		// The first page is awaited before the search, and the search must leave exactly one row,
		// so the name given must match only one course.
		SelectCourseActivity list = Robolectric.buildActivity(SelectCourseActivity.class, new Intent()).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		Divers.await("the first page of courses", () -> rows.getAdapter().getCount() > 0);
		((EditText) list.findViewById(R.id.search_input)).setText(name);
		StandIns.tap(list.findViewById(R.id.view_right));
		Divers.await("the course found", () -> rows.getAdapter().getCount() == 1);
		StandIns.tapRow(rows, 0);
		// The row opens the details for a result. The intent must name the details activity, which
		// is then built from it.
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(DiverCourseDetailActivity.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(DiverCourseDetailActivity.class, opened).setup().get();
	}

	@Test
	public void aCourseFoundByNameShowsItsClassesAndAPickedClassOpensItsSignUp() throws Exception {
		Divers.signIn("Browser");
		ApiServer api = StandIns.api();
		String name = "Nitrox " + System.nanoTime();
		// Courses and their classes are published by teachers: put into the stand-in.
		String id = "crs" + System.nanoTime();
		// The count of 12 is what the details show as "Places: 12".
		Seeds.add(api, "course", "id", id, "title", name, "name", name, "type", "1", "userId", "teacher-1", "address", "Blue bay", "count", "12");
		// Two comma-separated dates. The details take the first day, 2030-05-04, as the course's
		// date.
		Seeds.add(api, "courseClass", "class_id", "cls-" + id, "course_id", id,
				"class_name", "Saturday class", "class_dates", "2030-05-04 09:00:00,2030-05-05 09:00:00");

		DiverCourseDetailActivity details = openFromList(name);
		TextView title = (TextView) details.findViewById(R.id.course_info_name);
		ListView classes = (ListView) details.findViewById(R.id.detail_group_member_list);
		// The adapter may still be null before the classes load, hence the null check before
		// counting.
		Divers.await("the course's classes", () -> classes.getAdapter() != null && classes.getAdapter().getCount() == 1);
		assertEquals(name, title.getText().toString());
		assertEquals("Blue bay", ((TextView) details.findViewById(R.id.course_info_address)).getText().toString());
		// the course's date: the first day of its classes
		assertEquals(details.getString(R.string.course_charge) + " 2030-05-04", ((TextView) details.findViewById(R.id.course_info_date)).getText().toString());
		// and its places, as the release form sends them
		assertEquals("Places: 12", ((TextView) details.findViewById(R.id.course_info_quato)).getText().toString());

		details.findViewById(R.id.course_join_button).performClick();
		ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// Position 0 is the only class, Saturday class.
		picker.performItemClick(null, 0, 0);
		Intent signUp = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(CourseSignUpActivity.class.getName(), signUp.getComponent().getClassName());
		// The picked class travels as a Serializable CourseClass under the param_course_id key.
		assertEquals("Saturday class", ((CourseClass) signUp.getSerializableExtra("param_course_id")).getName());
	}

	@Test
	public void aCourseWithoutClassesTakesTheSignUpOnceAndRefusesASecond() throws Exception {
		String userNo = Divers.signIn("Joiner").getUserNo();
		ApiServer api = StandIns.api();
		String name = "Rescue " + System.nanoTime();
		String id = "crs" + System.nanoTime();
		// No courseClass rows are seeded, and in this test the join button leads straight to a
		// confirm dialog.
		Map<String, Object> course = Seeds.add(api, "course", "id", id, "title", name, "name", name, "type", "2", "userId", "teacher-2");

		DiverCourseDetailActivity details = openFromList(name);
		Divers.await("the course", () -> name.equals(((TextView) details.findViewById(R.id.course_info_name)).getText().toString()));
		details.findViewById(R.id.course_join_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		// Matches on both user and course id, so sign-up rows for other users or courses are
		// ignored.
		Divers.await("the sign-up at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "courseSignUp")) {
				if (userNo.equals(r.get("c_user_no")) && id.equals(r.get("course_id"))) {
					return true;
				}
			}
			return false;
		});
		// The course map is the row the server changes, so its joinCount reaches 1 after the one
		// sign-up.
		Divers.await("the joined count", () -> "1".equals(String.valueOf(course.get("joinCount"))));
		String joined = details.getString(R.string.course_free) + " 1";
		assertEquals(joined, ((TextView) details.findViewById(R.id.course_info_price)).getText().toString());

		// Cleared so that the refusal await below only sees a toast shown after the second
		// attempt.
		ShadowToast.reset();
		details.findViewById(R.id.course_join_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Divers.await("the refusal", () -> ShadowToast.getLatestToast() != null);
		// Counts every sign-up row of this user. Still exactly 1 means the second attempt stored
		// nothing.
		int mine = 0;
		for (Map<String, Object> r : Seeds.all(api, "courseSignUp")) {
			mine += userNo.equals(r.get("c_user_no")) ? 1 : 0;
		}
		assertTrue(mine == 1);
		// opened again, the details show the count the server keeps
		TextView again = (TextView) openFromList(name).findViewById(R.id.course_info_price);
		// This screen comes from a fresh search, so its price line, course_free plus the count,
		// comes from the server.
		Divers.await("the joined count shown", () -> joined.equals(again.getText().toString()));
	}
}
