/*
 * Checks the collected-courses screen end to end. The signed-in diver releases two courses through
 * CourseApi and collects one through QuestionService. The screen must list only that course and
 * mark it as a favourite. Clicking its row must start the course-details screen for a result, with
 * request code 86 and the course bean attached.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ActivityImageBean;
import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The collected courses: only the user's collected ones are listed; a row opens its details. */
@RunWith(RobolectricTestRunner.class)
public class CollectDiveCourseActivityTest {

	/**
	 * Releases a minimal course owned by the signed-in user, with no plans and no images, and
	 * returns the id the server assigns. The id is parsed from the JSON string held in the
	 * response object. A user must be signed in first, because the owner id comes from
	 * TApplication.getUserInfo().
	 */
	private static String release(String name) throws Exception {
		ActivityDetailBean course = new ActivityDetailBean();
		course.setName(name);
		course.setDescription("Two days");
		course.setFee("300");
		course.setType("1");
		course.setUserId(TApplication.getUserInfo().getUserId());
		course.setPlans(new ArrayList<ActivityPlanBean>());
		return new JSONObject((String) CourseApi.releaseCourse(course, new ArrayList<ActivityImageBean>()).getObject()).getString("id");
	}

	@Test
	public void collectedCoursesAreListedAndOneOpensItsDetails() throws Exception {
		StandIns.signInDiver("Collector");
		String kept = release("Nitrox");
		// The second course is released but never collected, so it must not appear in the list.
		release("Wreck");
		// collected as the course details' favourite button does
		new QuestionService().addCollect("1", TApplication.getUserInfo().getUserNo(), kept, "8");

		CollectDiveCourseActivity screen = Robolectric.buildActivity(CollectDiveCourseActivity.class).setup().get();
		// The course list fills asynchronously; the test waits for the first entry before checking
		// the count.
		AreaDSupport.await("the collected courses", () -> screen.courses.size() > 0);
		assertEquals(1, screen.courses.size());
		assertEquals(kept, screen.courses.get(0).getId());
		// A favorite value of 1 marks the course as collected by the user.
		assertEquals(1, screen.courses.get(0).getFavorite());

		// The screen's pull-to-refresh list wraps a plain ListView, which getRefreshableView
		// returns.
		ListView list = (ListView) screen.listView.getRefreshableView();
		// performItemClick needs a row view, so the adapter builds one for position 0; both the
		// position and the id are 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(DiverCourseDetailActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(86, asked.requestCode);
		// The details screen receives the whole course bean, serialized under the extra key named
		// by extra_bean.
		ActivityDetailBean opened = (ActivityDetailBean) asked.intent.getSerializableExtra(screen.getString(R.string.extra_bean));
		assertEquals(kept, opened.getId());
	}
}
