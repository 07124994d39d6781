/*
 * Covers the chart tab and list tab of SelectRecordTabActivity, with records and footprints seeded
 * through AreaDSupport, DivingRecordApi and Seeds. The chart tests step the year back with
 * prevButton and wait each time for the unit label to show that year before reading chartPoints. A
 * footprint goes through the capture chain of HistoryRecordActivity, the camera request and
 * ImagePreviewActivity, with each result handed back by hand to the activity that asked. The last
 * test reaches RecordDetailsActivityNew from a record id alone.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.view.fragment.RecordChartPage;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;
import com.github.mikephil.charting.a.h;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Seeds;

/** The record list and yearly chart of the record tabs, a record's details, deleting a record, a new footprint, and only the diver's own footprints. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecordTabActivityTest {

	@Test
	public void listedRecordOpensItsDetailsAndCanBeDeleted() throws Exception {
		// TabPal signs in first only so the diver exists to be named as a buddy, and the sign-in
		// that follows makes Tabs the current diver.
		UserInfo pal = StandIns.signInDiver("TabPal");
		StandIns.signInDiver("Tabs");
		// The 55 passed here returns below as the diver's count time once the other record is
		// deleted.
		AreaDSupport.addRecord(55, "Blue Hole");
		String id = AreaDSupport.addRecord("Coral Garden", pal.getUserNo());
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		// The chart page loads its records asynchronously.
		AreaDSupport.await("the record list", () -> tabs.chartFragment.records.size() == 2);
		assertEquals("Coral Garden", tabs.chartFragment.records.get(0).getLocation());
		// The chart opens on this year, which holds no dive; stepping back to 2024 plots the
		// record's depth.
		RecordChartPage chart = tabs.chartFragment;
		String thisYear = chart.thisYear + tabs.getString(R.string.year);
		AreaDSupport.await("this year's chart", () -> thisYear.equals(chart.unitText.getText().toString()));
		assertEquals(0, chart.chartPoints.size());
		assertEquals(View.GONE, chart.nextButton.getVisibility());
		// Each tap lowers thisYear by one, and the wait for the label keeps the next tap from
		// racing the previous year's load.
		while (chart.thisYear > 2024) {
			StandIns.tap(chart.prevButton);
			String year = chart.thisYear + tabs.getString(R.string.year);
			AreaDSupport.await("the year's chart", () -> year.equals(chart.unitText.getText().toString()));
		}
		assertEquals(View.VISIBLE, chart.nextButton.getVisibility());
		// Both records fall in the year reached, each giving one point.
		assertEquals(2, chart.chartPoints.size());
		assertEquals("18", chart.chartPoints.get(0).getDepth());

		// Row 0 is the chart header, so the first record is row 1; each row names its diver apart
		// from the buddies, and the solo dive no buddy.
		ListView list = (ListView) tabs.chartFragment.refreshView.getRefreshableView();
		assertEquals("Tabs", text(list, 1, R.id.text_view_comment));
		assertEquals("Buddies: TabPal", text(list, 1, R.id.text_view_tags));
		assertEquals("Buddies: ", text(list, 2, R.id.text_view_tags));
		// Position 1 is the first record, because row 0 is the chart header.
		list.getOnItemClickListener().onItemClick(list, null, 1, 1);
		Intent open = shadowOf(tabs).getNextStartedActivity();
		assertEquals(RecordDetailsActivityNew.class.getName(), open.getComponent().getClassName());
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, open).setup().get();
		assertEquals("Coral Garden", ((TextView) details.findViewById(R.id.tv_comment)).getText().toString());
		assertEquals("18", ((TextView) details.findViewById(R.id.tv_record_subtitle)).getText().toString());
		assertEquals("200Bar - 50Bar", ((TextView) details.findViewById(R.id.tv_record_pressure)).getText().toString());

		// A long click on the record asks for confirmation, and custom_dialog_btn_1 accepts the
		// deletion.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.custom_dialog_btn_1).performClick();
		AreaDSupport.await("the deletion", () -> tabs.chartFragment.records.size() == 1);
		// Once deleted, the record fetched by id no longer returns the status it had.
		assertNotEquals("10000", new DivingRecordApi().searchDivingRecordById(id).getStatus());
		// The header and the diver's totals are the remaining dive's.
		assertEquals("1" + tabs.getString(R.string.diving_number), chart.subtitleText.getText().toString());
		// After the deletion, the totals come from the remaining record alone.
		assertEquals("55", TApplication.getUserInfo().getCountTime());
		assertEquals("18", TApplication.getUserInfo().getCountDepth());
	}

	@Test
	public void yearChartPlotsADiveOfFractionalDepth() throws Exception {
		StandIns.signInDiver("Fraction");
		AreaDSupport.addRecord("Shark Point");
		// The stored record rows are edited directly to a fractional depth before the tabs open
		// and load them.
		for (Map<String, Object> r : Seeds.all(StandIns.api(), "record")) {
			if ("Shark Point".equals(r.get("locat"))) {
				r.put("dive_depth1", "12.5");
			}
		}
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		RecordChartPage chart = tabs.chartFragment;
		String thisYear = chart.thisYear + tabs.getString(R.string.year);
		AreaDSupport.await("this year's chart", () -> thisYear.equals(chart.unitText.getText().toString()));
		while (chart.thisYear > 2024) {
			StandIns.tap(chart.prevButton);
			String year = chart.thisYear + tabs.getString(R.string.year);
			AreaDSupport.await("the year's chart", () -> year.equals(chart.unitText.getText().toString()));
		}
		assertEquals("12.5", chart.chartPoints.get(0).getDepth());
		// The built chart data's first entry must hold 12.5 within 0.001, so the depth string is
		// parsed without rounding.
		assertEquals(12.5f, ((h) chart.buildChartData(chart.chartPoints)).dataSets.get(0).entries.get(0).value, 0.001f);
	}

	@Test
	public void footprintTakenFromTheListTabIsUploadedAndListed() throws Exception {
		UserInfo me = StandIns.signInDiver("Footprints");
		// The storage directories must exist before the photo is written to the camera path.
		FileUtils.initStorageDirs();
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) tabs.findViewById(R.id.history_list)).getRefreshableView();
		// The initial footprint load settles first, so before counts only existing rows.
		StandIns.awaitQuiet();
		int before = list.getAdapter().getCount();

		// The list tab's add button opens the capture screen, whose camera writes the app's camera file.
		tabs.findViewById(R.id.tab_right).performClick();
		View add = tabs.floatButton.getButtonMove();
		StandIns.press(add);
		ShadowActivity.IntentForResult capture = shadowOf(tabs).getNextStartedActivityForResult();
		HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class, capture.intent).setup().get();
		StandIns.tap(history.findViewById(R.id.tv_capture));
		ShadowActivity.IntentForResult camera = shadowOf(history).getNextStartedActivityForResult();
		// No camera runs: the test writes a 40 by 30 JPEG at AppConfig.CAMERA_IMAGE_PATH, where
		// the capture screen reads the photo.
		File photo = new File(AppConfig.CAMERA_IMAGE_PATH);
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result intent is null, because the capture screen takes the photo from the fixed
		// path rather than from the result.
		shadowOf(history).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// The preview keeps it; the capture screen hands it back to the tabs.
		ShadowActivity.IntentForResult asked = shadowOf(history).getNextStartedActivityForResult();
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, asked.intent).setup().get();
		ImageView image = (ImageView) preview.findViewById(R.id.image_view);
		// The preview decodes the image asynchronously, so the test waits for a bitmap with width
		// before confirming.
		AreaDSupport.await("the previewed photo", () -> StandIns.bitmapWidth(image) > 0);
		preview.findViewById(R.id.bt_right).performClick();
		shadowOf(history).receiveResult(asked.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertTrue(history.isFinishing());
		// Handing the capture result to the tabs starts the upload that adds the list row.
		shadowOf(tabs).receiveResult(capture.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());

		// The photo is uploaded and kept as the diver's footprint, which the list then shows.
		AreaDSupport.await("the new footprint", () -> list.getAdapter().getCount() == before + 1);
		// The first stored cloud row must belong to this diver and point under /upload/.
		Map<String, Object> kept = Seeds.all(StandIns.api(), "cloud").get(0);
		assertEquals(me.getUserNo(), kept.get("c_user_no"));
		assertTrue(String.valueOf(kept.get("c_cloud_resource")).startsWith("/upload/"));
	}

	@Test
	public void theListTabShowsOnlyTheDiversOwnFootprints() throws Exception {
		UserInfo other = StandIns.signInDiver("Elsewhere");
		// The other diver's footprint is stored before Mine signs in, so it exists but must not be
		// listed.
		new DivingRecordApi().addCloud(other.getUserNo(), "/upload/wreck.jpg", "Not mine");
		UserInfo me = StandIns.signInDiver("Mine");
		new DivingRecordApi().addCloud(me.getUserNo(), "/upload/reef.jpg", "My reef");
		// opened from the home tab's Footprints entry
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.tap(main.findViewById(R.id.layout14));
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) tabs.findViewById(R.id.history_list)).getRefreshableView();
		List<String> shown = new ArrayList<String>();
		// Each poll refills shown from scratch and skips rows that are not AppointmentInfo, such
		// as headers.
		AreaDSupport.await("the footprints", () -> {
			shown.clear();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (list.getAdapter().getItem(i) instanceof AppointmentInfo) {
					shown.add(((AppointmentInfo) list.getAdapter().getItem(i)).getRemark());
				}
			}
			return !shown.isEmpty();
		});
		assertEquals(List.of("My reef"), shown);
	}

	@Test
	public void detailsOfARecordFetchedByIdShowItsSite() throws Exception {
		StandIns.signInDiver("Details");
		String id = AreaDSupport.addRecord("Manta Point");
		Intent intent = new Intent();
		// The record id key is a literal string here, not a string resource.
		intent.putExtra("extra_record_id", id);
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, intent).setup().get();
		TextView site = (TextView) details.findViewById(R.id.tv_comment);
		// The record is fetched by id asynchronously, so the test waits until the site text
		// appears.
		AreaDSupport.await("the fetched record", () -> "Manta Point".equals(site.getText().toString()));
		assertEquals(id, details.record.getId());
		assertEquals("27℃", ((TextView) details.findViewById(R.id.tv_record_temperature)).getText().toString());
	}

	private static String text(ListView list, int row, int id) {
		// Builds the row's view fresh with no convert view and reads the named TextView's text.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}
