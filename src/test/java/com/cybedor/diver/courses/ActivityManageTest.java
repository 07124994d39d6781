/*
 * Drives the activity screens through Robolectric against the API server from StandIns.api(), then
 * reads the stored rows back with Seeds.all. The main test fills the publish form, including one
 * album photo and one camera photo confirmed through the preview screen. It compares every stored
 * column and the JSON plans and images, and then follows the new activity through the management
 * pager into its details and a sign-up. The other tests cover a blank required field, the default
 * type code, and details built from an ActivityDetailBean passed as a serializable extra.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.activitymanage.ActivitiesDetailActivity;
import com.cybedor.diver.activitymanage.ActivitiesManageActivity;
import com.cybedor.diver.activitymanage.ActivitiesReleasedActivity;
import com.cybedor.diver.activitymanage.OngoingActivitiesFragment;
import com.cybedor.diver.activitymanage.PendingActivitiesFragment;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.community.PhotoAlbumTest;
import com.cybedor.diver.view.GetPhotosView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.ApiServer;
import server.Seeds;

/** Activity management: its add button opens the publish form, which sends a filled form with a photo from the album and one from the camera and refuses a blank one; the published activity on its page by state, its details, their member count and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityManageTest {

	/**
	 * Sets the text of the form's EditText with the given id.
	 */
	private static void type(ActivitiesReleasedActivity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	@Test
	public void aPublishedActivityReachesTheServerWithItsPlan() throws Exception {
		String userNo = Divers.signIn("Organiser").getUserNo();
		ApiServer api = StandIns.api();
		// The controller is kept so that the management screen can be paused and resumed after the
		// form closes.
		ActivityController<ActivitiesManageActivity> shown = Robolectric.buildActivity(ActivitiesManageActivity.class).setup();
		ActivitiesManageActivity manage = shown.get();
		manage.findViewById(R.id.view_right).performClick();
		Intent opened = shadowOf(manage).getNextStartedActivity();
		assertEquals(ActivitiesReleasedActivity.class.getName(), opened.getComponent().getClassName());

		ActivitiesReleasedActivity form = Robolectric.buildActivity(ActivitiesReleasedActivity.class, opened).setup().get();
		// its add-photo area offers the album and the camera: the album's photo shows in the photo list, the camera's, kept in its preview, in the photo grid
		File picked = File.createTempFile("reef", ".jpg");
		// A real 40 by 30 JPEG is written so that the picked photo can be decoded.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picked);
		StandIns.tap(form.findViewById(R.id.activities_release_add_photo));
		// Row 1 of the chooser list is the album, and row 0, tapped below, is the camera.
		StandIns.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview), 1);
		PhotoAlbumTest.pickFromTheAlbums(form, picked.getPath());
		ListView photoList = (ListView) form.findViewById(R.id.activities_photo_listview);
		assertEquals(1, photoList.getAdapter().getCount());
		StandIns.tap(form.findViewById(R.id.activities_release_add_photo));
		StandIns.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview), 0);
		Divers.shoot(form, 40, 30);
		// After the camera's answer, the form starts the preview screen for a result.
		ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, asked.intent).setup().get();
		// The preview is ready once its image view holds a bitmap as wide as the shot, which is 40
		// pixels.
		Divers.await("the previewed photo", () -> StandIns.bitmapWidth((ImageView) preview.findViewById(R.id.image_view)) == 40);
		preview.findViewById(R.id.bt_right).performClick();
		// The preview's result code and intent are handed back to the form, as the framework would
		// after the preview closes.
		shadowOf(form).receiveResult(asked.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		GetPhotosView grid = (GetPhotosView) form.findViewById(R.id.activities_release_photo_view);
		assertEquals(2, grid.photos.size()); // the photo and the add tile
		type(form, R.id.activities_release_title, "Night dive");
		type(form, R.id.activities_contact, "Mia");
		type(form, R.id.activities_phone_number, "5550100");
		type(form, R.id.activities_release_address, "North pier");
		type(form, R.id.activities_people_count, "8");
		type(form, R.id.activities_fee, "30");
		type(form, R.id.activities_age_limit, "12-60");
		type(form, R.id.activities_sliding_duration, "2");
		type(form, R.id.activities_remark, "bring a torch");
		type(form, R.id.activities_plan_detail, "meet at 19:30");
		// Today's date is formatted with Locale.US so the digits stay ASCII. A start date of today
		// is what later places the activity under way.
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
		type(form, R.id.activities_release_time, today);
		// The plan text entered above is added as a plan. The price unit text read next is
		// expected to appear as that plan's name.
		form.findViewById(R.id.activities_plan_add_button).performClick();
		String unit = ((TextView) form.findViewById(R.id.activities_price_unit)).getText().toString();
		form.findViewById(R.id.activities_release_button).performClick();

		Divers.await("the published activity", () -> !Seeds.all(api, "activity").isEmpty());
		// Taking row 0 assumes this activity is the only one stored so far.
		Map<String, Object> sent = Seeds.all(api, "activity").get(0);
		assertEquals("Night dive", sent.get("title"));
		assertEquals("North pier", sent.get("address"));
		assertEquals("8", sent.get("people_count"));
		assertEquals(userNo, sent.get("c_user_no"));
		// The four columns are joined with spaces to compare in one step: "30 12-60 2 bring a
		// torch".
		assertEquals("30 12-60 2 bring a torch", sent.get("fee") + " " + sent.get("age") + " " + sent.get("hours") + " " + sent.get("remark"));
		// The plans column holds a JSON array as a string, and only its first plan is checked.
		JSONObject plan = new JSONArray((String) sent.get("plans")).getJSONObject(0);
		assertEquals(unit, plan.getString("c_plan_name"));
		assertEquals("meet at 19:30", plan.getString("c_plan_content"));
		// The images keep the order in which they were added: the album photo at index 0 and the
		// camera photo at index 1.
		JSONArray images = new JSONArray((String) sent.get("images"));
		assertEquals(((PhotoItem) photoList.getAdapter().getItem(0)).getPath(), images.getJSONObject(0).getString("c_img_url"));
		assertEquals(grid.photos.get(0).getPath(), images.getJSONObject(1).getString("c_img_url"));
		Divers.await("the form to close", form::isFinishing);

		// back on the management screen: today's activity is under way (its tab's page), not waiting to start
		shown.pause().resume();
		StandIns.tap(manage.findViewById(R.id.activities_manage_tab_for_started));
		// The started-activities tab must switch the pager to page 1.
		assertEquals(1, ((ViewPager) manage.findViewById(R.id.activities_manage_pager)).getCurrentItem());
		ListView ongoing = page(manage, OngoingActivitiesFragment.class);
		Divers.await("the activities under way", () -> ongoing.getAdapter().getCount() == 1);
		// The activity must not also appear on the pending page.
		assertEquals(0, page(manage, PendingActivitiesFragment.class).getAdapter().getCount());
		assertEquals("Night dive", ((ActivityDetailBean) ongoing.getAdapter().getItem(0)).getTitle());

		// its details: no member yet; signing up with its required item makes one
		ongoing.performItemClick(null, 0, 0);
		Intent opened2 = shadowOf(manage).getNextStartedActivity();
		ActivitiesDetailActivity details = Robolectric.buildActivity(ActivitiesDetailActivity.class, opened2).setup().get();
		assertEquals("Night dive", ((TextView) details.findViewById(R.id.activities_title)).getText().toString());
		TextView members = (TextView) details.findViewById(R.id.activities_user_count);
		// The expected text is the activities_member_count format filled with 0, and the wait
		// covers the asynchronous load.
		Divers.await("the member count", () -> String.format(details.getString(R.string.activities_member_count), 0).equals(members.getText().toString()));
		details.findViewById(R.id.activities_sign_up).performClick();
		// Confirming the sign-up dialog opens a second dialog listing the required items.
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.activities_user_item_listview);
		// Each item reads as the plan name and the plan content joined by a comma.
		assertEquals(unit + ",meet at 19:30", items.getAdapter().getItem(0));
		items.performItemClick(null, 0, 0);
		Divers.await("the member count after the sign-up", () -> String.format(details.getString(R.string.activities_member_count), 1).equals(members.getText().toString()));
		// The stored sign-up row must refer to this activity through n_sign_up_rel_id.
		assertEquals(sent.get("id"), Seeds.all(api, "signUp").get(0).get("n_sign_up_rel_id"));
	}

	/** The list of the management page that the given fragment class shows. */
	private static ListView page(ActivitiesManageActivity manage, Class<?> type) {
		// Returns the lv_list of the first fragment of the given class.
		for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.lv_list);
			}
		}
		// If no such fragment exists, the test fails with the class named in the message.
		throw new AssertionError("no page " + type);
	}

	@Test
	public void aBlankRequiredFieldKeepsTheFormAndSendsNothing() throws Exception {
		Divers.signIn("Hasty");
		ApiServer api = StandIns.api();
		// The count is taken first because rows from earlier tests may already be stored, so only
		// the increase is compared.
		int before = Seeds.all(api, "activity").size();
		ActivitiesReleasedActivity form = Robolectric.buildActivity(ActivitiesReleasedActivity.class).setup().get();
		type(form, R.id.activities_release_title, "Reef walk");
		type(form, R.id.activities_contact, "Ben");
		type(form, R.id.activities_release_address, "Beach");
		type(form, R.id.activities_people_count, "4");
		type(form, R.id.activities_fee, "0");
		form.findViewById(R.id.activities_release_button).performClick();
		EditText phone = (EditText) form.findViewById(R.id.activities_phone_number);
		// The phone number is the missing required field. Its error must read check_required, and
		// the filled title must carry no error.
		assertEquals(form.getString(R.string.check_required), phone.getError().toString());
		assertNull(((EditText) form.findViewById(R.id.activities_release_title)).getError());
		assertFalse(form.isFinishing());

		// submit works again once the field is filled
		type(form, R.id.activities_phone_number, "5550101");
		form.findViewById(R.id.activities_release_button).performClick();
		// Exactly one more row must appear once the phone number is filled.
		Divers.await("the corrected activity", () -> Seeds.all(api, "activity").size() == before + 1);
	}

	@Test
	public void theTypeShownIsTheTypeSent() throws Exception {
		Divers.signIn("Typer");
		ApiServer api = StandIns.api();
		ActivitiesManageActivity manage = Robolectric.buildActivity(ActivitiesManageActivity.class).setup().get();
		StandIns.tap(manage.findViewById(R.id.view_right));
		ActivitiesReleasedActivity form = Robolectric.buildActivity(ActivitiesReleasedActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
		type(form, R.id.activities_release_title, "Typed walk");
		for (int field : new int[] {R.id.activities_contact, R.id.activities_phone_number, R.id.activities_release_address,
				R.id.activities_people_count, R.id.activities_fee}) {
			// Every other required field gets "5" so that only the type is left at its default.
			type(form, field, "5");
		}
		// the type left as shown: the first of the type names, whose code is 1
		assertEquals(form.getResources().getStringArray(R.array.activity_type_names)[0],
				((TextView) form.findViewById(R.id.activities_type)).getText().toString());
		StandIns.tap(form.findViewById(R.id.activities_release_button));
		// Rows are matched by title because other activities may already be stored.
		Divers.await("the activity", () -> Seeds.all(api, "activity").stream().anyMatch(r -> "Typed walk".equals(r.get("title"))));
		assertEquals("1", Seeds.all(api, "activity").stream().filter(r -> "Typed walk".equals(r.get("title"))).findFirst().get().get("type"));
	}

	@Test
	public void anActivitysDetailsShowWhatItWasOpenedWith() throws Exception {
		Divers.signIn("Reader");
		JSONObject json = new JSONObject().put("id", "900").put("title", "Wreck day").put("name", "Wreck day")
				.put("address", "Harbour").put("date", "2027-05-01");
		// The bean is built from JSON and passed as a serializable extra under the activity_bean
		// resource key.
		ActivityDetailBean bean = ActivityDetailBean.fromJson(json);
		Bundle extras = new Bundle();
		extras.putSerializable(RuntimeEnvironment.getApplication().getString(R.string.activity_bean), bean);
		ActivitiesDetailActivity details = Robolectric.buildActivity(ActivitiesDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivitiesDetailActivity.class).putExtras(extras)).setup().get();
		// The title and the address must come from the bean alone, with no lookup needed to show
		// them.
		assertEquals("Wreck day", ((TextView) details.findViewById(R.id.activities_title)).getText().toString());
		assertEquals("Harbour", ((TextView) details.findViewById(R.id.activities_address)).getText().toString());
	}
}
