/*
 * Toggles the enabled flag of a tapped recommended user and swaps the row's check icon to match;
 * AddFriendsRunnable later saves only the users that are enabled.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.cybedor.diver.R;

/**
 * 推荐界面的列表项点击事件监听器
 */
class RecommendItemClickListener implements OnItemClickListener {
	final RecommendActivity activity;

	RecommendItemClickListener(RecommendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row (list_item_toggle) shows the added state in its check icon.
		ImageView checkImage = (ImageView) view.findViewById(R.id.image_view_check);
		// 若已添加
		if (this.activity.recommendItems.get(position).getEnabled()) {
			// 取消选中
			this.activity.recommendItems.get(position).setEnabled(false);
			// The icon is changed directly on the tapped view, so it shows the new state without
			// notifying the adapter.
			checkImage.setImageResource(R.drawable.icon_not_added);
		} else {// 若未添加
			// 设为添加
			this.activity.recommendItems.get(position).setEnabled(true);
			checkImage.setImageResource(R.drawable.icon_added);
		}
	}
}
