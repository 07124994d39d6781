/*
 * Finishes DiverShopDetailActivity with RESULT_OK, returning its current shop and the list
 * position it was opened with, so the caller can update that row.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class ShopDetailCloseListener implements View.OnClickListener {

    final DiverShopDetailActivity activity;

    ShopDetailCloseListener(DiverShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // return the shop and its list position to the caller
        Intent intent = new Intent();
        intent.putExtra(activity.getString(R.string.result_item), activity.shop);
        // The position is echoed back from the extras the activity was started with, under the
        // same key.
        intent.putExtra(activity.getString(R.string.shop_position), activity.getIntent().getExtras()
                .getInt(activity.getString(R.string.shop_position)));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
