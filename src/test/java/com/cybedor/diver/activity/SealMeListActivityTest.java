package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.PullToRefreshViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Seeds;

/** The diver's own seals, as the seal list's "mine" button opens them: listed, chosen, deleted. */
@RunWith(RobolectricTestRunner.class)
public class SealMeListActivityTest {

	@Test
	public void ownSealsAreListedAndNoSealShowsTheEmptyView() throws Exception {
		StandIns.signInDiver("SealNone");
		SealMeListActivity none = Robolectric.buildActivity(SealMeListActivity.class).setup().get();
		// A diver with no seals gets the empty view, not an empty list with no message.
		AreaDSupport.await("the empty view", () -> none.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(0, none.mySeals.size());

		UserInfo me = StandIns.signInDiver("SealOwner");
		Seeds.add(StandIns.api(), "sealTemplate", "seal_template_id", "11", "seal_template_name", "Dolphin",
				"seal_template_presentation", "A leaping dolphin", "seal_template_url", "/upload/dolphin.png");
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "2", "11", "1").getStatus());
		// a second seal, the newest: it is the one in use
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "3", "11", "1").getStatus());
		SealMeListActivity mine = openMine();
		// The newest seal is listed first, so index 1 is the older seal, the one not in use.
		assertEquals("11", mine.mySeals.get(1).getTemplateId());
		assertEquals(View.GONE, mine.emptyView.getVisibility());
		ListView list = (ListView) mine.listView.getRefreshableView();
		View row = mine.adapter.getView(1, null, list);
		assertEquals("Dolphin", ((TextView) row.findViewById(R.id.TEXT_PROFILE_SEAL_INFO)).getText().toString());
		assertEquals("A leaping dolphin", ((TextView) row.findViewById(R.id.TEXT_SEAL_DESC)).getText().toString());
		assertEquals("/upload/dolphin.png", mine.mySeals.get(1).getUrl());

		// Choosing the older one as the seal in use marks it and keeps it as the diver's seal.
		row.findViewById(R.id.BUTTON_SEAL_SELECT).performClick();
		// The choice goes to the server; the row's isUse flips only when the answer arrives.
		AreaDSupport.await("the chosen seal", () -> "1".equals(mine.mySeals.get(1).getIsUse()));
		assertEquals(mine.mySeals.get(1).getSealId(), TApplication.getUserInfo().getSeal());
		// A freshly loaded list still marks row 1, so the choice was stored and not only drawn.
		SealMeListActivity again = openMine();
		View marked = again.adapter.getView(1, null, (ListView) again.listView.getRefreshableView());
		assertEquals(View.VISIBLE, marked.findViewById(R.id.IMAGE_CELL_CHECK).getVisibility());
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		Seeds.add(StandIns.api(), "sealTemplate", "seal_template_id", "44", "seal_template_name", "Shark",
				"seal_template_price", "0", "seal_template_status", "1");
		UserInfo me = StandIns.signInDiver("SealMany");
		// Eleven seals with a first page of ten leave exactly one seal for the second page.
		for (int i = 0; i < 11; i++) {
			assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "26", "44", "1").getStatus());
		}
		SealListActivity shop = Robolectric.buildActivity(SealListActivity.class).setup().get();
		shop.findViewById(R.id.view_right).performClick();
		SealMeListActivity mine = Robolectric.buildActivity(SealMeListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().visible().get();
		AreaDSupport.await("the first page", () -> mine.mySeals.size() == 10);
		StandIns.awaitQuiet();
		((ListView) mine.listView.getRefreshableView()).setSelection(9);
		StandIns.awaitQuiet();

		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			// A negative drag pulls upward, and at the end of the list this starts a load-more.
			PullToRefreshViewTest.drag(mine.listView, -400);
			assertTrue(mine.listView.isRefreshing());
			AreaDSupport.await("the failed load", () -> !mine.listView.isRefreshing());
		} finally {
			StandIns.api();
		}
		// With the server back, the eleventh seal arrives only if the failed attempt did not move
		// the page counter on; if it had, this would ask for a third page and the list would stay
		// at ten.
		PullToRefreshViewTest.drag(mine.listView, -400);
		AreaDSupport.await("the second page", () -> mine.mySeals.size() == 11);
	}

	@Test
	public void offlineTheCacheShowsTheDiversOwnSealsNotTheShopsTemplates() throws Exception {
		Seeds.add(StandIns.api(), "sealTemplate", "seal_template_id", "45", "seal_template_name", "Manta",
				"seal_template_price", "0", "seal_template_status", "1");
		UserInfo me = StandIns.signInDiver("SealCached");
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "27", "45", "1").getStatus());
		SealListActivity shop = Robolectric.buildActivity(SealListActivity.class).setup().get();
		// The shop's templates have loaded before the diver's list opens, so the offline check
		// below can tell the diver's seals apart from the shop's templates.
		AreaDSupport.await("the shop's templates", () -> !shop.seals.isEmpty());
		shop.findViewById(R.id.view_right).performClick();
		SealMeListActivity mine = Robolectric.buildActivity(SealMeListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		AreaDSupport.await("the seal list", () -> mine.mySeals.size() == 1);
		// Lets the server's answer replace the cached one, so the cache holds this diver's single
		// seal.
		StandIns.awaitQuiet();
		String sealId = mine.mySeals.get(0).getSealId();

		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			shop.findViewById(R.id.view_right).performClick();
			SealMeListActivity offline = Robolectric.buildActivity(SealMeListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
			StandIns.awaitQuiet();
			AreaDSupport.await("the cached seals", () -> !offline.mySeals.isEmpty());
			assertEquals(1, offline.mySeals.size());
			// The offline list holds the same seal, taken from the cache.
			assertEquals(sealId, offline.mySeals.get(0).getSealId());
		} finally {
			StandIns.api();
		}
	}

	/** The diver's seals, as the seal shop's "mine" button opens them. */
	private static SealMeListActivity openMine() {
		SealListActivity shop = Robolectric.buildActivity(SealListActivity.class).setup().get();
		shop.findViewById(R.id.view_right).performClick();
		SealMeListActivity mine = Robolectric.buildActivity(SealMeListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		AreaDSupport.await("the seal list", () -> mine.mySeals.size() == 2);
		StandIns.awaitQuiet(); // the server's answer after the cached one
		return mine;
	}

	@Test
	public void ownSealOpenedFromTheListIsDeletedAfterConfirming() throws Exception {
		// Templates are the shop's catalogue, which no screen of the app creates.
		Seeds.add(StandIns.api(), "sealTemplate", "seal_template_id", "41", "seal_template_name", "Turtle",
				"seal_template_price", "0", "seal_template_status", "1",
				"temColorDeatil", List.of(Map.of("seal_template_color_type_id", "22", "seal_template_color_type_name", "0,120,60"),
						Map.of("seal_template_color_type_id", "23", "seal_template_color_type_name", "200,40,40")));
		UserInfo other = StandIns.signInDiver("SealKeep");
		// Another diver's seal of the same template must survive the deletion below.
		assertEquals("10000", new SealRequest().addSeal(other.getUserId(), "22", "41", "1").getStatus());
		UserInfo me = StandIns.signInDiver("SealDrop");
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "23", "41", "1").getStatus());
		SealMeListActivity mine = Robolectric.buildActivity(SealMeListActivity.class).setup().get();
		AreaDSupport.await("the seal list", () -> mine.mySeals.size() == 1);
		mine.adapter.getView(0, null, (ListView) mine.listView.getRefreshableView()).performClick();

		SealDetailsActivity details = Robolectric.buildActivity(SealDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		AreaDSupport.await("the seal's template", () -> details.sealBean != null);
		assertEquals("Turtle", details.nameText.getText().toString());
		// On a diver's own seal this button asks to delete it, and the dialog's first button
		// confirms.
		details.buyButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		AreaDSupport.await("the deletion", details::isFinishing);
		assertEquals(details.getString(R.string.info_personal_seal_deleted), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((List<?>) new SealRequest().findAllSeals(me.getUserId(), "1", "10").getObject()).size());
		// Only the signed-in diver's seal was removed.
		assertEquals(1, ((List<?>) new SealRequest().findAllSeals(other.getUserId(), "1", "10").getObject()).size());
	}

	@Test
	public void theSealInUseIsDeletedWhenItsTemplateAlsoHoldsAnOlderOne() throws Exception {
		Seeds.add(StandIns.api(), "sealTemplate", "seal_template_id", "42", "seal_template_name", "Ray",
				"seal_template_price", "0", "seal_template_status", "1",
				"temColorDeatil", List.of(Map.of("seal_template_color_type_id", "24", "seal_template_color_type_name", "0,120,60"),
						Map.of("seal_template_color_type_id", "25", "seal_template_color_type_name", "200,40,40")));
		UserInfo me = StandIns.signInDiver("SealTwice");
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "24", "42", "1").getStatus());
		// the newer seal, in the second colour, is the one in use
		assertEquals("10000", new SealRequest().addSeal(me.getUserId(), "25", "42", "1").getStatus());
		SealMeListActivity mine = openMine();
		// Finds the seal in use by its flag instead of assuming its row.
		int used = "1".equals(mine.mySeals.get(0).getIsUse()) ? 0 : 1;
		String older = mine.mySeals.get(1 - used).getSealId();
		ListView list = (ListView) mine.listView.getRefreshableView();
		// ListView positions count header views, so the header count is added to reach the data
		// row.
		StandIns.tap(StandIns.row(list, list.getHeaderViewsCount() + used));

		SealDetailsActivity details = Robolectric.buildActivity(SealDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		AreaDSupport.await("the seal's template", () -> details.sealBean != null);
		StandIns.tap(details.buyButton);
		StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
		AreaDSupport.await("the deletion", details::isFinishing);
		List<SealBean> left = (List<SealBean>) new SealRequest().findAllSeals(me.getUserId(), "1", "10").getObject();
		assertEquals(1, left.size());
		// Only the opened seal was deleted; a deletion matched by template would have removed both
		// seals here.
		assertEquals(older, left.get(0).getSealId());
	}
}
