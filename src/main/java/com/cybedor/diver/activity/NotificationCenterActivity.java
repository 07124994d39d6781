/*
 * Hosts a two-tab notification screen inside a ViewPager. Its pages are the window decor views of
 * two child activities, a message center and a dynamics list, run through a LocalActivityManager.
 * onCreate creates the manager and dispatches create before super.onCreate, so the manager exists
 * before initPages starts the children. initData clears the user's dynamic-count and
 * system-message preference files. Results for request code 85 are passed on to the message center
 * instance, and the tab radio group and the pager are linked through listener classes that receive
 * this activity.
 */
package com.cybedor.diver.activity;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.view.TitleViewRadiogroup;

import java.util.ArrayList;

public class NotificationCenterActivity extends BaseActivity{
	TitleViewRadiogroup tabTitleView;
	
	ViewPager viewPager;
	
	private ArrayList<View> pageViews;
	
	private ViewPagerAdapter pagerAdapter;
	
	/**
	 * Comes from the nearby_index extra. 0 checks radio "1" and 1 checks "2"; any other value
	 * leaves initPages checking no tab.
	 */
	int currentTab = 0;
	
	private LocalActivityManager localActivityManager = null;
	
	/**
	 * Runs the child activity under id and returns its window's root view, which is used as one
	 * pager page.
	 */
	private View startChildActivity(String id, Intent intent) { 
        return localActivityManager.startActivity(id, intent).getDecorView();
	}
	
	private void initPages() {
		pageViews = new ArrayList<View>();
		
		Intent messageIntent = new Intent(this, MessageCenterActivity.class);
		messageIntent.putExtra(getString(R.string.is_cancel_show), true);
		
		pageViews.add(startChildActivity("MessageCenterActivity", messageIntent));
		
		Intent dynamicIntent = new Intent(this, DynamicNewActivity.class);
		dynamicIntent.putExtra(getString(R.string.is_cancel_show), true);
		
		pageViews.add(startChildActivity("DynamicNewActivity", dynamicIntent));
        
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        
        if(currentTab == 0)
        	tabTitleView.setRadioGroupCheck("1");
        else if(currentTab == 1)
        	tabTitleView.setRadioGroupCheck("2");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_nofitication_center;
	}
	
	/**
	 * Moves the tab container horizontally from x=from to x=to pixels over 200 ms. setFillAfter
	 * keeps it drawn at the end position once the animation finishes.
	 */
	protected void slideIndicator(int from, int to) {
		TranslateAnimation animation = new TranslateAnimation(from, to, 0.0f, 0.0f);
		animation.setDuration(200);
		animation.setFillAfter(true);
		tabTitleView.tabContainer.startAnimation(animation);
	}

	@Override
	protected void initViews() {
		tabTitleView = (TitleViewRadiogroup) findViewById(R.id.titleView);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
	}

	@Override
	protected void initData() {
		tabTitleView.setTabTexts(R.string.message, R.string.dynamic);
		
		initPages();
		
		SharedPreferences dynamicSharedPreferences = getSharedPreferences(getString(R.string.dynamic_count_preference) + TApplication.getInstance().getUserNo(), Context.MODE_PRIVATE);
		SharedPreferences systemSharedPreferences = getSharedPreferences(getString(R.string.system_message_shared_pref) + TApplication.getInstance().getUserNo(), Context.MODE_PRIVATE);
		
		// Both per-user files are emptied each time initData runs, which resets their stored
		// counts; commit writes them synchronously.
		dynamicSharedPreferences.edit().clear().commit();
		systemSharedPreferences.edit().clear().commit();
	}

	@Override
	protected void initListeners() {
		tabTitleView.showBackButton();
		
		tabTitleView.setRadioGroup(new NotificationTabCheckedListener(this));
		
		viewPager.setOnPageChangeListener(new NotificationPageChangeListener(this));
	}
	
	@Override
	protected void initExtras() {
		// The extras are read before super.initExtras is called.
		if(getIntent().getExtras() != null) {
			currentTab = getIntent().getExtras().getInt(getString(R.string.nearby_index), 0);
			
			Boolean isFromSys = getIntent().getExtras().getBoolean(getString(R.string.is_from_system), false);
			if(Boolean.valueOf(isFromSys)){
				IntentUtil.handleSystemLaunch((Context) this);
			}
		}
		
		super.initExtras();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 85 with RESULT_OK and data is handled. The message at message_index
		// (default 0) is replaced in the message center. Any exception, such as a missing message
		// center instance, is printed and then ignored.
		if(requestCode == 85 && RESULT_OK == resultCode && data != null){
			try {
				int position = data.getIntExtra(getString(R.string.message_index), 0);
				Message message = (Message) data.getSerializableExtra(getString(R.string.message));
				MessageCenterActivity.getInstance().replaceMessage(position, message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The true argument puts the manager in single mode, so only one child is resumed at a
		// time.
		localActivityManager = new LocalActivityManager(this, true);  
        localActivityManager.dispatchCreate(savedInstanceState);  
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The pages' child activities end with this screen.
		localActivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
