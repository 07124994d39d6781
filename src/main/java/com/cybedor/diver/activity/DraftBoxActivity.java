/*
 * Shows the drafts screen: a title bar, a tab group with an animated indicator, and a pager with
 * paging turned off that holds a single DraftFragment. readIntentExtras can open the main page and
 * picks the starting page from the extras, and initData then builds the pager. When a screen
 * started with request code 106 returns RESULT_OK, this screen passes a flag back to its own
 * caller and closes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.fragment.draft.DraftFragment;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:草稿箱
 */
public class DraftBoxActivity extends BaseActivity2 {

	/** 标题 **/
	protected TitleView titleView;

	/** TAB下的横线指示器 **/
	protected View indicatorView;

	/** 标签 **/
	protected RadioGroup tabGroup;

	/** 滑动 View **/
	protected CustomPagerView pager;

	/** 草稿 Fragment **/
	protected DraftFragment draftFragment;

	/** Fragment 集合 **/
	protected List<Fragment> fragments = new ArrayList<Fragment>();

	/** 初始页 **/
	public int currentPage = 0;

	/** Pager适配器 **/
	protected FragmentTabAdapter pagerAdapter;

	protected int indicatorWidth;

	public boolean hasResult = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diver_draftbox;
	}

	/**
	 * TranslateAnimation with fillAfter only draws the view at its end offset; its layout position
	 * does not change. Each call therefore has to start from the offset the previous one ended at.
	 * Equal positions skip the animation entirely.
	 */
	protected void slideIndicator(int from, int to) {
		if (from != to) {
			TranslateAnimation transX = new TranslateAnimation(from, to, 0, 0);
			transX.setDuration(200);
			transX.setFillAfter(true);
			indicatorView.startAnimation(transX);
		}
	}

	@Override
	protected void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		pager = (CustomPagerView) findViewById(R.id.draft_pager);
		indicatorView = findViewById(R.id.indicator);

		titleView = (TitleView) findViewById(R.id.title);
		pager.setPagingEnabled(false);
	}

	@Override
	protected void initData() {
		initFragments();
		titleView.setTitle(R.string.drafts);
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			// The boolean defaults to false when the key is missing, so the main page opens only
			// when the flag is explicitly true.
			if (Boolean.valueOf(getIntent().getExtras().getBoolean(getString(R.string.display_mainpage), false))) {
				IntentUtil.openMainPage(this);
			}
			// Defaults to 0 when extra_type is absent.
			currentPage = extras.getInt(getString(R.string.extra_type));
		}
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackBtn();
		titleView.addMenuButton(getString(R.string.back), new DraftBackListener(this));
		pager.setOnPageChangeListener(new DraftPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new DraftTabCheckListener(this));
	}

	/** 初始化Fragments **/
	protected void initFragments() {
		draftFragment = new DraftFragment(2);
		fragments.add(draftFragment);
		// The adapter holds the fragments list that was filled just before it.
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
	}

	/** 收到成功结果后带标记返回并关闭页面 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any other request code or result leaves the screen open. A success sends back
		// login_or_register set to true.
		if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
			Intent data = new Intent();
			data.putExtra(getString(R.string.login_or_register), true);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
}
