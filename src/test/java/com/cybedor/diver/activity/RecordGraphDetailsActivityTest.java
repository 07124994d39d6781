package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Seeds;

/** Adding a dive record: the graph screen as the record tabs' add button opens it (Me → the record entry); it saves once the diver is certified. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so long names wrap as on a phone
public class RecordGraphDetailsActivityTest {

	private RecordGraphDetailsActivity open() {
		Intent intent = new Intent();
		intent.putExtra("record_is_yilu_key", true);
		return Robolectric.buildActivity(RecordGraphDetailsActivity.class, intent).setup().get();
	}

	/** Taps the region list's row that shows this name. */
	private static void tap(SelectCountryActivity countries, String name) {
		ListView list = countries.findViewById(R.id.country_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.select_address_name)).getText().toString())) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no region " + name);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the shown slider, as a finger would, at this share of its track; gives its value. */
	private static int slide(RecordGraphDetailsActivity activity, float share) {
		SeekBar slider = activity.findViewById(R.id.depth_slider);
		StandIns.tap(slider);
		float x = slider.getPaddingLeft() + share * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.getHeight() / 2f, 0));
		}
		// lands where the finger is on a track of a finger's reach
		assertEquals(share * slider.getMax(), slider.getProgress(), 2);
		return slider.getProgress();
	}

	/** Picks Guangdong, then Guangzhou, in the country list that the region row opens for request 62. */
	static void pickCountry(RecordGraphDetailsActivity activity) {
		StandIns.regions();
		StandIns.tap(activity.findViewById(R.id.dive_site_layout));
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		assertEquals(SelectCountryActivity.class.getName(), asked.intent.getComponent().getClassName());
		shadow.getNextStartedActivity();
		SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, asked.intent).setup().get();
		tap(countries, "Guangdong");
		tap(countries, "Guangzhou");
		assertTrue(countries.isFinishing());
		shadow.receiveResult(asked.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
		assertEquals("Guangzhou", ((TextView) activity.findViewById(R.id.region_text)).getText().toString());
	}

	/** Me → the record entry: the record tabs, from the main screen's Me tab. */
	private static SelectRecordTabActivity records() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.tap(main.findViewById(R.id.tab_rb6));
		AreaDSupport.await("the Me tab", () -> main.findViewById(R.id.record_layout) != null);
		shadowOf(main).clearNextStartedActivities();
		StandIns.tap(main.findViewById(R.id.record_layout));
		return Robolectric.buildActivity(SelectRecordTabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** The records the stand-in holds of this diver at this site. */
	private static int stored(String userNo, String site) throws Exception {
		int n = 0;
		for (Map<String, Object> r : Seeds.all(StandIns.api(), "record")) {
			n += userNo.equals(r.get("cUserNo")) && site.equals(r.get("locat")) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void savedRecordIsStoredAndItsDetailsOpen() throws Exception {
		// signed up and in through the app: Save asks to certify and stores nothing
		UserInfo me = AreaDSupport.signUp("Graph");
		SelectRecordTabActivity first = records();
		StandIns.tap(first.chartFragment.findViewById(R.id.check_btn));
		RecordGraphDetailsActivity unsent = Robolectric.buildActivity(RecordGraphDetailsActivity.class,
				shadowOf(first).getNextStartedActivityForResult().intent).setup().get();
		pickCountry(unsent);
		unsent.noteEdit.setText("Banana Reef");
		StandIns.tap(unsent.findViewById(R.id.view_right));
		StandIns.awaitQuiet();
		assertEquals(0, stored(me.getUserNo(), "Banana Reef"));
		// the dialog's certification sent, and signed in again, the diver saves
		AreaDSupport.certify(unsent);
		AreaDSupport.signIn(me.getUsername());

		// A dive logged before, and the totals that the home tab loads from the server.
		AreaDSupport.addRecord("Coral Garden");
		new RecordApi().searchRecordNums(TApplication.getUserInfo().getUserId());
		SelectRecordTabActivity tabs = records();
		AreaDSupport.await("the record list", () -> tabs.chartFragment.records.size() == 1);
		StandIns.tap(tabs.chartFragment.findViewById(R.id.check_btn));
		ShadowActivity.IntentForResult asked = shadowOf(tabs).getNextStartedActivityForResult();
		shadowOf(tabs).getNextStartedActivity(); // the same start, in the list of all starts
		RecordGraphDetailsActivity activity = Robolectric.buildActivity(RecordGraphDetailsActivity.class, asked.intent).setup().get();
		pickCountry(activity);
		activity.noteEdit.setText("Banana Reef");
		// Each of the four items opens its picker from the items grid: a dive type, a weather, then
		// the two sliders, each titled and shown as the field that the save writes.
		View form = activity.getWindow().getDecorView();
		// A picker holds its list alone (no slider); the first Back closes it, Confirm the next,
		// and either hides the picker's label and Confirm with it.
		GridView items = activity.findViewById(R.id.equipment_grid);
		StandIns.tapRow(items, 0);
		assertNull(activity.findViewById(R.id.depth_slider));
		StandIns.tapRow((ListView) activity.findViewById(R.id.equipment_list), 4);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertFalse(activity.findViewById(R.id.tip_text).isShown());
		StandIns.tapRow(items, 1);
		assertNull(activity.findViewById(R.id.depth_slider));
		GridView weathers = activity.findViewById(R.id.event_grid);
		StandIns.tapRow(weathers, 8);
		View snow = weathers.getChildAt(8);
		assertTrue("Snow is cut at " + snow.getBottom(), snow.getBottom() <= weathers.getHeight() - weathers.getPaddingBottom());
		StandIns.tap(activity.findViewById(R.id.confirm_btn));
		assertFalse(activity.findViewById(R.id.tip_text).isShown());
		assertFalse(activity.findViewById(R.id.confirm_btn).isShown());
		StandIns.tapRow(items, 2);
		assertEquals("Snow", text(items.getChildAt(1), R.id.card_image_title));
		assertEquals(activity.getString(R.string.dive_water_temperature), text(form, R.id.tip_text));
		assertEquals("26℃", text(form, R.id.value_text));
		int temperature = slide(activity, 0.3f) - 20;
		assertEquals(temperature + "℃", text(form, R.id.value_text));
		StandIns.tapRow(items, 3);
		assertEquals(activity.getString(R.string.dive_visibility), text(form, R.id.tip_text));
		int visibility = slide(activity, 0.6f);
		assertEquals(visibility + "m", text(form, R.id.value_text));
		StandIns.tap(activity.findViewById(R.id.confirm_btn));
		// Save, with the time wheel open, after the pickers; the wheel's panel shows only with it
		assertFalse(activity.findViewById(R.id.picker_layout).isShown());
		StandIns.tap(activity.findViewById(R.id.time_layout));
		assertTrue(activity.findViewById(R.id.wheel_time).isShown());
		StandIns.tap(activity.findViewById(R.id.view_right));

		ShadowActivity shadow = shadowOf(activity);
		AreaDSupport.await("the details screen", () -> shadow.peekNextStartedActivity() != null);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(RecordDetailsActivityNew.class.getName(), next.getComponent().getClassName());
		String id = next.getStringExtra(activity.getString(R.string.extra_record_id));
		assertNotNull(id);

		assertEquals(1, stored(me.getUserNo(), "Banana Reef"));
		ResponseBean stored = new DivingRecordApi().searchDivingRecordById(id);
		assertEquals("10000", stored.getStatus());
		DiveRecordBean3 record = (DiveRecordBean3) stored.getObject();
		assertEquals("Banana Reef", record.getLocation());
		assertEquals("Wreck dive", record.getObjective());
		assertEquals("Snow", record.getWeather());
		assertEquals(temperature + "", record.getWaterTemperature());
		assertEquals(visibility + "", record.getVisibility());
		assertEquals(activity.diveRecord.getDiveDepth1(), record.getDiveDepth1());
		assertEquals("101", activity.diveRecord.getCountryId());
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, next).setup().get();
		AreaDSupport.await("the record's details", () -> (temperature + "℃").equals(text(details.getWindow().getDecorView(), R.id.tv_record_temperature)));
		assertEquals(visibility + "m", text(details.getWindow().getDecorView(), R.id.tv_record_distance));
		// with the name of the region picked (the app reads its Chinese name)
		assertEquals("广州", text(details.getWindow().getDecorView(), R.id.tv_region_type));
		// the owner's record: no confirm button
		assertFalse(details.findViewById(R.id.btn_record_details).isShown());
		shadowOf(tabs).receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
		assertEquals("2" + tabs.getString(R.string.record_unit), tabs.chartFragment.subtitleText.getText().toString());

		// opened again, the form leaves on the first Back
		StandIns.tap(tabs.chartFragment.findViewById(R.id.check_btn));
		RecordGraphDetailsActivity again = Robolectric.buildActivity(RecordGraphDetailsActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void minusOfTheTimeControlShortensTheDive() throws Exception {
		StandIns.signInDiver("Graph");
		RecordGraphDetailsActivity activity = open();
		// the first visit's guide, tapped away, lets the controls work
		StandIns.tap(activity.findViewById(R.id.first_guide_one));
		View time = activity.findViewById(R.id.control_dive_time);
		String before = text(time, R.id.numberEditText);
		int minutes = Integer.parseInt(before.replace("min", ""));
		StandIns.tap(time.findViewById(R.id.minusButton));
		assertEquals((minutes - 1) + "min", text(time, R.id.numberEditText));
		// the time that the save writes
		assertEquals(String.valueOf(minutes - 1), activity.diveGraph.getData().getDiveTime1());
		StandIns.tap(time.findViewById(R.id.plusButton));
		assertEquals(before, text(time, R.id.numberEditText));
	}

	@Test
	public void recordWithoutSiteOrNoteIsNotSent() throws Exception {
		StandIns.signInDiver("Graph");
		RecordGraphDetailsActivity activity = open();
		activity.findViewById(R.id.view_right).performClick();
		assertEquals(activity.getString(R.string.str_site_empty), ShadowToast.getTextOfLatestToast());

		pickCountry(activity);
		activity.noteEdit.setText("   ");
		activity.findViewById(R.id.view_right).performClick();
		assertEquals(activity.getString(R.string.note_select_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
