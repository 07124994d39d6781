/*
 * Switches the ranking screen to the board kept in monthList and sets isWeekly to false. If
 * monthList already holds data, it is copied into weekList, the top three and header are rebuilt,
 * and a new RankingAdapter using sortScore is set. Otherwise an adapter over the current weekList
 * is set and loadRanking fetches the board with sortScore.
 */
package com.cybedor.diver.activity;

import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.RankingAdapter;
import com.cybedor.diver.util.DateUtils;

/**
 * 排行榜界面的榜单切换点击事件监听器（切换到isWeekly为false的榜单）
 */
class RankingPrevPageClickListener implements OnClickListener {
	final RankingActivity activity;

	RankingPrevPageClickListener(RankingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The flag guard means repeated clicks neither reload nor rebuild the adapter.
		if (this.activity.isWeekly) {
			this.activity.isWeekly = false;
			if (this.activity.monthList != null && this.activity.monthList.size() > 0) {
				this.activity.weekList.clear();
				this.activity.weekList.addAll(this.activity.monthList);
				this.activity.bindTopThree(this.activity.weekList, this.activity.sortScore);
				// 末项计数为-1时显示提示文字
				if (this.activity.weekList.get(this.activity.weekList.size() - 1).getCount().equals("-1")) {
					this.activity.headerTitle.setText(R.string.bank_msg_tip);
				} else {
					String monthDate = this.activity.weekList.get(this.activity.weekList.size() - 1).getRanking();
					monthDate = String.format(this.activity.getString(R.string.ranking_date), DateUtils.formatDate(monthDate, 2));
					this.activity.headerTitle.setText(Html.fromHtml(monthDate));
				}
				this.activity.rankingAdapter = new RankingAdapter(this.activity, this.activity.weekList, this.activity.sortScore);
				this.activity.listView.setAdapter(this.activity.rankingAdapter);
			} else {
				// The adapter is replaced before loadRanking, so the loader's notifyDataSetChanged
				// on activity.rankingAdapter reaches the adapter now on the list.
				this.activity.rankingAdapter = new RankingAdapter(this.activity, this.activity.weekList, this.activity.sortScore);
				this.activity.listView.setAdapter(this.activity.rankingAdapter);
				this.activity.loadRanking(true, this.activity.sortScore);
			}
		}
	}
}
