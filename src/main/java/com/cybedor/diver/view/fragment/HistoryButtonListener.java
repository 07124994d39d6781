/*
 * Click handler for the history page's button: it opens HistoryRecordActivity from the page's
 * context through ActivityNavigator.startActivityForResult with 72.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.activity.HistoryRecordActivity;
import com.cybedor.diver.util.ActivityNavigator;

class HistoryButtonListener
implements View.OnClickListener {
    final HistoryPage page;

    HistoryButtonListener(HistoryPage historyPage) {
        this.page = historyPage;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startActivityForResult(this.page.context, HistoryRecordActivity.class, 72);
    }
}
