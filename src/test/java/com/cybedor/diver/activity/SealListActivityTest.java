package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The seal shop: a template from the list, its details, and a seal made from one of its colours. */
@RunWith(RobolectricTestRunner.class)
public class SealListActivityTest {

	@Test
	public void sealMadeFromATemplateColourJoinsTheDiversSeals() throws Exception {
		UserInfo me = StandIns.signInDiver("Stamp");
		// Templates are the shop's catalogue, which no screen of the app creates.
		Seeds.add(StandIns.api(), "sealTemplate", "seal_template_id", "31", "seal_template_name", "Manta",
				"seal_template_price", "0", "seal_template_status", "1",
				"temColorDeatil", "[{\"seal_template_color_type_id\":\"21\",\"seal_template_color_type_name\":\"0,90,200\"}]");
		// a seal the diver made before, in another colour
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "24", "31", "1").getStatus());

		SealListActivity shop = Robolectric.buildActivity(SealListActivity.class).setup().get();
		AreaDSupport.await("the templates", () -> !shop.seals.isEmpty());
		int position = -1;
		for (int i = 0; i < shop.seals.size(); i++) {
			position = "31".equals(shop.seals.get(i).getId()) ? i : position;
		}
		ListView list = (ListView) shop.listView.getRefreshableView();
		shop.adapter.getView(position, null, list).performClick();
		Intent open = shadowOf(shop).getNextStartedActivity();
		assertEquals(SealDetailsActivity.class.getName(), open.getComponent().getClassName());

		SealDetailsActivity details = Robolectric.buildActivity(SealDetailsActivity.class, open).setup().get();
		AreaDSupport.await("the template", () -> details.sealBean != null);
		assertEquals(details.getString(R.string.title_free), ((TextView) details.findViewById(R.id.dateText)).getText().toString());
		GridView colours = (GridView) details.findViewById(R.id.gridView);
		colours.performItemClick(null, 0, 0);
		details.findViewById(R.id.copyButton).performClick();
		AreaDSupport.await("the new seal", () -> shadowOf(details).peekNextStartedActivity() != null);
		Intent made = shadowOf(details).getNextStartedActivity();
		assertEquals(SealMeListActivity.class.getName(), made.getComponent().getClassName());

		// The new seal is listed first and marked as the one in use; the earlier one is not.
		SealMeListActivity mine = Robolectric.buildActivity(SealMeListActivity.class, made).setup().get();
		AreaDSupport.await("the diver's seals", () -> mine.mySeals.size() == 2);
		StandIns.awaitQuiet(); // the server's answer after the cached one
		ListView rows = (ListView) mine.listView.getRefreshableView();
		assertEquals(View.VISIBLE, mine.adapter.getView(0, null, rows).findViewById(R.id.IMAGE_CELL_CHECK).getVisibility());
		assertEquals(View.GONE, mine.adapter.getView(1, null, rows).findViewById(R.id.IMAGE_CELL_CHECK).getVisibility());
		assertEquals(mine.mySeals.get(0).getSealId(), TApplication.getUserInfo().getSeal());
	}
}
