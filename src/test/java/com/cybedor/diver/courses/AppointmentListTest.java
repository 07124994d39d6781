/*
 * Checks the appointment list against the server: posted appointments appear as rows, and a tapped
 * row starts the details screen for a result with that row's bean. The first test posts as one
 * user and reads as another, reaching the list from the home screen. The second test opens a row's
 * details, deletes the appointment there and returns the details screen's result to the list,
 * which must then lose one row. Both tests wait for the list's request before reading the adapter,
 * because the rows arrive only after that request returns.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.AppointmentDiverActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The appointment list shows the posted appointments; a tapped row opens its details with it. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentListTest {

	@Test
	public void postedAppointmentIsListedAndOpensItsDetails() throws Exception {
		Divers.signIn("Poster");
		// The post is made under the first sign-in, and the next sign-in switches the current
		// user, so the row seen later was posted by someone other than the reader.
		AppointmentSearchTest.post("Sanya", "Komodo", "Currents and mantas");
		Divers.signIn("Reader");

		// opened from the home tab's Appointments entry
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tap only records a start request on the main screen; the next line builds the list
		// screen from that recorded intent, so it gets exactly the extras the home entry sends.
		StandIns.tap(main.findViewById(R.id.entry_layout_two));
		AppointmentDiverActivity screen = Robolectric.buildActivity(AppointmentDiverActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.refreshable_listview)).getRefreshableView();
		// The pull-to-refresh list's adapter count includes its header and footer views, so
		// subtracting both shows whether any real data row has arrived. The null check covers the
		// time before the adapter is set.
		Divers.await("the appointment list", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
		ListAdapter adapter = list.getAdapter();
		// The first data row comes right after the headers, so the header count is that row's
		// adapter position.
		int row = list.getHeaderViewsCount();
		ActivityBean shown = (ActivityBean) adapter.getItem(row);
		assertEquals("Currents and mantas", shown.getContent());

		// Building the row's view and clicking it runs the row's own click handler, which starts
		// the details for a result; that is why the next line reads the for-result request.
		adapter.getView(row, null, new FrameLayout(screen)).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(AppointmentDiverDetailsActivity.class.getName(), opened.getComponent().getClassName());
		ActivityBean handed = (ActivityBean) opened.getSerializableExtra(screen.getString(R.string.extra_appointment));
		// The bean travels as a Serializable extra, so the test compares ids rather than object
		// identity.
		assertEquals(shown.getId(), handed.getId());
	}

	@Test
	public void appointmentDeletedInItsDetailsLeavesTheList() throws Exception {
		Divers.signIn("Deleter");
		AppointmentSearchTest.post("Sanya", "Yap", "Manta cleaning station");
		AppointmentDiverActivity screen = Robolectric.buildActivity(AppointmentDiverActivity.class, new Intent()).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.refreshable_listview)).getRefreshableView();
		Divers.await("the appointment list", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
		// Remaining requests are drained first, so the count read next is not changed by a late
		// response.
		Divers.awaitRequests();
		// This count includes the headers and footers, which deletion leaves alone, so one fewer
		// still means exactly one data row fewer.
		int listed = list.getAdapter().getCount();
		list.getAdapter().getView(list.getHeaderViewsCount(), null, new FrameLayout(screen)).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		AppointmentDiverDetailsActivity details = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, StandIns.parcel(asked.intent)).setup().get();
		AppointmentDetailsTest.choose(details, R.string.de_appointment);
		// The details screen finishes only after the delete has gone through, so waiting for it
		// orders the deletion before the result is read.
		Divers.await("the deletion", details::isFinishing);
		// Passing the details screen's result code and intent back to the list is what removes the
		// row; if this step were skipped, the count would stay at its old value.
		shadowOf(screen).receiveResult(asked.intent, shadowOf(details).getResultCode(), StandIns.parcel(shadowOf(details).getResultIntent()));
		assertEquals(listed - 1, list.getAdapter().getCount());
	}
}
