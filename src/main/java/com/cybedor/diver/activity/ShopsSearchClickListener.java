/*
 * Opens DiverSearchActivity for a result with request code 47, the same code the shop item click
 * uses, passing "3" under the page_flag key.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class ShopsSearchClickListener implements View.OnClickListener {

    final DiverShopsActivity activity;

    ShopsSearchClickListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.page_flag), "3");
        ActivityNavigator.startActivityForResultWithExtras(activity, DiverSearchActivity.class,
                bundle, 47);
    }
}
