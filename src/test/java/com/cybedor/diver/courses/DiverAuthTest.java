package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverAuthActivity;
import com.cybedor.diver.activity.DiverAuthUpLoadPhotoActivity;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiverAuthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Diver certification: the institution and level picked are sent, then the photo step opens. */
@RunWith(RobolectricTestRunner.class)
public class DiverAuthTest {

	@Test
	public void pickedInstitutionAndLevelAreSentAndThePhotoStepOpens() throws Exception {
		String userNo = Divers.signIn("Cert").getUserNo();
		ApiServer api = StandIns.api();
		// The certifying institutions and their levels are the operator's data.
		List<Map<String, Object>> levels = new ArrayList<>();
		levels.add(Map.of("name", "Open Water", "lnameen", "Open Water", "level_no", "OW"));
		levels.add(Map.of("name", "Advanced", "lnameen", "Advanced", "level_no", "AOW"));
		Seeds.add(api, "institution", "name", "Ocean Schools", "institution_no", "OS", "levels", levels);

		DiverAuthActivity screen = Robolectric.buildActivity(DiverAuthActivity.class, new Intent()).setup().get();
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.auth_org) + screen.getString(R.string.text_not_empty), ShadowToast.getTextOfLatestToast());

		Divers.await("the institutions", () -> {
			screen.findViewById(R.id.row_select_org).performClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview) != null
					&& ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).getCount() > 0;
		});
		ListView orgs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview);
		orgs.performItemClick(null, 0, 0);
		assertEquals("Ocean Schools", ((TextView) screen.findViewById(R.id.tv_auth_org)).getText().toString());
		screen.findViewById(R.id.row_select_level).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).performItemClick(null, 1, 1);
		assertEquals("Advanced", ((TextView) screen.findViewById(R.id.tv_level)).getText().toString());

		screen.findViewById(R.id.view_right).performClick();
		Divers.await("the photo step", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DiverAuthUpLoadPhotoActivity.class.getName(), next.getComponent().getClassName());
		DiverAuthBean sent = (DiverAuthBean) new DivingRecordApi().authenticateInfo(userNo).getObject();
		assertEquals("OS", sent.getAuthOrgNo());
		assertEquals("AOW", sent.getLevelNo());
		assertEquals("0", sent.getAuthStatus());
	}
}
