package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A footprint of the history page: its details take messages left on it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailsActivityTest {

	@Test
	public void messageLeftOnAFootprintIsStoredAndListed() throws Exception {
		UserInfo me = AreaDSupport.signIn("Footprint");
		ResponseBean added = new DivingRecordApi().addCloud(me.getUserNo(), "/upload/sunset.jpg", "Sunset");
		String cloudId = new JSONObject((String) added.getObject()).getString("c_cloud_id");

		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_id), cloudId);
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_photoPath), "/upload/sunset.jpg");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_state), "2");
		HistoryDetailsActivity details = Robolectric.buildActivity(HistoryDetailsActivity.class, intent).setup().get();
		AreaDSupport.await("the footprint", () -> details.historyItems != null);

		details.findViewById(R.id.btn_replay).performClick();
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
