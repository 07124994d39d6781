/*
 * Drives the course sign-up screen under Robolectric against the test API server. open builds the
 * screen from a class and its course put in the intent's bundle, and the submit click sends a
 * sign-up. signUps reads back what the server recorded for one user and class. The first test also
 * finds the class in the sign-ups list and the calendar, the second checks a repeated sign-up, and
 * the third walks the calendar back to a January. Each test signs in a fresh diver, and unique
 * class ids keep records from other tests apart.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CourseSignUpActivity;
import com.cybedor.diver.activity.MyApplyActivity;
import com.cybedor.diver.activity.MyCalendarActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.view.CalendarView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Signing up for a course's class, and the class then in the diver's sign-ups and calendar. */
@RunWith(RobolectricTestRunner.class)
public class CourseSignUpTest {

	/** The class's two days: today and tomorrow, so that the calendar's month shows them. */
	static final LocalDate FIRST = LocalDate.now(), LAST = FIRST.plusDays(1);
	/**
	 * LocalDate.toString gives ISO yyyy-MM-dd, so DATES is the two days at 09:00:00 joined by one
	 * comma; the first test expects the server to receive exactly this string.
	 */
	static final String DATES = FIRST + " 09:00:00," + LAST + " 09:00:00";

	/** The screen as the class details screen starts it, with the class and its course. */
	static ActivityController<CourseSignUpActivity> open(String classId) throws Exception {
		// The class and its course share the id "c-" plus classId, so the sign-up the server
		// records must carry that course id.
		CourseClass order = CourseClass.fromJson(new JSONObject().put("class_id", classId).put("class_name", "Weekend class")
				.put("dates", DATES).put("course_id", "c-" + classId));
		ActivityDetailBean course = ActivityDetailBean.fromJson(new JSONObject().put("id", "c-" + classId).put("type", "1")
				.put("title", "Open water").put("date", FIRST.toString()));
		Bundle bundle = new Bundle();
		bundle.putSerializable("param_course_id", order);
		bundle.putSerializable("param_flag", course);
		bundle.putBoolean("param_sign_up", true);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// setup() runs the screen through create, start and resume, so its views are filled before
		// the caller reads them.
		return Robolectric.buildActivity(CourseSignUpActivity.class, intent).setup();
	}

	/**
	 * Filters every courseSignUp record on the server by both c_user_no and class_id. An empty
	 * list means nothing matched, so a size of 1 proves exactly one sign-up for this user and
	 * class.
	 */
	static List<Map<String, Object>> signUps(ApiServer api, String userNo, String classId) {
		List<Map<String, Object>> found = new java.util.ArrayList<>();
		for (Map<String, Object> r : Seeds.all(api, "courseSignUp")) {
			if (userNo.equals(r.get("c_user_no")) && classId.equals(r.get("class_id"))) {
				found.add(r);
			}
		}
		return found;
	}

