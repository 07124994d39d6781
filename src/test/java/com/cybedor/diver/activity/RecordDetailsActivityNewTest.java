package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Confirming a record another diver logged with this diver as a buddy, on its details screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailsActivityNewTest {

	@Test
	public void buddyConfirmsTheRecordWithTheirSeal() throws Exception {
		UserInfo initiator = AreaDSupport.signIn("Initiator");
		String id = AreaDSupport.addRecord("Blue Corner", "1");
		UserInfo buddy = AreaDSupport.signIn("Buddy", "3", "41");
		new LocalDataDao().saveUser(buddy);

		DiveRecordBean3 waiting = new DiveRecordBean3();
		waiting.setId(id);
		waiting.setUserNo(initiator.getUserNo());
		waiting.setLocation("Blue Corner");
		waiting.setDiveNo("2");
		waiting.setInitiate("2");
		waiting.setStatus("1");
		waiting.setJoined(true);
		waiting.setPartners(new ArrayList<DivePartnerBean>());
		Intent intent = new Intent();
		intent.putExtra("extra_detail_object", waiting);
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, intent).setup().get();
		assertEquals(View.VISIBLE, details.layoutActions.getVisibility());

		details.findViewById(R.id.btn_record_details).performClick();
		AreaDSupport.await("the confirmation", () -> details.layoutActions.getVisibility() == View.GONE);
		assertEquals("3", details.record.getStatus());
		DiveRecordBean3 stored = (DiveRecordBean3) new DivingRecordApi().searchDivingRecordById(id).getObject();
		assertEquals("3", stored.getStatus());
	}
}
