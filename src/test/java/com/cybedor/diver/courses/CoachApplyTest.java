package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CategoryActivity;
import com.cybedor.diver.activity.CoachAuthActivity;
import com.cybedor.diver.activity.LoacationActivity;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.community.ClipPictureTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import server.Seeds;

/** The coach certification form: its checks in order, the region and categories its pickers hand back, a category taken off, and the form with its photos sent. */
@RunWith(RobolectricTestRunner.class)
public class CoachApplyTest {

	@Test
	public void theFormChecksInOrderWithTheRegionAndCategoriesPicked() throws Exception {
		String userNo = Divers.signIn("Applicant").getUserNo();
		Seeds.add(StandIns.api(), "category", "id", "611", "name", "Cave");
		CoachAuthActivity form = Robolectric.buildActivity(CoachAuthActivity.class, new Intent()).setup().get();
		GridView grid = (GridView) form.findViewById(R.id.category_grid);
		assertEquals(form.getString(R.string.choose), ((Language) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1)).getName());

		View commit = form.findViewById(R.id.titleView).findViewById(R.id.view_right);
		((EditText) form.findViewById(R.id.edit_name)).setText("Kai");
		((RadioButton) form.findViewById(R.id.rb_male)).setChecked(true);
		commit.performClick();
		assertEquals(form.getString(R.string.input_birth_tip), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edit_phone_number)).setText("2020-01-01");
		commit.performClick();
		assertEquals(form.getString(R.string.age_limit), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edit_phone_number)).setText("1990-01-01");
		commit.performClick();
		assertEquals(form.getString(R.string.choose_area_tip), ShadowToast.getTextOfLatestToast());

		// The area opens the region picker; its pick comes back under the names it hands them with.
		form.findViewById(R.id.edit_locate).performClick();
		Intent opened = shadowOf(form).getNextStartedActivity();
		assertEquals(LoacationActivity.class.getName(), opened.getComponent().getClassName());
		Intent region = new Intent().putExtra(form.getString(R.string.text), "Red Sea").putExtra(form.getString(R.string.code), "7");
		shadowOf(form).receiveResult(opened, Activity.RESULT_OK, region);
		assertEquals("Red Sea", ((TextView) form.findViewById(R.id.edit_schedule)).getText().toString());

		form.findViewById(R.id.view_add_category).performClick();
		opened = shadowOf(form).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
		ArrayList<Language> picked = new ArrayList<Language>();
		for (String name : new String[] {"Cave", "Reef"}) {
			Language category = new Language();
			category.setName(name);
			picked.add(category);
		}
		shadowOf(form).receiveResult(opened, Activity.RESULT_OK,
				new Intent().putExtra(form.getString(R.string.extra_clip_config), picked));
		assertEquals(3, grid.getAdapter().getCount());

		// A picked category is taken off by a tap; the one left passes, the picked region fills the schedule, and the photos are checked next.
		grid.getAdapter().getView(0, null, grid).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Reef", ((Language) grid.getAdapter().getItem(0)).getName());
		commit.performClick();
		assertEquals(form.getString(R.string.upload_card_tip), ShadowToast.getTextOfLatestToast());

		// each photo: its slot, the camera, then the crop
		for (int slot : new int[] {R.id.ll_photo1, R.id.ll_photo2, R.id.ll_photo3}) {
			form.findViewById(slot).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
			ClipPictureTest.cropWhatThePhoneGives(form);
		}
		commit.performClick();
		Divers.await("the certification sent", form::isFinishing);
		Map<String, Object> sent = Seeds.all(StandIns.api(), "coachAuth").get(0);
		assertEquals(userNo, sent.get("c_user_no"));
		assertEquals("Kai", sent.get("name"));
		assertEquals("1990-01-01", sent.get("id_card"));
		assertEquals("1", sent.get("auth_status"));
		assertTrue(String.valueOf(sent.get("permit_down_url")).startsWith("/upload/"));
	}
}
