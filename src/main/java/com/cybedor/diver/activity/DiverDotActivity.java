package com.cybedor.diver.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.explore.DiverDotHotView;
import com.cybedor.diver.view.explore.PlaceListView;
import com.cybedor.diver.view.explore.SpotTypeView;

import java.util.ArrayList;

/**
 * @Title        DiverDotActivity
 */
public class DiverDotActivity extends BaseBroadcastActivity {

	private TitleView titleView;
	RadioGroup tabGroup;
	View indicator;
	ViewPager viewPager;
	private ArrayList<View> pages;
	private ViewPagerAdapter2 pagerAdapter;
	private PlaceListView listPage;
	private DiverDotHotView hotPage;
	private SpotTypeView typePage;
	int selectedIndex = 0;

	@Override
	protected int getLayoutResId() {
		return R.layout.diver_explore_main_layout;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		viewPager = (ViewPager) findViewById(R.id.explore_view_pager);
		tabGroup = (RadioGroup) findViewById(R.id.explore_main_tab_group);
		indicator = (View) findViewById(R.id.equipment_header_cursor);
		LinearLayout.LayoutParams indicatorLP = (LinearLayout.LayoutParams) indicator
				.getLayoutParams();
		// The indicator is one third of the screen width, one slot per tab.
		indicatorLP.width = getWindowManager().getDefaultDisplay().getWidth() / 3;
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.diver_dot_title));
		pages = new ArrayList<View>();
		setupPages();
	}

	private void setupPages() {
		listPage = new PlaceListView(this);
		// "2" is passed to DiverDotHotView as it is.
		hotPage = new DiverDotHotView(this, "2");
		typePage = new SpotTypeView(this);
		// Page order is list, type, hot. The type view is at index 1 and the hot view at index 2,
		// so tab handling has to map to these indices.
		pages.add(listPage);
		pages.add(typePage);
		pages.add(hotPage);
		pagerAdapter = new ViewPagerAdapter2(pages);
		viewPager.setAdapter(pagerAdapter);
		this.tabGroup.check(R.id.hot_radio);
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		titleView.setRightImageBtn(R.drawable.title_button_search, new DotSearchClickListener(this));
		this.tabGroup.setOnCheckedChangeListener(new DotCheckedListener(this));
		this.viewPager
				.setOnPageChangeListener(new DotPageChangeListener(this));
	}

	void slideIndicator(int from, int to) {
		// Moves only along x from one slot offset to another over 200 ms.
		TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
		animation.setDuration(200);
		// fillAfter keeps the indicator at its end position, because the animation does not move
		// the view's layout.
		animation.setFillAfter(true);
		indicator.startAnimation(animation);
	}

	private String firstKey(Intent data, int... keys) {
		for (int key : keys) {
			if (data.hasExtra(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 51 returns an edited site, from its details or from the search, and the row of
		// that site is replaced in place (the search hands back its own row's index, so the row is
		// found by the site's id). resultCode is not checked.
		// The site detail hands the site back under the names of its back key, its back button or
		// its collect task; the first present is used.
		String siteKey = intent == null ? null : firstKey(intent, R.string.key_data_name,
				R.string.intent_extra_place_bean, R.string.json);
		if (requestCode == 51 && siteKey != null) {
			if (listPage.items != null) {
				DiveSiteBean item = (DiveSiteBean) intent.getExtras().getSerializable(siteKey);
				for (int position = 0; position < listPage.items.size(); position++) {
					if (listPage.items.get(position).getId().equals(item.getId())) {
						listPage.items.set(position, item);
					}
				}
				listPage.listAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
