/*
 * Shows the letter picked in the side index as a centred hint and scrolls the recommender list to
 * it; onCancel hides the hint.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

/**
 * 联系人状态接口的实现类
 */
class RecommenderStatusListener implements StringCallback {
	final RecommenderActivity activity;

	RecommenderStatusListener(RecommenderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
			this.activity.letterHint.setVisibility(View.GONE);
	}
	
	@Override
	public void onDone(String msg) {
		//在中间显示当前字母，并让列表定位在字母分割线的位置
		this.activity.letterHint.setVisibility(View.VISIBLE);
		// A null letter leaves the hint visible with its old text and does not scroll the list.
		if (msg != null) {
			this.activity.letterHint.setText(msg);
			// "!" scrolls to the top. Other letters scroll only if the adapter's indexMap holds
			// them, so a letter with no entries leaves the list where it is.
			if (msg.equals("!")) {
				this.activity.recommenderList.setSelection(0);
			} else {
				if (this.activity.recommenderAdapter.indexMap.containsKey(msg)) {
					this.activity.recommenderList.setSelection(this.activity.recommenderAdapter.indexMap.get(msg));
				}
			}
		}

	}
}
