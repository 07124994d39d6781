/*
 * Walks a footprint from upload to a stored message. A signed-in diver uploads a photo through
 * DivingRecordApi.addCloud, and the history list on SelectRecordTabActivity shows it. A row click
 * yields the intent that builds HistoryDetailsActivity, whose reply button is pressed first with
 * no text and then with text. The last step asks the server through CloudApi with the cloud id
 * from the upload's answer, so the check covers the stored message and not only the screen's list.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A footprint listed on the history page opens its details, which take messages left on it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailsActivityTest {

	@Test
	public void messageLeftOnAFootprintIsStoredAndListed() throws Exception {
		UserInfo me = StandIns.signInDiver("Footprint");
		// As the record upload does (RecordBatchCheckTask): the uploaded photo becomes a footprint.
		ResponseBean added = new DivingRecordApi().addCloud(me.getUserId(), "/upload/sunset.jpg", "Sunset");
		// The upload answers with a JSON string; its c_cloud_id is the key the server files
		// messages under, and the final query uses it.
		String cloudId = new JSONObject((String) added.getObject()).getString("c_cloud_id");

		// The record tabs' history page lists it; its row shows the text, and a tap opens it.
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) tabs.findViewById(R.id.history_list)).getRefreshableView();
		// The list fills asynchronously, so the adapter can be null or empty right after setup;
		// the wait polls until a row exists.
		AreaDSupport.await("the footprint row", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Sunset", ((TextView) row.findViewById(R.id.item_appointment_status)).getText().toString());
		list.getOnItemClickListener().onItemClick(list, row, 0, 0);
		// Robolectric records the start instead of running it; the details screen is built from
		// that intent, so it gets the extras the row click put in.
		Intent intent = shadowOf(tabs).getNextStartedActivity();
		HistoryDetailsActivity details = Robolectric.buildActivity(HistoryDetailsActivity.class, intent).setup().get();
		AreaDSupport.await("the footprint", () -> details.historyItems != null);

		details.findViewById(R.id.btn_replay).performClick();
		// An empty input sends nothing and only shows the click_reply toast, so historyItems is
		// still empty for the wait below.
		assertEquals(details.getString(R.string.click_reply), ShadowToast.getTextOfLatestToast());

		details.replyInput.setText("Lovely dive");
		details.findViewById(R.id.btn_replay).performClick();
		AreaDSupport.await("the message", () -> details.historyItems.size() == 1);
		assertEquals("Lovely dive", details.historyItems.get(0).getContent());

		@SuppressWarnings("unchecked")
		ArrayList<LeaveMessageBean> stored = (ArrayList<LeaveMessageBean>) new CloudApi().findLeaveMessages(cloudId, false).getObject();
		assertEquals(1, stored.size());
		assertEquals("Lovely dive", stored.get(0).getContent());
	}
}
