package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.fragment.detail.CommentFragment;
import com.cybedor.diver.fragment.detail.CourseFragment;
import com.cybedor.diver.interf.ListScrollListener;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.list.UserNoteListView;
import com.cybedor.diver.view.list.UserPostListView;
import com.cybedor.diver.widget.CustomPagerView;
import com.cybedor.diver.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserHomePageActivity extends BaseActivity{

	public PullToRefreshLayout refreshLayout;
	public String userId, avatarUrl, nickname;
	TitleView titleView;
	CustomPagerView pager;
	int selectedTab;
	FragmentTabAdapter pagerAdapter;
	RadioGroup tabGroup;
	ImageView indicator;
	ImageView avatarView;
	TextView nicknameView;
	int indicatorWidth;
	View contentView;
	int headerHeight;
	private static UserHomePageActivity instance;
	public int initialTab;
	public boolean refreshEnabled = true;
	UserNoteListView firstFragment;
	UserPostListView secondFragment;
	List<Fragment> fragments = new ArrayList<Fragment>();
	float indicatorOffset;
	/** The coach's and the shop's pages: their course and comment pages. */
	CourseFragment courseFragment;
	CommentFragment commentFragment;
	/** The coach's and the shop's pages: 0 until known, 2 once the owner agreed to be friends. */
	int relationState;

	/**
	 * Estimates the vertical scroll distance from the first visible row. It assumes every row has
	 * the first child's height and adds headerHeight once the header has scrolled past. For
	 * example, pos=2, top=-30, row height 100 and headerHeight 280 give 280 + 30 + 200 = 510. It
	 * returns 0 when the list has no children.
	 */
	final int computeScrollY(AbsListView view) {

		int scrollY = 0;
		// 取第一条item项
		View child = view.getChildAt(0);
		if (child != null) {
			int pos = view.getFirstVisiblePosition();
			int top = child.getTop();
			if (pos >= 1) {
				scrollY += headerHeight;
			}
			scrollY += -top + pos * child.getHeight();
		}
		return scrollY;
	}

	void animateIndicator(int from, int to) {
		TranslateAnimation ani = new TranslateAnimation(from, to, 0, 0);
		ani.setDuration(200);
		// Keeps the indicator at the end offset after the animation, because the animation alone
		// does not move the view's layout position.
		ani.setFillAfter(true);
		indicator.startAnimation(ani);
	}

	/**
	 * Returns the instance that the last initOthers call stored. It stays null until one has run
	 * and is cleared when that instance is destroyed.
	 */
	public static UserHomePageActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * A turned or restored page's tabs are re-created, and load their owner's rows, before the
	 * extras are read again, so the owner's id is kept across re-creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			userId = savedInstanceState.getString("userId");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("userId", userId);
	}

	/** After a recreate, the page of page's class that the fragment manager restored, or page. */
	protected <T extends Fragment> T restoredOr(T page) {
		return BaseActivity2.restoredOr(getSupportFragmentManager(), page);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_userhome;
	}

	@Override
	protected void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		contentView = findViewById(R.id.content_view);
		pager = (CustomPagerView) findViewById(R.id.userhome_pager);
		tabGroup = (RadioGroup) findViewById(R.id.small_tab_bar);
		indicator = (ImageView) findViewById(R.id.indication);
		avatarView = (ImageView) findViewById(R.id.userhome_avatar);
		nicknameView = (TextView) findViewById(R.id.userhome_nickname);
		titleView = (TitleView) findViewById(R.id.released_title);
		// The coach's and the shop's pages show their own header, with its own tabs, in place of
		// the member's.
		View header = createHeaderView();
		if (header != null) {
			((ViewGroup) contentView).removeAllViews();
			((ViewGroup) contentView).addView(header);
		}
	}

	protected View createHeaderView() {
		return createContentView();
	}

	protected View createContentView() {
		return null;
	}

	@Override
	protected void initListeners() {
		indicatorWidth = getResources().getDimensionPixelSize(R.dimen.space_62);
		// headerHeight must be set before the fragments below get the scroll callback, because
		// computeScrollY reads it.
		headerHeight = getResources()
				.getDimensionPixelSize(R.dimen.space_280);
		if (!TextUtils.isEmpty(avatarUrl)) {
			ImageDisplay.displayThumbnail(avatarView, 0, avatarUrl, "2");
		}
		if (!TextUtils.isEmpty(nickname)) {
			nicknameView.setText(nickname);
		}
		initTabs(initialTab);
		setListeners();
	}

	/** Builds the pages; the coach's page builds its own here, the shop's in setupFragments. */
	protected void initTabs(int position) {
		setupFragments(position);
	}

	protected void setupFragments(int initPage) {
		firstFragment = new UserNoteListView();
		secondFragment = new UserPostListView();
		firstFragment.setScrollCallback(fragmentListener);
		secondFragment.setScrollCallback(fragmentListener);
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		if (fragments != null && fragments.size() > 0) {
			// Each tab gets an equal share of the screen width for the indicator. For example,
			// 1080px across 2 tabs makes it 540px wide.
			layoutParams.width = ScreenUtils.getScreenWidth(this)
					/ fragments.size();
		}
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragments);
		pager.setAdapter(pagerAdapter);
		pager.setPagingEnabled(false);
	}

	/**
	 * This is a field initializer, so it is already non-null when initListeners passes it to the
	 * fragments.
	 */
	ListScrollListener fragmentListener = new UserHomeScrollListener(this);

	private String firstExtra(int... keys) {
		for (int key : keys) {
			if (getIntent().hasExtra(getString(key))) {
				return getIntent().getStringExtra(getString(key));
			}
		}
		return null;
	}

	@Override
	protected void initOthers() {
		instance = this;
		if (getIntent().getExtras() != null) {
			// The screens that open this one name the user's number, name and avatar differently;
			// the first name present is used.
			// The coach's and the shop's pages have read their owner's id by now.
			if (userId == null) userId = firstExtra(R.string.userId, R.string.key_user_id, R.string.home_user_id, R.string.ONO_USERNO,
					R.string.extra_userNo, R.string.intent_user_id, R.string.userhome_intent_user_no,
					R.string.intent_key_user_no);
			avatarUrl = firstExtra(R.string.avatarUrl, R.string.userPortrait, R.string.key_user_avatar,
					R.string.ONO_AVATAR, R.string.extra_icon, R.string.intent_headimage, R.string.intent_key_avatar);
			nickname = firstExtra(R.string.nickname, R.string.userName, R.string.key_nick_name, R.string.ONO_DIVERNICK,
					R.string.extra_content, R.string.intent_username, R.string.personal_intent_nickname,
					R.string.intent_key_user_name);
			// initialTab defaults to 1 when the extra is missing. With no extras at all it stays
			// 0.
			initialTab = getIntent().getIntExtra(
					getString(R.string.selectedTab), 1);
		}
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.personalhome));
	}

	/** Installs the listeners once the pages exist; the coach's and the shop's pages add theirs after. */
	protected void setListeners() {
		bindListeners();
	}

	@Override
	protected void bindListeners() {
		titleView.showBackBtn();
		titleView.setRightImage(R.drawable.actionbar_edited_note_selector,
				new UserHomeTitleButtonListener(this));
		refreshLayout.setOnRefreshListener(new UserHomeSendGiftListener(this));
		pager.setOnPageChangeListener(new UserHomePageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new UserHomeTabCheckListener(this));
		avatarView.setOnClickListener(new UserHomeMemberInfoClickListener(this));
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		handleChatBroadcast(context, intent);
	}

	/** The chat service's broadcasts; the shop's page reads its friend request results first. */
	protected void handleChatBroadcast(Context context, Intent intent) {
		super.onBroadcastReceived(context, intent);
	}
}
