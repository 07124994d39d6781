/*
 * Hosts two pager tabs: finished videos on page 0 and downloads in progress on page 1. A radio
 * group in the title bar and the pager keep each other in step, and a short animation slides the
 * tab indicator between them. A result from a detail page, returned under request code 115,
 * replaces the edited video in the finished list while that page is showing.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.VideoBean;
import com.cybedor.diver.fragment.video.DownloadFragment;
import com.cybedor.diver.fragment.video.FinishedFragment;
import com.cybedor.diver.view.TitleViewRadiogroup;
import com.cybedor.diver.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.List;

public class VideoDownLoadActivity extends BaseActivity2 {
	protected CustomPagerView pagerView;
	protected FragmentTabAdapter pagerAdapter;
	protected TitleViewRadiogroup titleBar;
	protected int lineOffset;
	protected DownloadFragment downloadFragment;
	protected FinishedFragment finishedFragment;

	public boolean ready = false;
	/**
	 * The static field holds the most recently initialised instance until it is destroyed.
	 */
	private static VideoDownLoadActivity instance;
	protected List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mycourse;
	}
	public void setRightButtonVisible(int visible){
		titleBar.setRightBtnVisibility(visible);
	}

	/**
	 * Moves the tab container sideways over 200 ms. fillAfter keeps it at its end position after
	 * the animation ends.
	 */
	protected void slideIndicator(int from, int to) {
		TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		titleBar.tabContainer.startAnimation(animation);
	}

	@Override
	protected void findViews() {
		pagerView = (CustomPagerView) findViewById(R.id.pager);
		titleBar = (TitleViewRadiogroup) findViewById(R.id.titlebar);
	}

	@Override
	protected void initData() {
		instance = this;
		titleBar.setTabTexts(R.string.video_tab_downloaded,
				R.string.video_tab_downloading);
		setupPagers();
	}
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	@Override
	protected void readExtras() {
		if (getIntent().getExtras() != null)
		{

		}
	}
	@Override
	protected void bindListeners() {
		titleBar.bindBackButton();
		titleBar.setRightText(getString(R.string.activity_video_licence), new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// This title button only redraws the finished list from its current data.
				finishedFragment.adapter.notifyDataSetChanged();
			}});
		
		titleBar.setRadioGroup(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.blogBt:
							pagerView.setCurrentItem(0);
							break;
						case R.id.tripBt:
							pagerView.setCurrentItem(1);
							break;
						}
					}
				});
		// lastPosition remembers the page that was shown before, so the indicator slides by
		// lineOffset only on a real move between the two pages. The radio check is "1" for page 0
		// and "2" for page 1.
		pagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					int lastPosition = 0;

					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						switch (position) {
						case 0:
							titleBar.setRadioGroupCheck("1");
							if (lastPosition == 1) {
								slideIndicator(lineOffset, 0);
							}
							break;
						case 1:
							titleBar.setRadioGroupCheck("2");
							if (lastPosition == 0) {
								slideIndicator(0, lineOffset);
							}
							break;
						}
						lastPosition = position;
					}
				});
	}
	
	/**
	 * The order of the list sets the page numbers: finished is page 0 and downloading is page 1,
	 * matching the radio mapping.
	 */
	protected void setupPagers() {
		finishedFragment = restoredOr(new FinishedFragment(0));
		downloadFragment = restoredOr(new DownloadFragment(1));
		fragments.add(finishedFragment);
		fragments.add(downloadFragment);

		pagerAdapter = new FragmentTabAdapter(
				getSupportFragmentManager(), fragments);
		pagerView.setAdapter(pagerAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on a successful result for request 115 while the finished page is showing.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 115
				&& pagerView.getCurrentItem() == 0
				&& data != null) {
			int index = data.getExtras().getInt(
					getString(R.string.app_intent_position), -1);
			VideoBean videoBean = (VideoBean) data.getExtras()
					.getSerializable(getString(R.string.app_intent_share_obj));
			// Removing and then inserting at the same index keeps the list order, so the entry at
			// index 2 of 5 is replaced in place before the adapter refreshes.
			if (index > -1 && videoBean != null && finishedFragment != null) {
				finishedFragment.videoList.remove(index);
				finishedFragment.videoList.add(index, videoBean);
				finishedFragment.adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
