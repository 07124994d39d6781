package com.cybedor.diver.equiptrial;

import android.view.View;

import com.cybedor.diver.bean.ShopInfo;

/**
 * The title's add button puts a blank row under the others, offering the default languages, as the
 * screen does when it opens with none.
 */
class TitleRightClickListener implements View.OnClickListener {

	final ShowShopInfoManageActivity activity;

	TitleRightClickListener(ShowShopInfoManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShopInfo shopInfo = new ShopInfo();
		shopInfo.setLanguages(activity.defaultLanguages());
		activity.shopInfos.add(shopInfo);
		activity.adapter.notifyDataSetChanged();
	}
}