	@Test
	public void signedUpClassReachesTheServerAndShowsInTheSignUpsAndTheCalendar() throws Exception {
		String userNo = Divers.signIn("Learner").getUserNo();
		ApiServer api = StandIns.api();
		// nanoTime makes the class id unique, so records other tests left on the server never
		// match signUps here.
		String classId = "k" + System.nanoTime();
		ActivityController<CourseSignUpActivity> controller = open(classId);
		CourseSignUpActivity screen = controller.get();
		assertEquals("Weekend class", ((TextView) screen.findViewById(R.id.nameText)).getText().toString());
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd");
		// Both days are shown as MM/dd with two spaces between them, the first day before the
		// second.
		assertEquals(FIRST.format(shown) + "  " + LAST.format(shown), ((TextView) screen.findViewById(R.id.timeText)).getText().toString());

		Button submit = (Button) screen.findViewById(R.id.submitButton);
		submit.performClick();
		// The click sends the sign-up asynchronously, so the test polls the main looper until the
		// server holds one matching record before it reads that record.
		Divers.await("the sign-up at the stand-in", () -> signUps(api, userNo, classId).size() == 1);
		Map<String, Object> sent = signUps(api, userNo, classId).get(0);
		assertEquals("c-" + classId, sent.get("course_id"));
		assertEquals(DATES, sent.get("dates"));
		// The disabled button marks that the screen handled the success; back pressed after it
		// must report RESULT_OK to the caller.
		Divers.await("the signed-up button", () -> !submit.isEnabled());
		screen.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		MyApplyActivity applies = Robolectric.buildActivity(MyApplyActivity.class, new Intent()).setup().get();
		// The list is the first child of the ViewPager's first page. The new user has no other
		// sign-ups, so exactly one row is expected.
		ListView rows = (ListView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) applies
				.findViewById(R.id.viewpager)).getChildAt(0)).getChildAt(0);
		Divers.await("the class among the sign-ups", () -> rows.getAdapter().getCount() == 1);
		assertTrue(((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString().startsWith("Weekend class"));

		MyCalendarActivity calendar = Robolectric.buildActivity(MyCalendarActivity.class, new Intent()).setup().get();
		CalendarView month = (CalendarView) calendar.findViewById(R.id.calendarView);
		// Retried on each poll until a click on the first day starts another screen.
		// getNextStartedActivity consumes the intent, so a non-null result means this click opened
		// it.
		Divers.await("the class's days in the calendar", () -> {
			CalendarView.OnItemClickListener click = month.getItemClick();
			click.onItemClick(FIRST.toString());
			return shadowOf(calendar).getNextStartedActivity() != null;
		});
	}

	@Test
	public void januarysCalendarAsksFromTheDecemberDaysItShows() throws Exception {
		Divers.signIn("Wintry");
		MyCalendarActivity calendar = Robolectric.buildActivity(MyCalendarActivity.class, new Intent()).setup().visible().get();
		CalendarView month = (CalendarView) calendar.findViewById(R.id.calendarView);
		// back to a January whose 1st is no Sunday, so that its grid opens on the year before's last December days
		LocalDate january = FIRST.withDayOfYear(1);
		// One tap back for each month since January: in April (month 4) that is three taps.
		int taps = FIRST.getMonthValue() - 1;
		// A January that starts on a Sunday would open its grid on its own 1st, so the year
		// before's January is used instead, twelve taps further back.
		if (january.getDayOfWeek() == DayOfWeek.SUNDAY) {
			january = january.minusYears(1);
			taps += 12;
		}
		for (int i = 0; i < taps; i++) {
			StandIns.tap(calendar.findViewById(R.id.prev_month));
		}
		// DayOfWeek counts Monday as 1 through Sunday as 7, so subtracting that value lands on the
		// Sunday before the 1st. A Wednesday 1st (3) gives a grid that starts three days earlier,
		// in December, and getMonthOneDay must report that day as ISO text.
		assertEquals(january.minusDays(january.getDayOfWeek().getValue()).toString(), month.getMonthOneDay());
		// Waits for the requests started by the month changes to finish and deliver before the
		// test ends.
		Divers.awaitRequests();
	}

	@Test
	public void aSecondSignUpForTheSameClassIsRefusedAndTheButtonStays() throws Exception {
		String userNo = Divers.signIn("Twice").getUserNo();
		ApiServer api = StandIns.api();
		String classId = "k" + System.nanoTime();
		CourseSignUpActivity first = open(classId).get();
		first.findViewById(R.id.submitButton).performClick();
		Divers.await("the first sign-up", () -> !first.findViewById(R.id.submitButton).isEnabled());

		CourseSignUpActivity again = open(classId).get();
		Button submit = (Button) again.findViewById(R.id.submitButton);
		// Clears toasts left by earlier screens, so the wait below only sees one raised by this
		// click.
		ShadowToast.reset();
		submit.performClick();
		Divers.await("the refusal", () -> ShadowToast.getLatestToast() != null);
		// The refused click leaves the button enabled, the server still holds a single record, and
		// back reports no RESULT_OK.
		assertTrue(submit.isEnabled());
		assertEquals(1, signUps(api, userNo, classId).size());
		again.onBackPressed();
		assertFalse(shadowOf(again).getResultCode() == Activity.RESULT_OK);
	}
}
