/*
 * Follows a record from the share list to the details screen and back. The list loads the
 * signed-in diver's one record, and a row click starts the details screen for a result. That
 * screen's right view finishes it with the record. Handing that result back to the list screen
 * makes it finish with RESULT_OK and the record as a serializable extra under the otherInfo key.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Sharing a record into a chat: the chat's menu opens this list, and the picked record returns. */
@RunWith(RobolectricTestRunner.class)
public class ShareDiveRecordAcitivityTest {

	@Test
	public void pickedRecordIsHandedBackToTheChat() throws Exception {
		StandIns.signInDiver("Sharer");
		AreaDSupport.addRecord("Turtle Bay");
		ShareDiveRecordAcitivity share = Robolectric.buildActivity(ShareDiveRecordAcitivity.class).setup().get();
		AreaDSupport.await("the records", () -> share.records.size() == 1);

		ListView list = (ListView) share.listView.getRefreshableView();
		// The listener is called directly with a null view, so the click needs only the position
		// to start the details screen.
		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		ShadowActivity shadow = shadowOf(share);
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		// The list screen must ask with this request code; receiveResult below matches the asked
		// intent, and the result comes back under it.
		assertEquals(36, asked.requestCode);

		// The details screen opened from here answers its share button with the record itself.
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, asked.intent).setup().get();
		details.findViewById(R.id.view_right).performClick();
		assertTrue(details.isFinishing());
		// Activities built apart are not linked by Robolectric, so the details screen's result
		// intent is handed to the list screen by hand.
		shadow.receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());

		assertTrue(share.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		DiveRecordBean3 shared = (DiveRecordBean3) shadow.getResultIntent().getSerializableExtra(share.getString(R.string.otherInfo));
		assertEquals("Turtle Bay", shared.getLocation());
	}
}
