/*
 * Opens member info for the tapped recommender through MemberInfoLauncher.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cybedor.diver.bean.helper.MemberInfoLauncher;

/**
 * 推荐人列表项的点击事件监听器
 */
class RecommenderItemClickListener implements OnItemClickListener {
	final RecommenderActivity activity;

	RecommenderItemClickListener(RecommenderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is looked up in filteredRecommenders, the list that
		// RecommenderSearchWatcher rebuilds on each search.
		MemberInfoLauncher.launch(this.activity, this.activity.filteredRecommenders.get(position));
	}
	
}
