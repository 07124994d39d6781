/*
 * Fills CourseReleasedActivity through its pickers and photo sources, releases it, and reads the
 * stored course row back from the ApiServer. filledForm() sets every field except the description
 * and the photos. takePhoto() adds a camera shot through ImagePreviewActivity, and stored() waits
 * for a course of a given name. The first test then walks from the success screen to class
 * creation, ClassManageActivity and the details. It also checks that the photo pager's pages wrap
 * around. The second test shows the release refused without a description and accepted once one is
 * given.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ChatActivityTest;
import com.cybedor.diver.activity.DiverCourseDetailActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.activity.ProfileEditTest;
import com.cybedor.diver.activity.SelectCityActivity;
import com.cybedor.diver.activity.SelectDestinationActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.community.PhotoAlbumTest;
import com.cybedor.diver.coursemanage.ClassManageActivity;
import com.cybedor.diver.coursemanage.CourseCreateClassActivity;
import com.cybedor.diver.coursemanage.CourseRelSuccessActivity;
import com.cybedor.diver.coursemanage.CourseReleasedActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Releasing a course: the filled form with an album and a camera photo and a plan reaches the stand-in and the success screen leads on to its first class and its details (charged as released); a form without description is refused, then goes with its camera photo once described. */
@RunWith(RobolectricTestRunner.class)
public class CourseReleaseTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static CourseReleasedActivity filledForm(ApiServer api) throws Exception {
		// The single category row. The form shows its name once the categories load, and the await
		// waits for that before typing.
		Seeds.add(api, "courseCategory", "category_id", "k1", "category_name", "Freediving");
		CourseReleasedActivity form = Robolectric.buildActivity(CourseReleasedActivity.class).setup().get();
		Divers.await("the categories", () -> "Freediving".equals(text(form, R.id.tv_category)));
		((EditText) form.findViewById(R.id.et_name)).setText("Reef basics");
		((EditText) form.findViewById(R.id.et_suggest_num)).setText("6");
		((EditText) form.findViewById(R.id.et_price)).setText("120");

