/*
 * Shows the user's contacts in a tabbed pager: a contact list, plus a group tab for user types "2"
 * and "3". The first load fetches contacts through ContactListListener behind a loading dialog;
 * the page-change and tab-checked listeners keep pager and tabs in step, and animateIndicator
 * slides the tab underline. The live activity is published through a static instance, set in
 * getIntentData and cleared in onDestroy.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.fragment.contact.ContactGroupFragment;
import com.cybedor.diver.fragment.contact.ContactListFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ContactActivity extends BaseActivity2 {
	/**
	 * Holds the current activity so other code can reach it through getInstance; it is null before
	 * getIntentData runs and after onDestroy.
	 */
	protected static ContactActivity instance;
	
	protected RadioGroup tabGroup;
	protected CustomPagerView pager;
	protected View indicator;
	protected TitleView titleView;	

	protected List<Fragment> fragments = new ArrayList<Fragment>();
	protected FragmentTabAdapter pagerAdapter;
	protected ContactListFragment contactListFragment;
	protected ContactGroupFragment contactGroupFragment;
	/**
	 * Set by code outside this class and kept for it.
	 */
	protected int tabIndex;
	
	public static ContactActivity getInstance() {
		return instance;
	}
	
	/**
	 * 获取和我建立关系的用户
	 */
	public ArrayList<ContactBean3> contacts = null;
	private void fetchContacts(){
		// The dialog is shown before the request so it covers the whole load.
		LoadingDialog.show(ContactActivity.this, getString(R.string.message_loading), true);
		ApiRequest.send(new ContactListListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact;
	}
	
	/**
	 * Slides the underline horizontally from start to end over 200 ms; fill-after keeps it at the
	 * end position once the animation finishes, and the title's progress indicator is hidden.
	 */
	protected void animateIndicator(int start, int end){
		titleView.showProgress(false);
		TranslateAnimation anim = new TranslateAnimation(start, end, 0, 0);
		anim.setDuration(200);
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
	}

	@Override
	protected void findViews() {
		tabGroup = (RadioGroup) findViewById(R.id.group_user_tab);
		pager = (CustomPagerView) findViewById(R.id.content_pager);
		titleView = (TitleView) findViewById(R.id.titleView);
		indicator = findViewById(R.id.indicator);
	}
	
	/**
	 * Starts true and is flipped by code outside this class.
	 */
	boolean firstLoad = true;
	
	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_activity_conversation));
		fetchContacts();
	}

	@Override
	protected void getIntentData() {
		// Setting the instance here makes it available to any code that runs after intent parsing.
		instance = this;
		if (getIntent().getExtras() != null) {
		}
	}
	
	@Override
	protected void setListeners() {
		titleView.setDefaultBackButton();
		
		titleView.setRightButton(R.drawable.usercenter_add_contact_selector, new ContactAddClickListener(this));
		
		pager.setOnPageChangeListener(new ContactPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new ContactTabCheckedListener(this));
	}
	
	/**
	 * Builds the tabs for the user type: "2" or "3" get contacts and groups with the tab bar
	 * shown, every other type, including none, gets only the contact list with the bar hidden.
	 */
	protected void initFragments(){
		if (!TextUtils.isEmpty(TApplication.getInstance().getUserType()) && (TApplication.getInstance().getUserType().equals("2") || TApplication.getInstance().getUserType().equals("3"))) {
			contactListFragment = new ContactListFragment();
			contactGroupFragment = new ContactGroupFragment();
			
			fragments.add(contactListFragment);
			fragments.add(contactGroupFragment);
			
			tabGroup.setVisibility(View.VISIBLE);
		}else {
			contactListFragment = new ContactListFragment();
			fragments.add(contactListFragment);
			
			tabGroup.setVisibility(View.GONE);
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)indicator.getLayoutParams();
		if (fragments != null && fragments.size() > 0) {
			// The underline takes one tab's share of the screen: half the width with two tabs, the
			// whole width with one.
			params.width = DensityUtil.getScreenWidth(ContactActivity.this)/fragments.size();
		}
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		// An offscreen limit equal to the tab count keeps every tab's fragment alive.
		pager.setOffscreenPageLimit(fragments.size());
	}
	
	Handler handler = new ContactHandler(this);

	@Override
	protected void onDestroy() {
		// Cleared only if it still points at this activity, so a newer ContactActivity that has
		// already taken its place stays reachable.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
