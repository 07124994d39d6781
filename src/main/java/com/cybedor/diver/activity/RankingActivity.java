/*
 * Shows a ranking list whose header holds the top three entries and week/month tabs. initListeners
 * creates the three lists, builds the header, binds the adapter to weekList and starts a
 * RankingLoader for the weekly sort with isFriends true. bindTopThree fills the header from a list
 * and styles the tabs from isWeekly. The sort codes "1" and "2" in sortWeek and sortScore are also
 * the flags bindTopThree uses to pick which count to show.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.RankingAdapter;
import com.cybedor.diver.bean.RankBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * ranking
 */
public class RankingActivity extends BaseBroadcastActivity {

	private TitleView titleView;
	ListView listView;
	private View headerView;
	TextView headerTitle;
	private TextView weeklyTab;
	private TextView monthlyTab;
	private ImageView firstAvatar;
	private ImageView secondAvatar;
	private ImageView thirdAvatar;
	private TextView firstName;
	private TextView secondName;
	private TextView thirdName;
	private TextView firstScore;
	private TextView secondScore;
	private TextView thirdScore;
	private ShareDialog shareDialog;

	RankingAdapter rankingAdapter;
	ArrayList<RankBean> weekList;
	ArrayList<RankBean> monthList; 
	ArrayList<RankBean> allList;
	RankBean currentItem;
	private ShareInfo rankingInfo;

	Bundle extras;

	String sortWeek = "1";
	String sortScore = "2"; 
	
	/**
	 * Picks which tab bindTopThree draws as selected.
	 */
	boolean isWeekly = true;

	/**
	 * Needs at least three entries, since it reads indexes 0, 1 and 2. flag "1" shows getCount
	 * with the ranking_type3 label and "2" shows getCountTime with ranking_type4; any other flag
	 * leaves the score texts as they were.
	 */
	void bindTopThree(ArrayList<RankBean> list,String flag) {
		RankBean first = list.get(0);
		RankBean second = list.get(1);
		RankBean third = list.get(2);

		ImageDisplay.displayThumbnail(firstAvatar, 0, first.getPortrait(), "2");
		ImageDisplay.displayThumbnail(secondAvatar, 1, second.getPortrait(),"2");
		ImageDisplay.displayThumbnail(thirdAvatar, 2, third.getPortrait(),"2");

		firstName.setText(first.getNickName());
		secondName.setText(second.getNickName());
		thirdName.setText(third.getNickName());
       //set week and monthly tab's background and text color
		if (isWeekly) {
			weeklyTab.setBackgroundResource(R.drawable.ranking_btn_bar_weekly);
			weeklyTab.setTextColor(getResources().getColor(R.color.white));
			monthlyTab.setBackgroundResource(R.drawable.ranking_bar_left);
			monthlyTab.setTextColor(getResources().getColor(R.color.rank_tab_right));;
		} else {
			monthlyTab
					.setBackgroundResource(R.drawable.ranking_btn_bar_monthly);
			monthlyTab.setTextColor(getResources().getColor(R.color.white));
			weeklyTab.setBackgroundResource(R.drawable.ranking_bar_right);
			weeklyTab.setTextColor(getResources().getColor(R.color.rank_tab_right)); 
		}
		// set the count title and count of top three
		if (flag.equals("1")) {
			firstScore.setText(first.getCount() + " "
					+ getString(R.string.ranking_type3));
			secondScore.setText(second.getCount() + " "
					+ getString(R.string.ranking_type3));
			thirdScore.setText(third.getCount() + " "
					+ getString(R.string.ranking_type3));
		} else if (flag.equals("2")) {
			firstScore.setText(first.getCountTime() + " "
					+ getString(R.string.ranking_type4));
			secondScore.setText(second.getCountTime() + " "
					+ getString(R.string.ranking_type4));
			thirdScore.setText(third.getCountTime() + " "
					+ getString(R.string.ranking_type4));
		} 
	}

	/**
	 * The avatar tags 0, 1 and 2 match the positions passed to displayThumbnail for the same
	 * avatars. The weekly tab gets RankingNextPageClickListener and the monthly tab
	 * RankingPrevPageClickListener. listView must already be found by initViews.
	 */
	@SuppressLint("InflateParams")
	private void initHeader() {
		headerView = LayoutInflater.from(RankingActivity.this).inflate(
				R.layout.header_ranking, null);
		headerTitle = (TextView) headerView
				.findViewById(R.id.tv_ranking_header_title);
		weeklyTab = (TextView) headerView
				.findViewById(R.id.tv_ranking_tab_weekly);
		monthlyTab = (TextView) headerView
				.findViewById(R.id.tv_ranking_tab_monthly);
		firstAvatar = (ImageView) headerView
				.findViewById(R.id.iv_ranking_1st_avatar);
		secondAvatar = (ImageView) headerView
				.findViewById(R.id.iv_ranking_2nd_avatar);
		thirdAvatar = (ImageView) headerView
				.findViewById(R.id.iv_ranking_3rd_avatar);
		firstName = (TextView) headerView.findViewById(R.id.tv_ranking_1st_name);
		secondName = (TextView) headerView.findViewById(R.id.tv_ranking_2nd_name);
		thirdName = (TextView) headerView.findViewById(R.id.tv_ranking_3rd_name);
		firstScore = (TextView) headerView
				.findViewById(R.id.tv_ranking_1st_score);
		secondScore = (TextView) headerView
				.findViewById(R.id.tv_ranking_2nd_score);
		thirdScore = (TextView) headerView
				.findViewById(R.id.tv_ranking_3rd_score);
		firstAvatar.setTag(0);
		secondAvatar.setTag(1); 
		thirdAvatar.setTag(2);
		firstAvatar.setOnClickListener(new RankingFirstClickListener(this));
		secondAvatar.setOnClickListener(new RankingSecondClickListener(this));
		thirdAvatar.setOnClickListener(new RankingThirdClickListener(this));
		weeklyTab.setOnClickListener(new RankingNextPageClickListener(this));
		monthlyTab.setOnClickListener(new RankingPrevPageClickListener(this));
		// Added before setAdapter is called in initListeners; older Android versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headerView);
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ranking;
	}
	/**
	 * Runs a RankingLoader on TaskExecutor with the loading text and true; isFriends and sort go
	 * straight to the loader.
	 */
	public void loadRanking(boolean isFriends ,String sort) {
		TaskExecutor.execute(new RankingLoader(this,this,
				getString(R.string.loading),true,isFriends,sort));
	}
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.bat_title);
		listView = (ListView) findViewById(R.id.lv_ranking);
	}
	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.ranking_name));
		// The lists exist before the header, the adapter and the first load use them.
		weekList = new ArrayList<RankBean>();
		allList = new ArrayList<RankBean>();
		monthList = new ArrayList<RankBean>();
		initHeader();
		rankingAdapter = new RankingAdapter(RankingActivity.this,
				weekList, sortWeek);
		listView.setAdapter(rankingAdapter);
		loadRanking(true , sortWeek); 
		rankingInfo = new ShareInfo();
		// onKeyDown calls shareDialog.isShowing(), so this must have run before back is handled.
		shareDialog = new ShareDialog(this, rankingInfo);
	}
	
	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		// The header takes list position 0, so positions here are one ahead of the adapter's list.
		listView.setOnItemClickListener(new RankingItemClickListener(this)) ;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it closes an open share dialog, otherwise it finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareDialog.isShowing()) {
				shareDialog.dismiss();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
