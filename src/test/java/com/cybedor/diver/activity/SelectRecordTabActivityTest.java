package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.view.fragment.RecordChartPage;
import com.cybedor.diver.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The record list and yearly chart of the record tabs, a record's details, and deleting a record. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecordTabActivityTest {

	@Test
	public void listedRecordOpensItsDetailsAndCanBeDeleted() throws Exception {
		StandIns.signInDiver("Tabs");
		String id = AreaDSupport.addRecord("Coral Garden");
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		AreaDSupport.await("the record list", () -> tabs.chartFragment.records.size() == 1);
		assertEquals("Coral Garden", tabs.chartFragment.records.get(0).getLocation());
		// The chart opens on this year, which holds no dive; stepping back to 2024 plots the
		// record's depth.
		RecordChartPage chart = tabs.chartFragment;
		String thisYear = chart.thisYear + tabs.getString(R.string.year);
		AreaDSupport.await("this year's chart", () -> thisYear.equals(chart.unitText.getText().toString()));
		assertEquals(0, chart.chartPoints.size());
		chart.thisYear = 2025;
		chart.prevButton.performClick();
		AreaDSupport.await("the chart of 2024", () -> chart.chartPoints.size() == 1);
		assertEquals("18", chart.chartPoints.get(0).getDepth());

		// Row 0 is the chart header, so the first record is row 1.
		ListView list = (ListView) tabs.chartFragment.refreshView.getRefreshableView();
		list.getOnItemClickListener().onItemClick(list, null, 1, 1);
		Intent open = shadowOf(tabs).getNextStartedActivity();
		assertEquals(RecordDetailsActivityNew.class.getName(), open.getComponent().getClassName());
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, open).setup().get();
		assertEquals("Coral Garden", ((TextView) details.findViewById(R.id.tv_comment)).getText().toString());
		assertEquals("18", ((TextView) details.findViewById(R.id.tv_record_subtitle)).getText().toString());
		assertEquals("200Bar - 50Bar", ((TextView) details.findViewById(R.id.tv_record_pressure)).getText().toString());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.custom_dialog_btn_1).performClick();
		AreaDSupport.await("the deletion", () -> tabs.chartFragment.records.isEmpty());
		assertNotEquals("10000", new DivingRecordApi().searchDivingRecordById(id).getStatus());
	}

	@Test
	public void detailsOfARecordFetchedByIdShowItsSite() throws Exception {
		StandIns.signInDiver("Details");
		String id = AreaDSupport.addRecord("Manta Point");
		Intent intent = new Intent();
		intent.putExtra("extra_record_id", id);
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, intent).setup().get();
		TextView site = (TextView) details.findViewById(R.id.tv_comment);
		AreaDSupport.await("the fetched record", () -> "Manta Point".equals(site.getText().toString()));
		assertEquals(id, details.record.getId());
		assertEquals("27℃", ((TextView) details.findViewById(R.id.tv_record_temperature)).getText().toString());
	}
}
