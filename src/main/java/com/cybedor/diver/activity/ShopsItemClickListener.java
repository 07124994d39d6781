/*
 * Opens DiverShopDetailActivity for the tapped row with request code 47, passing the shop and its
 * position in a bundle. ShopDetailCloseListener sends the position back under the same key, so the
 * caller can find the row to update.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.util.ActivityNavigator;

class ShopsItemClickListener implements AdapterView.OnItemClickListener {

    final DiverShopsActivity activity;

    ShopsItemClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryItem item = activity.shops.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(activity.getString(R.string.shop_item), item);
        bundle.putInt(activity.getString(R.string.shop_position), position);
        ActivityNavigator.startActivityForResultWithExtras(activity,
                DiverShopDetailActivity.class, bundle, 47);
    }
}
