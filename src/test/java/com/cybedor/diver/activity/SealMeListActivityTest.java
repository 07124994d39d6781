package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;

import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The diver's own seals, as the seal list's "mine" button opens them. */
@RunWith(RobolectricTestRunner.class)
public class SealMeListActivityTest {

	@Test
	public void ownSealsAreListedAndNoSealShowsTheEmptyView() throws Exception {
		AreaDSupport.signIn("SealNone");
		SealMeListActivity none = Robolectric.buildActivity(SealMeListActivity.class).setup().get();
		AreaDSupport.await("the empty view", () -> none.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(0, none.mySeals.size());

		UserInfo me = AreaDSupport.signIn("SealOwner");
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "2", "11", "1").getStatus());
		SealMeListActivity mine = Robolectric.buildActivity(SealMeListActivity.class).setup().get();
		AreaDSupport.await("the seal list", () -> mine.mySeals.size() == 1);
		assertEquals("11", mine.mySeals.get(0).getTemplateId());
		assertEquals(View.GONE, mine.emptyView.getVisibility());

		// Choosing it as the seal in use marks it and keeps it as the diver's seal.
		ListView list = (ListView) mine.listView.getRefreshableView();
		View row = mine.adapter.getView(0, null, list);
		row.findViewById(R.id.BUTTON_SEAL_SELECT).performClick();
		AreaDSupport.await("the chosen seal", () -> "1".equals(mine.mySeals.get(0).getIsUse()));
		assertEquals(mine.mySeals.get(0).getSealId(), TApplication.getUserInfo().getSeal());
	}
}
