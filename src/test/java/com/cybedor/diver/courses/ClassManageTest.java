/*
 * Covers a course's class screens against seeded server rows. The class list shows only the
 * classes of the course passed in, and a class made in the create form after its checks is stored
 * and shows up in the list once the form's result is returned. Other tests check the destination
 * list's filtering by course id, the tab that course management opens on and switches to through a
 * broadcast, and the management pages' lists of classes signed up for and courses taught,
 * including reloading after the details screen returns. Screens are started from the intents that
 * earlier screens recorded, so the extras they pass are the ones checked.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.coursemanage.ClassManageActivity;
import com.cybedor.diver.coursemanage.ClassManageDetailsActivity;
import com.cybedor.diver.coursemanage.CourseCreateClassActivity;
import com.cybedor.diver.coursemanage.CourseDestinationActivity;
import com.cybedor.diver.coursemanage.CourseManageActivity;
import com.cybedor.diver.view.CourseCalendarView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** A course's classes: listed, a new one made from the list, a signed-up class's details, its destinations, and course management's tabs and their pages. */
@RunWith(RobolectricTestRunner.class)
public class ClassManageTest {

	/**
	 * This puts a course bean holding only an id and a name under the course parameter key; the
	 * create form later shows that name.
	 */
	private static Intent withCourse(Class<?> screen, String courseId) throws Exception {
		Bundle bundle = new Bundle();
		bundle.putSerializable(RuntimeEnvironment.getApplication().getString(R.string.param_course),
				ActivityDetailBean.fromJson(new JSONObject().put("id", courseId).put("name", "Open water")));
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
	}

	/**
	 * This returns the raw adapter count of the pull-to-refresh list with the given id.
	 */
	private static int rows(Activity screen, int listId) {
		return ((ListView) ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView()).getAdapter()
				.getCount();
	}

