/*
 * Shows equipment in three swipeable pages held by a ViewPager: a list, a category list and a
 * category view, with a tab group and a cursor under it. The tab and page listeners are wired in
 * initData, and slideIndicator moves the cursor between tab positions. Setup loads the first page
 * of the list, and onActivityResult writes an edited item back into that list.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.explore.EquipCategoryListView;
import com.cybedor.diver.view.explore.EquipCategoryView;
import com.cybedor.diver.view.explore.EquipListView;

import java.util.ArrayList;

/**
 * 装备
 */
public class DiverEquipActivity extends BaseActivity {

	private TitleView titleView;
	RadioGroup tabGroup;
	View indicator;
	ViewPager viewPager;
	private ArrayList<View> pages;
	private ViewPagerAdapter2 pagerAdapter;
	private EquipListView firstPage;
	private EquipCategoryListView secondPage;
	private EquipCategoryView thirdPage;
	int currentTab = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.diver_equipment_main_layout;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		tabGroup = (RadioGroup) findViewById(R.id.equipment_header_tab_group);
		viewPager = (ViewPager) findViewById(R.id.equip_view_pager);
		indicator = (View) findViewById(R.id.equipment_header_cursor);
		LinearLayout.LayoutParams indicatorLP = (LinearLayout.LayoutParams) indicator
				.getLayoutParams();
		// The cursor is one third of the screen wide, one slot per page; on a 1080 px screen that
		// is 360 px.
		indicatorLP.width = getWindowManager().getDefaultDisplay().getWidth() / 3;
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.equipment_title));
		pages = new ArrayList<View>();
		setupPages();
	}

	private void setupPages() {
		firstPage = new EquipListView(this);
		secondPage = new EquipCategoryListView(this);
		thirdPage = new EquipCategoryView(this);
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pagerAdapter = new ViewPagerAdapter2(pages);
		viewPager.setAdapter(pagerAdapter);
		// Only the list page loads at setup: page "1" with 10 items, and the third argument true.
		firstPage.loadEquips("1", "10", true);
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		titleView.setRightImageBtn(R.drawable.title_button_search,
				new EquipSearchClickListener(this));
		this.tabGroup.setOnCheckedChangeListener(new EquipCheckedListener(this));
		this.viewPager.setOnPageChangeListener(new EquipPageChangeListener(
				this));
	}

	/**
	 * Moves the cursor horizontally from one x offset to another in 200 ms. setFillAfter keeps it
	 * at the end position instead of snapping back.
	 */
	void slideIndicator(int from, int to) {
		TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		indicator.startAnimation(animation);
	}

	/**
	 * Returns the name of the first listed key present in the intent, or null. The order of the
	 * keys decides which name wins when several are present.
	 */
	private String firstKey(Intent data, int... keys) {
		for (int key : keys) {
			if (data.hasExtra(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 52 carries back an equipment bean, from its details or from the search, and the
		// row of that item is replaced in place (the search hands back its own row's index, so the
		// row is found by the item's id).
		// The detail's back key and back button hand the item back as key_data_name, its follow
		// task as json, the search as intent_extra_place_bean.
		String equipKey = data == null ? null : firstKey(data, R.string.key_data_name,
				R.string.intent_extra_place_bean, R.string.json);
		// Every row with the returned item's id is replaced, then the adapter is refreshed.
		// resultCode is not checked, and when no row matches the list is left as it was.
		if (requestCode == 52 && equipKey != null) {
			if (firstPage.equips != null) {
				EquipmentBean equip = (EquipmentBean) data.getExtras().getSerializable(equipKey);
				for (int position = 0; position < firstPage.equips.size(); position++) {
					if (firstPage.equips.get(position).getId().equals(equip.getId())) {
						firstPage.equips.set(position, equip);
					}
				}
				firstPage.adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
