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
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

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
		assertEquals(SealMeListActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

		@SuppressWarnings("unchecked")
		ArrayList<SealBean> mine = (ArrayList<SealBean>) new SealRequest().findAllSeals(me.getUserId(), "1", "10").getObject();
		assertEquals(1, mine.size());
		assertEquals("31", mine.get(0).getTemplateId());
	}
}