		StandIns.regions();
		form.findViewById(R.id.tv_start_city).performClick();
		// The picker is built from the exact intent the form started. Its result is handed back
		// with that same intent, so the form can match it to its request.
		Intent city = shadowOf(form).getNextStartedActivityForResult().intent;
		SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, city).setup().get();
		ProfileEditTest.tap(picker, "Guangdong");
		ProfileEditTest.tap(picker, "Shenzhen");
		ProfileEditTest.tap(picker, "Futian"); // a district: the pick
		shadowOf(form).receiveResult(city, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		form.findViewById(R.id.tv_destination).performClick();
		Intent destination = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(SelectDestinationActivity.class.getName(), destination.getComponent().getClassName());
		// The destination picker is not run; its result is supplied directly with an id and a
		// title, and the form then shows the title.
		shadowOf(form).receiveResult(destination, Activity.RESULT_OK, new Intent()
				.putExtra(form.getString(R.string.param_id), "d3").putExtra(form.getString(R.string.param_title), "Blue bay"));
		assertEquals("Blue bay", text(form, R.id.tv_destination));

		// the one plan row: its content box follows its header
		((EditText) ((ViewGroup) form.findViewById(R.id.llyt_body_con)).getChildAt(1)).setText("two pool sessions");

		return form;
	}

	/** The course of that name, once the stand-in holds it. */
	private static Map<String, Object> stored(ApiServer api, String name) {
		// Waits for the row, then reads the first course with that name. Names must therefore
		// differ between the tests, as "Pool start" does in the second test.
		Divers.await("the course at the stand-in", () -> Seeds.all(api, "course").stream().anyMatch(c -> name.equals(c.get("name"))));
		return Seeds.all(api, "course").stream().filter(c -> name.equals(c.get("name"))).findFirst().get();
	}

	/** Add photos → Take a photo, then Save on its preview. */
	private static void takePhoto(CourseReleasedActivity form) throws Exception {
		// The cover area opens a dialog offering camera or album; this helper takes the camera.
		StandIns.tap(form.findViewById(R.id.llyt_cover_area));
		StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_upload));
		// keepAShot answers the camera request and returns the preview. The form's next request,
		// the preview's, is then paired with the preview's result.
		ImagePreviewActivity preview = ChatActivityTest.keepAShot(form, shadowOf(form).getNextStartedActivityForResult());
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
	}

	@Test
	public void aReleasedCourseReachesTheServerAndLeadsToItsFirstClass() throws Exception {
		String userNo = Divers.signIn("Teacher").getUserNo();
		ApiServer api = StandIns.api();
		CourseReleasedActivity form = filledForm(api);
		// a photo from the album and one taken with the camera
		File photo = File.createTempFile("course", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// 60 by 30 pixels, so this album photo can be told from the camera shot by its width
			// in the pager check below.
			Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		StandIns.tap(form.findViewById(R.id.llyt_cover_area));
		StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_local_photo));
		// Album first, camera second; the pager check at the end relies on that order.
		PhotoAlbumTest.pickFromTheAlbums(form, photo.getPath());
		takePhoto(form);
		((EditText) form.findViewById(R.id.et_description_01)).setText("Learn to dive on the reef");
		form.findViewById(R.id.btn_release_done).performClick();

		Map<String, Object> course = stored(api, "Reef basics");
		assertEquals("Reef basics", course.get("name"));
		assertEquals(userNo, course.get("c_user_no"));
		// The city is the city and district names joined by two spaces, from the Shenzhen and
		// Futian picks.
		assertEquals("Shenzhen  Futian", course.get("city"));
		assertEquals("10201", course.get("cityId"));
		assertEquals("d3", course.get("destinationId"));
		assertEquals("k1", course.get("categoryId"));
		// Plans and images are both stored as JSON array strings.
		assertEquals("two pool sessions", new JSONArray((String) course.get("plans")).getJSONObject(0).getString("content"));
		JSONArray images = new JSONArray((String) course.get("images"));
		assertEquals(2, images.length());
		// Both photos were uploaded: each image entry carries a non-empty url.
		assertTrue(images.getJSONObject(0).getString("url").length() > 0 && images.getJSONObject(1).getString("url").length() > 0);

		// The form finishes once it has started the success screen, so the next started activity
		// is that screen.
		Divers.await("the success screen", form::isFinishing);
		Intent success = shadowOf(form).getNextStartedActivity();
		assertEquals(CourseRelSuccessActivity.class.getName(), success.getComponent().getClassName());
		CourseRelSuccessActivity done = Robolectric.buildActivity(CourseRelSuccessActivity.class, success).setup().get();
		done.findViewById(R.id.bt_create_class).performClick();
		Intent create = shadowOf(done).getNextStartedActivity();
		assertEquals(CourseCreateClassActivity.class.getName(), create.getComponent().getClassName());
		// The course passed on to class creation carries the stored id and name.
		ActivityDetailBean passed = (ActivityDetailBean) create.getSerializableExtra(done.getString(R.string.param_course));
		assertEquals(course.get("id"), passed.getCourseId());
		assertEquals("Reef basics", passed.getCourseName());

		// the class made from there opens the course's class list
		CourseCreateClassActivity form2 = Robolectric.buildActivity(CourseCreateClassActivity.class, create).setup().get();
		((EditText) form2.findViewById(R.id.et_class_name)).setText("First class");
		((TextView) form2.findViewById(R.id.tv_date)).setText("2027-06-01");
		((EditText) form2.findViewById(R.id.et_desc)).setText("pool first");
		// Submitting must finish the class form and open the class list for the same course.
		form2.findViewById(R.id.bt_submit).performClick();
		Divers.await("the class list", form2::isFinishing);
		Intent classes = shadowOf(form2).getNextStartedActivity();
		assertEquals(ClassManageActivity.class.getName(), classes.getComponent().getClassName());
		assertEquals(course.get("id"), ((ActivityDetailBean) classes.getSerializableExtra(done.getString(R.string.param_course))).getCourseId());

		// and the success screen's details button opens the course's details with it
		CourseRelSuccessActivity again = Robolectric.buildActivity(CourseRelSuccessActivity.class, success).setup().get();
		// A second success screen is built from the same intent, because the first one has already
		// started class creation.
		again.findViewById(R.id.bt_details).performClick();
		Intent details = shadowOf(again).getNextStartedActivity();
		assertEquals(DiverCourseDetailActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(course.get("id"), details.getStringExtra(again.getString(R.string.extra_activity_id)));
		// released with the form's type as it opens (charged), it shows as charged
		assertEquals(form.getResources().getStringArray(R.array.activity_type_select)[1], text(form, R.id.tv_type1));
		// The price line fills in after loading, so it is awaited before its prefix is checked.
		DiverCourseDetailActivity shown = Robolectric.buildActivity(DiverCourseDetailActivity.class, details).setup().get();
		Divers.await("the course's price line", () -> text(shown, R.id.course_info_price).length() > 0);
		assertTrue(text(shown, R.id.course_info_price).startsWith(shown.getString(R.string.course_charge)));

		// found by the course search, its details show its place, its plan and its two photos
		DiverCourseDetailActivity found = CourseDetailTest.openFromList("Reef basics");
		// The address line shows the destination's title picked in filledForm.
		Divers.await("the course's place", () -> "Blue bay".equals(text(found, R.id.course_info_address)));
		// The first plan tag is "Service," followed by the plan content typed in filledForm.
		assertEquals("Service,two pool sessions", ((TextView) ((ViewGroup) found.findViewById(R.id.course_info_plan_tag_container)).getChildAt(0)).getText().toString());
		ViewPager pictures = (ViewPager) found.findViewById(R.id.course_image_pager);
		ViewGroup dots = (ViewGroup) found.findViewById(R.id.course_dot_container); // a dot a photo
		// Both pager children need a drawable before their widths can be read.
		Divers.await("the course's two photos", () -> dots.getChildCount() == 2 && pictures.getChildCount() > 1
				&& ((ImageView) pictures.getChildAt(0)).getDrawable() != null && ((ImageView) pictures.getChildAt(1)).getDrawable() != null);
		// the page before the first photo (60 px, from the album) repeats the last (40 px, the camera's), so a swipe back goes round
		int[] widths = new int[3];
		// Each child's slot is its left edge divided by the pager width, giving 0, 1 or 2. The
		// loop does nothing while that width is 0. A child beyond slot 2 would overrun the
		// three-slot array.
		Divers.await("the pages by the first photo", () -> {
			for (int i = 0; i < pictures.getChildCount() && pictures.getWidth() > 0; i++) {
				widths[pictures.getChildAt(i).getLeft() / pictures.getWidth()] = StandIns.bitmapWidth((ImageView) pictures.getChildAt(i));
			}
			return widths[0] > 0 && widths[1] > 0 && widths[2] > 0;
		});
		assertArrayEquals(new int[] {40, 60, 40}, widths);
	}

	@Test
	public void aCourseWithoutDescriptionIsRefusedUntilDescribed() throws Exception {
		Divers.signIn("Rushed");
		ApiServer api = StandIns.api();
		// The count before the attempt, used to show that the refused release stored nothing.
		int before = Seeds.all(api, "course").size();
		CourseReleasedActivity form = filledForm(api);
		takePhoto(form); // its one photo, from the camera
		form.findViewById(R.id.btn_release_done).performClick();
		// Refused before anything is sent: the toast is read at once, and the course count is
		// unchanged.
		assertEquals(form.getString(R.string.please_release_activity_description), ShadowToast.getTextOfLatestToast());
		assertEquals(before, Seeds.all(api, "course").size());

		((EditText) form.findViewById(R.id.et_name)).setText("Pool start"); // another course than the other test's
		((EditText) form.findViewById(R.id.et_description_01)).setText("Fins on, then the pool");
		StandIns.tap(form.findViewById(R.id.btn_release_done));
		// The renamed course is stored with only the single camera photo in its images.
		assertEquals(1, new JSONArray((String) stored(api, "Pool start").get("images")).length());
	}
}