	@Test
	public void aClassMadeFromTheCourseListReachesTheServerAndTheListShowsIt() throws Exception {
		Divers.signIn("Coach");
		ApiServer api = StandIns.api();
		Seeds.add(api, "courseClass", "class_id", "c1", "course_id", "71", "class_name", "Morning");
		// The second class belongs to another course id, so the list for course 71 has to settle
		// at exactly one row.
		Seeds.add(api, "courseClass", "class_id", "c2", "course_id", "72", "class_name", "Other course");

		ClassManageActivity list = Robolectric.buildActivity(ClassManageActivity.class, withCourse(ClassManageActivity.class, "71"))
				.setup().get();
		Divers.await("the course's classes", () -> rows(list, R.id.class_list) == 1);

		list.findViewById(R.id.bt_create).performClick();
		// The create button starts the form for a result; this same intent is handed back with the
		// result at the end.
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(CourseCreateClassActivity.class.getName(), opened.getComponent().getClassName());
		CourseCreateClassActivity form = Robolectric.buildActivity(CourseCreateClassActivity.class, opened).setup().get();
		// The form shows the course name from the bean passed in.
		assertEquals("Open water", ((TextView) form.findViewById(R.id.tv_lession_name)).getText().toString());

		// the form's own message on an empty name, and nothing is sent
		form.findViewById(R.id.bt_submit).performClick();
		assertEquals(form.getString(R.string.please_input_class_name), ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.et_class_name)).setText("Evening");
		StandIns.tap(form.findViewById(R.id.tv_date));
		CourseCalendarView calendar = (CourseCalendarView) ShadowDialog.getLatestDialog().findViewById(R.id.calendarview);
		calendar.getItemClick().onItemClick("2027-03-02");
		// The days are tapped in reverse order, and closing the calendar writes them to the date
		// field sorted and comma-joined, as the next assertion shows.
		calendar.getItemClick().onItemClick("2027-03-01");
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
		assertEquals("2027-03-01,2027-03-02", ((TextView) form.findViewById(R.id.tv_date)).getText().toString());
		form.findViewById(R.id.bt_submit).performClick();
		// With a name and days set, the next check that fails is the missing description.
		assertEquals(form.getString(R.string.please_input_class_desc), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_desc)).setText("bring a wetsuit");
		form.findViewById(R.id.bt_submit).performClick();

		Divers.await("the form to close", form::isFinishing);
		// The form closes only after a successful save, with RESULT_OK for the list that started
		// it.
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		Map<String, Object> made = Seeds.all(api, "courseClass").get(0);
		assertEquals("Evening", made.get("class_name"));
		assertEquals("71", made.get("course_id"));
		// Each picked day is stored with a midnight time added, and the days stay comma-joined in
		// sorted order.
		assertEquals("2027-03-01 00:00:00,2027-03-02 00:00:00", made.get("class_dates"));
		assertEquals("bring a wetsuit", made.get("remark"));

		// Returning RESULT_OK makes the list reload; the count goes from one to two, since both
		// the seeded class and the new one belong to course 71.
		shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
		Divers.await("the new class in the list", () -> rows(list, R.id.class_list) == 2);
	}

	@Test
	public void theCourseDestinationsListOnlyThatCoursesOnes() throws Exception {
		Divers.signIn("Planner");
		ApiServer api = StandIns.api();
		Seeds.add(api, "courseDestination", "destination_id", "d1", "course_id", "81", "destination_name", "Blue hole");
		Seeds.add(api, "courseDestination", "destination_id", "d2", "course_id", "82", "destination_name", "Elsewhere");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDestinationActivity.class)
				.putExtra(RuntimeEnvironment.getApplication().getString(R.string.param_class_code), "81");
		CourseDestinationActivity screen = Robolectric.buildActivity(CourseDestinationActivity.class, intent).setup().get();
		Divers.await("the destinations", () -> rows(screen, R.id.lv_list) == 1);
		ListView list = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.lv_list)).getRefreshableView();
		assertEquals("Blue hole", ((com.cybedor.diver.bean.Destination) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void courseManagementOpensOnTheAskedTabAndTheClassListSwitchesIt() throws Exception {
		Divers.signIn("Manager");
		Bundle bundle = new Bundle();
		// Here the course key carries the integer 1, and the screen opens with the enrollment tab
		// checked, so 1 selects that tab.
		bundle.putInt(RuntimeEnvironment.getApplication().getString(R.string.param_course), 1);
		CourseManageActivity manage = Robolectric.buildActivity(CourseManageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CourseManageActivity.class).putExtras(bundle)).setup().get();
		RadioGroup tabs = (RadioGroup) manage.findViewById(R.id.tab_group);
		assertEquals(R.id.rb_course_join, tabs.getCheckedRadioButtonId());

		manage.sendBroadcast(new Intent("com.cybedor.all.course"));
		// The tab switch that follows the broadcast is waited for rather than asserted at once.
		Divers.await("the class tab", () -> tabs.getCheckedRadioButtonId() == R.id.rb_course_class);

		// the class list's manage button (not from enrollment) sends the enroll switch and closes
		ClassManageActivity list = Robolectric.buildActivity(ClassManageActivity.class, withCourse(ClassManageActivity.class, "73"))
				.setup().get();
		// Without the sign-up flag, the manage button finishes the class list, and the management
		// screen still open switches to its enrollment tab.
		list.findViewById(R.id.bt_manage).performClick();
		assertTrue(list.isFinishing());
		Divers.await("the enrollment tab", () -> tabs.getCheckedRadioButtonId() == R.id.rb_course_join);
	}

	/** The list of the course management page that the given fragment class shows. */
	private static ListView page(CourseManageActivity manage, Class<?> type) {
		// The first fragment of the given class is chosen, and its root view is taken as the list.
		// If no fragment matches, an AssertionError naming the class fails the test.
		for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView();
			}
		}
		throw new AssertionError("no page " + type);
	}

	@Test
	public void courseManagementListsTheCoursesTaughtAndTheClassesSignedUpFor() throws Exception {
		String userNo = Divers.signIn("Tutor").getUserNo();
		ApiServer api = StandIns.api();
		// The time-based id, and the class ids built from it with the k, s and t prefixes, keep
		// these seeded rows apart from other rows with fixed ids.
		String courseId = "crs" + System.nanoTime();
		// a course the user teaches with its class, and a class of another's course the user signed up for
		Seeds.add(api, "course", "id", courseId, "title", "Deep course", "name", "Deep course", "c_user_no", userNo);
		Seeds.add(api, "courseClass", "class_id", "k" + courseId, "course_id", courseId, "class_name", "Monday");
		// This sign-up belongs to another course but to this user, so it shows only on the
		// signed-up page, while the Monday class belongs to the course the user teaches.
		Seeds.add(api, "courseSignUp", "class_id", "s" + courseId, "course_id", "other", "class_name", "Sunday class",
				"dates", "2027-05-02 09:00:00", "c_user_no", userNo);

		// opened as the class list opens it from enrollment: on the enrollment page
		Intent fromEnroll = withCourse(ClassManageActivity.class, courseId)
				.putExtra(RuntimeEnvironment.getApplication().getString(R.string.param_sign_up), true);
		ClassManageActivity classList = Robolectric.buildActivity(ClassManageActivity.class, fromEnroll).setup().get();
		// With the sign-up flag set, the manage button starts the management screen instead of
		// just finishing.
		StandIns.tap(classList.findViewById(R.id.bt_manage));
		Intent opened = shadowOf(classList).getNextStartedActivity();
		CourseManageActivity manage = Robolectric.buildActivity(CourseManageActivity.class, opened).setup().get();
		assertEquals(R.id.rb_course_join, ((RadioGroup) manage.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
		// Page index 1 of the pager is the enrollment page, which matches the tab checked above.
		assertEquals(1, ((android.support.v4.view.ViewPager) manage.findViewById(R.id.viewpager)).getCurrentItem());
		ListView signedUp = page(manage, com.cybedor.diver.coursemanage.CourseFragment.class);
		Divers.await("the classes signed up for", () -> signedUp.getAdapter().getCount() == 1);
		assertEquals("Sunday class", ((CourseClass) signedUp.getAdapter().getItem(0)).getClassName());

		// a signed-up class opens its details from enrollment, which answer OK on back: the page loads again
		signedUp.performItemClick(null, 0, 0);
		Intent asked = shadowOf(manage).getNextStartedActivityForResult().intent;
		ClassManageDetailsActivity details = Robolectric.buildActivity(ClassManageDetailsActivity.class, asked).setup().get();
		// The class's stored date and time show here as a zero-padded month and day only.
		assertEquals("05/02", ((TextView) details.findViewById(R.id.tv_times)).getText().toString());
		ListView members = (ListView) details.findViewById(R.id.lv_members);
		Divers.await("the class's members", () -> members.getAdapter().getCount() == 1);
		details.onBackPressed();
		// A second sign-up is added before the result is returned, so the reload shows up as the
		// count going from one to two.
		Seeds.add(api, "courseSignUp", "class_id", "t" + courseId, "course_id", "other", "class_name", "Tuesday class",
				"dates", "2027-05-04 09:00:00", "c_user_no", userNo);
		// Whatever result code the details screen set on back is passed on; the reload of the
		// signed-up page depends on it.
		shadowOf(manage).receiveResult(asked, shadowOf(details).getResultCode(), null);
		Divers.await("the page loaded again", () -> signedUp.getAdapter().getCount() == 2);

		// the classes page: the course taught, which opens its classes
		ListView taught = page(manage, com.cybedor.diver.coursemanage.ClassFragment.class);
		Divers.await("the courses taught", () -> taught.getAdapter().getCount() == 1);
		// Tapping the course taught starts the class list as a plain activity, not for a result,
		// and it shows that course's single seeded class.
		taught.performItemClick(null, 0, 0);
		Intent classes = shadowOf(manage).getNextStartedActivity();
		ClassManageActivity itsClasses = Robolectric.buildActivity(ClassManageActivity.class, classes).setup().get();
		Divers.await("the course's classes", () -> rows(itsClasses, R.id.class_list) == 1);
	}
}
