/*
 * Lets the user pick dive buddies across ViewPager tabs: a QR code, an optional contact selection,
 * a buddy list and the selected buddies. initExtras splits the buddies passed in by which contact
 * detail each one has. setupPages then hands each list to its tab, and showBadges shows their
 * counts. A status saved in shared preferences decides in initData how the page is wired.
 * "in_process" attaches the title, tab and page listeners directly. Any other value instead shows
 * four action icons that share a reset listener. The back key cancels the current interrupt
 * session before finishing.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CodedException;
import com.cybedor.diver.util.InterruptChecker;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.explore.BuddyListView;
import com.cybedor.diver.view.explore.ContactSelectView;
import com.cybedor.diver.view.explore.QrCodeView;
import com.cybedor.diver.view.explore.SelectedBuddyView;

import java.util.ArrayList;
import java.util.Collection;

public class SelectBuddyActivity extends BaseBroadcastActivity {
	/** Constants **/
	private static int maxMembers = 4;

	/** Views **/
	TitleView titleView;
	RadioGroup tabGroup;
	RadioButton secondRadio;
	View indicator;
	ViewPager viewPager;
	public QrCodeView firstTab;
	public BuddyListView secondTab;
	ContactSelectView thirdTab;
	public SelectedBuddyView fifthTab;
	ImageView actionIcon1;
	ImageView actionIcon2;
	ImageView actionIcon3;
	ImageView actionIcon4;
	public TextView pendingBadge;
	public TextView friendBadge;
	public TextView groupBadge;

	private ViewPagerAdapter2 pagerAdapter;
	private ArrayList<View> pages;
	SharedPreferences prefs;
	private String savedState;

	/** Datas **/
	String title;
	ArrayList<DivePartnerBean> buddies = new ArrayList<DivePartnerBean>();// 上个页面传递的数据
	/**
	 * Buddies with neither email nor phone, other than the system entry and the current user.
	 */
	private ArrayList<DivePartnerBean> otherBuddies = new ArrayList<DivePartnerBean>();
	/**
	 * Buddies with an email.
	 */
	ArrayList<DivePartnerBean> taggedBuddies = new ArrayList<DivePartnerBean>();
	/**
	 * Buddies with a phone but no email.
	 */
	ArrayList<DivePartnerBean> groupedBuddies = new ArrayList<DivePartnerBean>();

	int currentPage = 0;

	/**
	 * Moves the indicator sideways from one x offset to another, in pixels, over 200ms. fillAfter
	 * keeps it at the end position.
	 */
	void slideIndicator(int from, int to) {
		TranslateAnimation anim = new TranslateAnimation(from, to, 0, 0);
		anim.setDuration(200);
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
	}

	/**
	 * A badge is shown only when its list is non-empty. Nothing here hides a badge that is already
	 * shown.
	 */
	private void showBadges() {
		if (buddies.size() > 0) {
			if (otherBuddies.size() > 0) {
				pendingBadge.setVisibility(View.VISIBLE);
				pendingBadge.setText(otherBuddies.size() + "");
			}
			if (taggedBuddies.size() > 0) {
				friendBadge.setVisibility(View.VISIBLE);
				friendBadge.setText(taggedBuddies.size() + "");
			}
			if (groupedBuddies.size() > 0) {
				groupBadge.setVisibility(View.VISIBLE);
				groupBadge.setText(groupedBuddies.size() + "");
			}
		}
	}

	/**
	 * Pages go in this order: QR code, contact selection when kept, buddy list, selected buddies.
	 * So there are three or four pages, and the buddy list sits at index 1 or 2.
	 */
	private void setupPages() {
		pages = new ArrayList<View>();
		firstTab = new QrCodeView(this);
		secondTab = new BuddyListView(this);
		thirdTab = new ContactSelectView(this);
		fifthTab = new SelectedBuddyView(this);
		pages.add(firstTab);
		if (otherBuddies != null && otherBuddies.size() == maxMembers) {
			secondRadio.setVisibility(View.GONE);
			pendingBadge.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) indicator.getLayoutParams()).width = (ScreenUtils.getScreenWidth(this) / 3);
		} else {
			pages.add(thirdTab);
		}
		pages.add(secondTab);
		pages.add(fifthTab);
		firstTab.showQrCode(title);
		thirdTab.loadContacts(otherBuddies);
		secondTab.loadBuddies(taggedBuddies);
		fifthTab.loadBuddies(groupedBuddies);
		pagerAdapter = new ViewPagerAdapter2(pages);
		viewPager.setAdapter(pagerAdapter);
		// Starts on the first tab whatever the page count.
		tabGroup.check(R.id.radio_buddy_tab_first);
	}

	/**
	 * Package-visible and final, so the listeners in this package can wire the tabs later.
	 */
	final void setupListeners() {
		titleView.setBackBtn(new SelectBuddyCloseListener(this));
		titleView.setRightBtn(getString(R.string.done), new SelectBuddyConfirmListener(this));
		tabGroup.setOnCheckedChangeListener(new SelectBuddyTabChangeListener(this));
		viewPager.setOnPageChangeListener(new SelectBuddyPageChangeListener(this));
	}

	/**
	 * A CodedException from cancelling is printed and swallowed, so back still finishes the page.
	 */
	final void clearSession() {
		try {
			InterruptChecker.cancelCurrent();
		} catch (CodedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_select_buddy2;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) this.findViewById(R.id.titleView);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		secondRadio = (RadioButton) findViewById(R.id.radio_buddy_tab_second);
		pendingBadge = (TextView) findViewById(R.id.pendingBadge);
		friendBadge = (TextView) findViewById(R.id.friendBadge);
		groupBadge = (TextView) findViewById(R.id.groupBadge);
		actionIcon1 = (ImageView) findViewById(R.id.actionIcon1);
		actionIcon2 = (ImageView) findViewById(R.id.actionIcon2);
		actionIcon3 = (ImageView) findViewById(R.id.actionIcon3);
		actionIcon4 = (ImageView) findViewById(R.id.actionIcon4);
		// The indicator starts at a quarter of the display width for four tabs, for example 1080 /
		// 4 = 270px. setupPages narrows it when a tab is removed.
		indicator = findViewById(R.id.indicator);
		((RelativeLayout.LayoutParams) indicator.getLayoutParams()).width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		prefs = getSharedPreferences(getString(R.string.userConfig), Context.MODE_PRIVATE);
		// An empty string when no status was saved.
		savedState = prefs.getString(getString(R.string.keySelectBuddyStatus), "");
		// Outside a Chinese locale, the fourth icon uses the group chat image.
		if (!LocaleUtil.isChinese()) {
			actionIcon4.setImageResource(R.drawable.icon_groupchat);
		}
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.select_buddy));
		setupPages();
	}

	@Override
	protected void initData() {
		// An empty or any other status takes this branch, and no tab or page listeners are
		// attached here.
		if (TextUtils.isEmpty(savedState) || !savedState.equals(getString(R.string.in_process))) {
			SelectBuddyResetListener listener = new SelectBuddyResetListener(this);
			actionIcon1.setVisibility(View.VISIBLE);
			actionIcon2.setVisibility(View.VISIBLE);
			actionIcon3.setVisibility(View.VISIBLE);
			actionIcon4.setVisibility(View.VISIBLE);
			actionIcon1.setOnClickListener(listener);
			actionIcon2.setOnClickListener(listener);
			actionIcon3.setOnClickListener(listener);
			actionIcon4.setOnClickListener(listener);
		} else {
			setupListeners();
		}
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString(getString(R.string.extra_record_id));
			buddies.addAll((Collection<DivePartnerBean>) bundle.getSerializable(getString(R.string.extra_dive_record)));
		}
		// Email takes precedence, then phone. For example, a buddy with both an email and a phone
		// goes into taggedBuddies only.
		if (buddies.size() > 0) {
			for (DivePartnerBean buddy : buddies) {
				if (!TextUtils.isEmpty(buddy.getEmail())) {
					taggedBuddies.add(buddy);
				} else if (!TextUtils.isEmpty(buddy.getPhone())) {
					groupedBuddies.add(buddy);
				} else if (!getString(R.string.system).equals(buddy.getName()) && !buddy.getPartnerNo().equals(TApplication.getUserInfo().getUserId())) {
					otherBuddies.add(buddy);
				}
			}
			showBadges();
		}
		super.initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result under request 51 reaches the selected-buddies tab.
		if (51 == requestCode) {
			if (resultCode == RESULT_OK) {
				fifthTab.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clearSession();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
