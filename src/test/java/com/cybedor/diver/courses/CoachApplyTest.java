/*
 * Fills in the coach certification form and submits it against the server after seeding categories
 * and a region. Each submit stops at the first missing or invalid field and shows its toast, so
 * the test adds fields one at a time in the form's check order. The region and categories come
 * back from picker screens whose results are passed to the form by hand. The test then removes one
 * category from the grid and adds three photos before the final submit. The stored record shows
 * which form values went into which fields and in what order.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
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

import java.util.Map;

import server.Seeds;

/** The coach certification form: its checks in order, the region and categories its pickers hand back, a category taken off, and the form with its photos, categories and region sent. */
@RunWith(RobolectricTestRunner.class)
public class CoachApplyTest {

	/** The row of a picker's list that shows the name, or -1. */
	private static int row(ListView list, String name) {
		// This compares the name with each raw adapter item by equals, so it matches only where
		// the picker's items are the name strings themselves. It returns the first matching
		// position, and the callers wait until it is not -1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void theFormChecksInOrderWithTheRegionAndCategoriesPicked() throws Exception {
		String userNo = Divers.signIn("Applicant").getUserNo();
		Seeds.add(StandIns.api(), "category", "id", "611", "name", "Cave");
		Seeds.add(StandIns.api(), "category", "id", "612", "name", "Muck");
		Seeds.add(StandIns.api(), "category", "id", "613", "name", "Drift");
		Seeds.add(StandIns.api(), "region", "region_id", "78", "region_name_zh", "Red Sea", "region_name_en", "Red Sea", "region_level", "1");
		CoachAuthActivity form = Robolectric.buildActivity(CoachAuthActivity.class, new Intent()).setup().get();
		GridView grid = (GridView) form.findViewById(R.id.category_grid);
		// The grid's last item is a placeholder for choosing, so every grid count includes one
		// extra item.
		assertEquals(form.getString(R.string.choose), ((Language) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1)).getName());

		// The submit button sits inside the form's title view.
		View commit = form.findViewById(R.id.titleView).findViewById(R.id.view_right);
		((EditText) form.findViewById(R.id.edit_name)).setText("Kai");
		((RadioButton) form.findViewById(R.id.rb_male)).setChecked(true);
		commit.performClick();
		// With a name and gender given, the first check that fails is the birth date, which is
		// typed into the field with the phone-number id.
		assertEquals(form.getString(R.string.input_birth_tip), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edit_phone_number)).setText("2020-01-01");
		commit.performClick();
		// A birth date that is too recent is refused with the age message; the older one typed
		// next passes, and the check moves on to the area.
		assertEquals(form.getString(R.string.age_limit), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edit_phone_number)).setText("1990-01-01");
		commit.performClick();
		assertEquals(form.getString(R.string.choose_area_tip), ShadowToast.getTextOfLatestToast());

		// The area opens the region picker; the region tapped there comes back to the form.
		StandIns.tap(form.findViewById(R.id.edit_locate));
		// The area field starts the region picker as a plain activity; its result is still passed
		// back to the form by hand below.
		Intent opened = shadowOf(form).getNextStartedActivity();
		assertEquals(LoacationActivity.class.getName(), opened.getComponent().getClassName());
		LoacationActivity regions = Robolectric.buildActivity(LoacationActivity.class, opened).setup().get();
		ListView regionList = (ListView) regions.findViewById(R.id.lv_location_name_list);
		StandIns.await(() -> row(regionList, "Red Sea") >= 0);
		regionList.performItemClick(null, row(regionList, "Red Sea"), 0);
		shadowOf(form).receiveResult(opened, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
		// The picked region's name fills the schedule field.
		assertEquals("Red Sea", ((TextView) form.findViewById(R.id.edit_schedule)).getText().toString());

		// three categories checked in the category picker come back to the grid
		StandIns.tap(form.findViewById(R.id.view_add_category));
		opened = shadowOf(form).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
		CategoryActivity picker = Robolectric.buildActivity(CategoryActivity.class, opened).setup().get();
		ListView categories = (ListView) picker.findViewById(R.id.lv_category);
		StandIns.await(() -> row(categories, "Cave") >= 0);
		for (String name : new String[] {"Cave", "Muck", "Drift"}) {
			// Checking the rows in the picker's list marks the three categories, and the title's
			// right button sends them back.
			categories.setItemChecked(row(categories, name), true);
		}
		StandIns.tap(picker.findViewById(R.id.title_view).findViewById(R.id.view_right));
		shadowOf(form).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// Three picked categories plus the placeholder make four.
		assertEquals(4, grid.getAdapter().getCount());

		// A picked category (Drift, the first) is taken off by a tap; the two left pass, the picked region fills the schedule, and the photos are checked next.
		grid.getAdapter().getView(0, null, grid).performClick();
		// Idling the main looper runs the grid update posted by the tap, so the count below is the
		// one after removal.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, grid.getAdapter().getCount());
		// After removal, the grid order is Muck, then Cave, and the names and codes are sent in
		// this same order.
		assertEquals("Muck", ((Language) grid.getAdapter().getItem(0)).getName());
		commit.performClick();
		// With categories and a region set, the next failing check is the photos.
		assertEquals(form.getString(R.string.upload_card_tip), ShadowToast.getTextOfLatestToast());

		// each photo: its slot, the camera, then the crop
		for (int slot : new int[] {R.id.ll_photo1, R.id.ll_photo2, R.id.ll_photo3}) {
			form.findViewById(slot).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
			// Each slot's dialog camera button is followed by a crop of the captured picture,
			// which fills that slot.
			ClipPictureTest.cropWhatThePhoneGives(form);
		}
		commit.performClick();
		Divers.await("the certification sent", form::isFinishing);
		Map<String, Object> sent = Seeds.all(StandIns.api(), "coachAuth").get(0);
		assertEquals(userNo, sent.get("c_user_no"));
		assertEquals("Kai", sent.get("name"));
		// The birth date typed into the form is sent as the id_card field.
		assertEquals("1990-01-01", sent.get("id_card"));
		assertEquals("Muck,Cave", sent.get("specialty_name"));
		// The codes follow the names' order, pairing 612 with Muck and 611 with Cave.
		assertEquals("612,611", sent.get("specialty_code"));
		assertEquals("Red Sea", sent.get("city"));
		assertEquals("1", sent.get("auth_status"));
		// The uploaded photo's stored path begins with the upload prefix.
		assertTrue(String.valueOf(sent.get("permit_down_url")).startsWith("/upload/"));
	}
}
