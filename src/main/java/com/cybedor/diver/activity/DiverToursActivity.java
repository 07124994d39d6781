/*
 * Hosts three tour pages in a ViewPager under a three-button radio tab bar, with a cursor view
 * that slides under the chosen tab. Tapping a tab animates the cursor and turns the pager. Swiping
 * the pager checks the matching radio button, which runs the same tab path, so tab and page stay
 * in step through currentIndex. A map button opens the map screen for request 53, and a returned
 * tour replaces its row in the first page's list.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.explore.DiverDotHotView;
import com.cybedor.diver.view.explore.TourListView;
import com.cybedor.diver.view.explore.TourTypeView;

import java.util.ArrayList;

/**
 * @Description: 行程
 */
public class DiverToursActivity extends BaseBroadcastActivity{
	private TitleView title;
	ViewPager viewPager;
	RadioGroup radioGroup;
	View cursor;

	private ViewPagerAdapter2 pagerAdapter;
	private ArrayList<View> pageViews;
	private TourListView pageOne;
	private DiverDotHotView pageTwo;
	private TourTypeView pageThree;

	/**
	 * Index of the tab the cursor last moved to, 0 to 2. Each slide starts from this slot's
	 * offset, so it is updated after every slide.
	 */
	int currentIndex = 0;
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_explore;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);

		viewPager = (ViewPager) findViewById(R.id.mvp);
		radioGroup = (RadioGroup) findViewById(R.id.mrgtab);
		cursor = (View) findViewById(R.id.mview);

		// 游标宽度为屏幕的三分之一
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor
				.getLayoutParams();
		// Only the width is changed. For example, a 1080-pixel screen gives a 360-pixel cursor,
		// the same width each slide offset is measured in.
		lp.width = getWindowManager().getDefaultDisplay().getWidth() / 3;
	}

	@Override
	protected void initListeners() {
		title.setTitle(getString(R.string.title_tours));
		

		pageViews = new ArrayList<View>();

		setupPages();
		
		
	}

	@Override
	protected void initData() {
		title.showBackButton();
		title.setRightImageButton(R.drawable.btn_map, new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				ActivityNavigator.startActivityForResultWithExtras(
						DiverToursActivity.this, DiverToursMapActivity.class,
						bundle, 53);
			}
		});

		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int width = getWindowManager().getDefaultDisplay().getWidth() / 3;
				switch (checkedId) {
				case R.id.mrbtnpage1:
					// The animation starts from the previous tab's slot offset.
					slideCursor(currentIndex * width, 0);
					currentIndex = 0;
					viewPager.setCurrentItem(0);
					break;
				case R.id.mrbtnpage2:
					// From tab one the cursor slides right from 0. Otherwise it comes back left
					// from the third slot, for example from 720 to 360.
					if (currentIndex == 0) {
						slideCursor(0, width);
					} else { 
						slideCursor(width * 2, width);
					}
					currentIndex = 1;
					viewPager.setCurrentItem(1);
					break;
				default:
					// Any id other than the first two buttons lands here, tab three included. From
					// tab two on a 1080 screen this slides from 360 to 720.
					slideCursor(currentIndex * width, width * 2);
					currentIndex = 2;
					viewPager.setCurrentItem(2);
					break;
				}
			}
		});
		
		// 设置onPageChangeListener
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// Checking a radio button runs the tab listener above. That listener slides the
				// cursor and sets the same page again, so swipes and taps share one path.
				switch (position) {
				case 0:
					radioGroup.check(R.id.mrbtnpage1);
					break;
				case 1:
					radioGroup.check(R.id.mrbtnpage2);
					break;
				default:
					radioGroup.check(R.id.mrbtnpage3);
					break;
				}

			}
		});
	}

	/**
	 * The animation moves only the cursor's drawing, not its layout. setFillAfter keeps it at toX
	 * after the 200 ms run, which is why each slide must start from the previous slot's offset.
	 */
	private void slideCursor(int fromX, int toX) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		cursor.startAnimation(animation);
	}

	/**
	 * The order of pageViews fixes the tab order: 0 is the tour list, 1 the hot view, 2 the type
	 * view. The first tab is checked and the tour list starts loading as soon as the adapter is
	 * set.
	 */
	private void setupPages() {
		pageOne = new TourListView(this);
		pageTwo = new DiverDotHotView(this, "1");
		pageThree = new TourTypeView(this);

		pageViews.add(pageOne);
		pageViews.add(pageTwo);
		pageViews.add(pageThree);
		

		pagerAdapter = new ViewPagerAdapter2(pageViews);
		viewPager.setAdapter(pagerAdapter);

		radioGroup.check(R.id.mrbtnpage1);
		pageOne.loadTours("1", "10", true, null, null);
	}
	
	/**
	 * Returns the extra name (the resource string) of the first key present in data, or null when
	 * none is present.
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
		// The result code is not checked, so any returned data replaces the tour at the given
		// index in pageOne's list. The row keeps its position.
		// The detail screen hands the tour and its row back under the names of its back key, its
		// back button or its collect task; the first present is used.
		String tourKey = data == null ? null : firstKey(data, R.string.bun_bean, R.string.key_item,
				R.string.result_item, R.string.tag_tour_detail);
		// The index is read under the first position key present. The old row is removed and the
		// returned tour is inserted at the same index, so the list size does not change.
		if (requestCode == 53 && tourKey != null) {
			int index = data.getExtras().getInt(firstKey(data, R.string.bun_position, R.string.key_index,
					R.string.shop_position, R.string.tag_user_index));
			TourBean tour = (TourBean) data.getExtras().getSerializable(tourKey);
			pageOne.tours.remove(index);
			pageOne.tours.add(index, tour);
			pageOne.adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
