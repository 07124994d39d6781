/*
 * Filters recommenders as the search text changes: after each edit, filteredRecommenders is
 * rebuilt from allRecommenders, then the adapter's index is rebuilt and the list refreshed. Only
 * afterTextChanged does any work.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

/**
 * 推荐人搜索栏的事件监听器
 */
class RecommenderSearchWatcher implements TextWatcher {
	final RecommenderActivity activity;

	RecommenderSearchWatcher(RecommenderActivity activity){
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	public void afterTextChanged(Editable s) {
		this.activity.filteredRecommenders.clear();//清理之前的数据列表
		//将搜索框内的文字全部转为大写
		String query = this.activity.searchEdit.getText().toString().trim().toUpperCase();
		//当搜索框内容为空，显示所有联系人，否则显示包含搜索文本的联系人
		if (TextUtils.isEmpty(query)) {
			this.activity.filteredRecommenders.addAll(this.activity.allRecommenders);
		} else {
			for (int i = 0; i < this.activity.allRecommenders.size(); i++) {
				ContactBean3 item = this.activity.allRecommenders.get(i);
				// Only the nick name is upper-cased before the check, so the query "zh", which
				// becomes "ZH", matches the nick name "Zhang", but it matches userNo or pinyin
				// only where they already hold "ZH".
				if (item.getUserNo().indexOf(query) != -1
						|| item.getNickName().toUpperCase().indexOf(query) != -1
						|| item.getPinyin().indexOf(query) != -1
						|| item.getHeadPinyin().indexOf(query) != -1) {
					this.activity.filteredRecommenders.add(item);
				}
			}
		}
		// The adapter's index is rebuilt before the refresh because the filtered list has changed.
		this.activity.recommenderAdapter.buildIndex();
		this.activity.recommenderAdapter.notifyDataSetChanged();//通知数据发生改变
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
}
