package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.activity.AppointmentSearchActivity;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Booking a place on another diver's appointment from its details, opened from the search. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsTest {

	@Test
	public void bookingSignsTheDiverUpAndASecondTapLeaves() throws Exception {
		Divers.signIn("Host");
		AppointmentSearchTest.post("Sanya", "Palau", "Blue corner drift");
		String guest = Divers.signIn("Guest").getUserNo();

		AppointmentSearchActivity search = Robolectric.buildActivity(AppointmentSearchActivity.class, new Intent()).setup().get();
		final ListView list = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
		((EditText) search.findViewById(R.id.search_input)).setText("Blue corner");
		search.findViewById(R.id.view_right).performClick();
		Divers.await("the search results", () -> list.getAdapter().getCount() > 0);
		list.performItemClick(list.getChildAt(0), list.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(AppointmentDiverDetailsActivity.class.getName(), opened.getComponent().getClassName());

		AppointmentDiverDetailsActivity details = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, opened).setup().get();
		details.findViewById(R.id.share_btn).performClick();
		ApiServer api = StandIns.api();
		Divers.await("the sign-up at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "signUp")) {
				if (guest.equals(r.get("c_user_no")) && "1".equals(r.get("c_sign_up_rel_status"))) {
					return true;
				}
			}
			return false;
		});
		Divers.await("the sign-up answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

		// the member list the sign-up reloads comes back before the diver leaves
		Divers.awaitRequests();
		details.findViewById(R.id.share_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Divers.await("the diver off the appointment at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "signUp")) {
				if (guest.equals(r.get("c_user_no"))) {
					return false;
				}
			}
			return true;
		});
		assertEquals("0", Seeds.all(api, "together").get(0).get("sign_up_num"));
		final TextView count = (TextView) details.findViewById(R.id.tab_other);
		Divers.await("the count on the screen", () -> count.getText().toString().endsWith("(0)"));
	}
}
